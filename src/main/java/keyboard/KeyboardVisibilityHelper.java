/*
 * Registers itself on the root view's layout observer when built and, on each layout pass,
 * compares the window's visible height with the root height, notifying listeners only when the
 * shown state flips.
 */
package keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners when the soft keyboard shows or hides, from the visible frame of the root view's window. */
public final class KeyboardVisibilityHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface Listener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    public final View rootView;
    public final List<Listener> listeners = new ArrayList<>();
    private final int statusBarHeight;
    private boolean shown;

    public KeyboardVisibilityHelper(View rootView, int statusBarHeight) {
        this.rootView = rootView;
        this.statusBarHeight = statusBarHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int height = rootView.getRootView().getHeight();
        // Shown when the hidden height minus the status bar exceeds a quarter of the root: root
        // 2000, visible 1100, status bar 80 gives 820 > 500.
        boolean now = height - frame.height() - statusBarHeight > height / 4;
        if (now == shown) return;
        shown = now;
        // Iterates a copy so listeners may add or remove themselves during the callback.
        for (Listener l : new ArrayList<>(listeners)) {
            if (now) l.onKeyboardShow();
            else l.onKeyboardHide();
        }
    }
}
