package rb;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;

/** Observer of an error; type picks the screen. 9: the detail page was opened with a blank key. */
public final class ErrorObserver implements Observer<Boolean> {
    private final Object target;
    private final int type;

    public ErrorObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean invalid) {
        if (type == 9 && Boolean.TRUE.equals(invalid)) {
            ((ThemeDetailActivity) target).getBinding().descTV.setText(R.string.detail_invalid_theme);
        }
    }
}
