/*
 * Relays a sound download to SoundViewModel. The first progress call moves the model to its
 * downloading state and refreshes the apply state, and each percentage goes to
 * SoundDownloadManager's progress data for that sound. The end clears the sound's downloading flag
 * and sets either the downloaded state or 0.
 */
package callback;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import app.sound.SoundViewModel;
import download.SoundDownloadManager;
import network.DownloadTask;

/** Carries a sound's download to its page: progress to the manager's progress data, the end, and a failure, to the view model. */
public final class SoundDownloadCallback implements DownloadTask.Callback {
    private final Sound sound;
    private final SoundViewModel viewModel;

    public SoundDownloadCallback(Sound sound, SoundViewModel viewModel) {
        this.sound = sound;
        this.viewModel = viewModel;
    }

    @Override
    public void onProgress(int percent) {
        if (viewModel.downloadState != viewModel.downloadingState) {
            viewModel.downloadState = viewModel.downloadingState;
            viewModel.updateApplyState();
        }
        SoundDownloadManager.getInstance().getProgress(sound).setValue(percent);
    }

    @Override
    public void onFinished(boolean success) {
        sound.isDownloading = false;
        viewModel.downloadState = success ? viewModel.downloadedState : 0;
        viewModel.downloadedFlag.setValue(success);
        // A failure also sets networkError to true; success leaves it as it was.
        if (!success) viewModel.networkError.setValue(true);
        viewModel.updateApplyState();
    }
}
