/*
 * Shows and hides the soft keyboard through the system InputMethodManager.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodHelper {
    /** Focuses the view and asks for the soft keyboard; false when it can't be shown. */
    public static boolean showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the view can't take focus, showSoftInput is never called; SHOW_IMPLICIT marks the
        // request as not asked for explicitly by the user.
        return view.requestFocus() && imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        // When nothing has focus, the decor view's window token still names the window to hide the
        // keyboard from.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
