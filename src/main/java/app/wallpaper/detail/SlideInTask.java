package app.wallpaper.detail;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.red.valentine.hearts.R;

/** Work posted to a view; type 9 slides a sheet fragment's view in and closes the fragment on a touch outside it. */
public final class SlideInTask implements Runnable {
    private final Object target;
    private final Object arg;
    private final int type;

    public SlideInTask(Object target, Object arg, int type) {
        this.target = target;
        this.arg = arg;
        this.type = type;
    }

    @Override
    public void run() {
        if (type != 9) return;
        Fragment fragment = (Fragment) target;
        View view = (View) arg;
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0).setDuration(200).start();
        view.findViewById(R.id.touchView).setOnClickListener(v -> {
            if (fragment.isAdded()) fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
        });
    }
}
