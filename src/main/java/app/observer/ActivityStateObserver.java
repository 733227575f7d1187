package app.observer;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** The state of a screen's content; type picks the screen. 1: the DIY preview shows while there is a custom theme. */
public final class ActivityStateObserver implements Observer<Boolean> {
    private final Object target;
    private final int type;

    public ActivityStateObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean value) {
        DiyThemeSaveActivity page = (DiyThemeSaveActivity) target;
        if (type == 1) page.getBinding().themePreviewLayout.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
