package qc;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Whether work is in progress; type picks the screen. 2: the DIY page's loading indicator. */
public final class ProgressObserver implements Observer<Boolean> {
    private final Object target;
    private final int type;

    public ProgressObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean value) {
        DiyThemeSaveActivity page = (DiyThemeSaveActivity) target;
        if (type == 2) page.getBinding().loadingIV.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
