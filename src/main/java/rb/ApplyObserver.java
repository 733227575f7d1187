package rb;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** An apply request; type picks the screen. 3: the DIY page applies as its apply button does. */
public final class ApplyObserver implements Observer<Boolean> {
    private final Object target;
    private final int type;

    public ApplyObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean value) {
        DiyThemeSaveActivity page = (DiyThemeSaveActivity) target;
        if (type == 3 && Boolean.TRUE.equals(value)) page.getBinding().tvDiyThemeSaveApply.performClick();
    }
}
