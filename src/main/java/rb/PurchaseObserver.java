package rb;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** A purchase request; type picks the screen. 2: the DIY page unlocks its theme. */
public final class PurchaseObserver implements Observer<Boolean> {
    private final Object target;
    private final int type;

    public PurchaseObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean value) {
        DiyThemeSaveActivity page = (DiyThemeSaveActivity) target;
        if (type == 2 && Boolean.TRUE.equals(value)) page.unlock();
    }
}
