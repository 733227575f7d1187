/*
 * Shows a download percentage in a DownloadProgressDialogFragment's bar and label when built with
 * type 8. Every other type ignores all values.
 */
package common;

import androidx.lifecycle.Observer;

import app.diy.download.DownloadProgressDialogFragment;
import databinding.DownloadProgressDialogFragmentBinding;

/** Observer whose type picks the action on its target. 8: the download dialog's progress, 0 to 100. */
public final class IndexedObserver implements Observer<Integer> {
    private final Object target;
    private final int type;

    public IndexedObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Integer percent) {
        // Null, negative or above-100 values are dropped, so the bar and label never show an
        // out-of-range number. For example, 42 sets the progress to 42 and the text to "42%".
        if (type != 8 || percent == null || percent < 0 || percent > 100) return;
        // The fragment's binding field is cast here, so it must already be set when a value
        // arrives.
        DownloadProgressDialogFragmentBinding b = (DownloadProgressDialogFragmentBinding) ((DownloadProgressDialogFragment) target).binding;
        b.pbDownloadPercent.setProgress(percent);
        b.tvDownloadPercent.setText(percent + "%");
    }
}
