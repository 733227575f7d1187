package qc;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;

/** Observer of a tip event; type picks the screen. 4: the detail page's theme could not load: tip and close. */
public final class TipObserver implements Observer<Boolean> {
    private final Object target;
    private final int type;

    public TipObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean value) {
        if (type == 4 && Boolean.TRUE.equals(value)) {
            ThemeDetailActivity page = (ThemeDetailActivity) target;
            Toast.makeText(page, R.string.detail_invalid_theme, Toast.LENGTH_SHORT).show();
            page.finish();
        }
    }
}
