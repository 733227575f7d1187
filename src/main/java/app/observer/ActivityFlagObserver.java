package app.observer;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** A flag of a screen; type picks the screen. 1: the DIY theme was applied: the apply button says so. */
public final class ActivityFlagObserver implements Observer<Boolean> {
    private final Object target;
    private final int type;

    public ActivityFlagObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean value) {
        DiyThemeSaveActivity page = (DiyThemeSaveActivity) target;
        if (type == 1 && Boolean.TRUE.equals(value)) {
            page.getBinding().tvDiyThemeSaveApply.setText(com.ikeyboard.theme.red.valentine.hearts.R.string.diy_applied);
            page.getBinding().tvDiyThemeSaveApply.setEnabled(false);
        }
    }
}
