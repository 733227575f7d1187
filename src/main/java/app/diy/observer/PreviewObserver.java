package app.diy.observer;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import theme.ThemeInfo;

/** The DIY preview; type picks what changed. 0: the keyboard background, 1: the theme; the key labels take black or white, whichever reads on its keyboard colour. */
public final class PreviewObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public PreviewObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        DiyThemeSaveActivity page = (DiyThemeSaveActivity) target;
        if (type == 0 && value != null) {
            page.getMPreviewHolder().keyboard.setBackground((Drawable) value);
        } else if (type == 1 && value != null) {
            int background = ((ThemeInfo) value).getColor("colorSuggested", Color.WHITE);
            int color = ColorUtils.calculateLuminance(background) > 0.5 ? Color.BLACK : Color.WHITE;
            for (TextView key : page.getMPreviewHolder().all) key.setTextColor(color);
        }
    }
}
