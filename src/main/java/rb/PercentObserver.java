/*
 * For type 9, writes a download percent to the detail page's bar and label; for example, 42 sets
 * progress 42 and the text "42%".
 */
package rb;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import qf.ThemeDetailBinding;

/** Observer of a percent; type picks the screen. 9: the detail page's download progress, 0 to 100. */
public final class PercentObserver implements Observer<Integer> {
    private final Object target;
    private final int type;

    public PercentObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Integer percent) {
        // Null and values outside 0 to 100, such as -1 or 101, are ignored and leave the last
        // shown percent.
        if (type != 9 || percent == null || percent < 0 || percent > 100) return;
        ThemeDetailBinding b = ((ThemeDetailActivity) target).getBinding();
        b.pbDownloadPercent.setProgress(percent);
        b.tvDownloadPercent.setText(percent + "%");
    }
}
