/*
 * Watches a download's state and, for type 8, switches a DownloadProgressDialogFragment's view to
 * its finished look once the state is INSTALLED or APPLIED. Any other type or state leaves the
 * dialog untouched.
 */
package common;

import android.view.View;

import androidx.lifecycle.Observer;

import app.diy.download.DownloadProgressDialogFragment;
import app.diy.download.DownloadState;
import databinding.DownloadProgressDialogFragmentBinding;

/** Observer whose type picks the action on its target. 8: an installed theme completes the download dialog and offers apply. */
public final class IndexedStateObserver implements Observer<DownloadState> {
    private final Object target;
    private final int type;

    public IndexedStateObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(DownloadState state) {
        // INSTALLED and APPLIED lead to the same finished look, and every other state returns
        // early.
        if (type != 8 || (state != DownloadState.INSTALLED && state != DownloadState.APPLIED)) return;
        DownloadProgressDialogFragmentBinding b = (DownloadProgressDialogFragmentBinding) ((DownloadProgressDialogFragment) target).binding;
        // Forces the bar and label to 100 regardless of the last progress value, then hides the
        // spinner and shows the done icon and the action text.
        b.pbDownloadPercent.setProgress(100);
        b.tvDownloadPercent.setText("100%");
        b.loadingBar.setVisibility(View.GONE);
        b.ivDownloadComplete.setVisibility(View.VISIBLE);
        b.tvAction.setVisibility(View.VISIBLE);
    }
}
