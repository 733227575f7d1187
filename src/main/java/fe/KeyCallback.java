package fe;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Taps on the keys of a theme preview; type picks the screen. 1: the DIY save page unlocks the theme. */
public final class KeyCallback implements View.OnClickListener {
    private final Object target;
    private final int type;

    public KeyCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 1) ((DiyThemeSaveActivity) target).unlock();
    }
}
