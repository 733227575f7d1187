/*
 * Updates one of two screens from a status value. For type 2, true sets the DIY save page's status
 * to APPLY. For type 5, a DownloadState switches the detail page's action, download and progress
 * views, unless the page is in setup mode.
 */
package qc;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import app.diy.download.DownloadProgressDialogFragment;
import app.diy.download.DownloadState;
import qf.ThemeDetailBinding;

/** Observer of a status; type picks the screen. 5: the detail page's download state (outside setup mode). */
public final class StatusObserver implements Observer<Object> {
    private final Object target;
    private final int type;

    public StatusObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 2) { // the DIY save page: a saved theme moves it to APPLY
            if (Boolean.TRUE.equals(value)) ((com.bralerix.themecreator.DiyThemeSaveActivity) target).getViewModel().mutableStatus.setValue(fh.SaveStatus.APPLY);
            return;
        }
        if (type != 5 || value == null || ((ThemeDetailActivity) target).isSetupMode()) return;
        ThemeDetailActivity page = (ThemeDetailActivity) target;
        ThemeDetailBinding b = page.getBinding();
        DownloadState state = (DownloadState) value;
        // INSTALLED and APPLIED show the action view and the done mark, NOT_DOWNLOADED and FAILED
        // show the download button, and DOWNLOADING shows neither. For example, FAILED leaves only
        // tvDownload visible and hides the progress.
        boolean ready = state == DownloadState.APPLIED || state == DownloadState.INSTALLED;
        boolean downloadable = state == DownloadState.NOT_DOWNLOADED || state == DownloadState.FAILED;
        b.tvAction.setVisibility(ready ? View.VISIBLE : View.GONE);
        b.ivDownloadComplete.setVisibility(ready ? View.VISIBLE : View.GONE);
        b.tvDownload.setVisibility(downloadable ? View.VISIBLE : View.GONE);
        if (state != DownloadState.DOWNLOADING) {
            page.hideDownloadProgress();
            return;
        }
        b.pbDownloadPercent.setVisibility(View.VISIBLE);
        b.tvDownloadPercent.setVisibility(View.VISIBLE);
        FragmentManager fm = page.getSupportFragmentManager();
        // showNow adds the dialog at once, so the tag check finds it on the next DOWNLOADING value
        // and no second dialog opens.
        if (fm.findFragmentByTag("download") == null) new DownloadProgressDialogFragment().showNow(fm, "download");
    }
}
