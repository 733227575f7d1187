package app.diy.observer;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import java.util.List;

import fh.CustomTheme;

/** The DIY key-press effects; type picks what changed. 0: the effects to pick from (none hides their bar), 1: the picked effect. */
public final class ButtonObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public ButtonObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        DiyThemeSaveActivity page = (DiyThemeSaveActivity) target;
        if (type == 0) {
            if (value == null || ((List<?>) value).isEmpty()) page.getMPreviewHolder().buttonAnimatorBar.hide();
        } else if (page.getViewModel().customTheme != null) {
            page.getViewModel().customTheme.buttonEffect = (CustomTheme.ButtonEffect) value;
        }
    }
}
