package common;

import androidx.lifecycle.Observer;

import app.diy.download.DownloadProgressDialogFragment;

/** Observer whose type picks the action on its target. 7: the download failed: the dialog closes. */
public final class IndexedResultObserver implements Observer<Boolean> {
    private final Object target;
    private final int type;

    public IndexedResultObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean failed) {
        if (type == 7 && Boolean.TRUE.equals(failed)) ((DownloadProgressDialogFragment) target).dismissAllowingStateLoss();
    }
}
