package rb;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** A dismiss request; type picks the screen. 2: the DIY page releases and closes. */
public final class DismissObserver implements Observer<Boolean> {
    private final Object target;
    private final int type;

    public DismissObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean value) {
        DiyThemeSaveActivity page = (DiyThemeSaveActivity) target;
        if (type == 2 && Boolean.TRUE.equals(value)) {
            page.getViewModel().release();
            page.finish();
        }
    }
}
