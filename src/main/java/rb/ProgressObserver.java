package rb;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.red.valentine.hearts.R;

/** Observer of the end of a progress; type picks the screen. 7: the detail page's download failed: a tip. */
public final class ProgressObserver implements Observer<Boolean> {
    private final Object target;
    private final int type;

    public ProgressObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean failed) {
        if (type == 7 && Boolean.TRUE.equals(failed)) {
            Toast.makeText((ThemeDetailActivity) target, R.string.detail_download_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
