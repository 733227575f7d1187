package app.diy.download;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/** The download dialog's view of the detail page's download: progress, failure and state. */
public final class DownloadProgressViewModel extends ViewModel {
    public final LiveData<Integer> progressData;
    public final LiveData<Boolean> finishData;
    public final LiveData<DownloadState> stateData;

    public DownloadProgressViewModel(ThemeDetailViewModel detail) {
        progressData = detail.progress;
        finishData = detail.tipEvent;
        stateData = detail.downloadState;
    }
}
