/*
 * One shared instance maps each sound to a .wav file under the app's files directory and reports
 * whether that file exists. It keeps one progress LiveData per download URL and starts a
 * DownloadTask that writes to that path.
 */
package download;

import androidx.lifecycle.MutableLiveData;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import core.AppContext;
import network.DownloadTask;

/** Where downloaded sounds live, and each sound's download progress (0-100) for whoever shows it. */
public final class SoundDownloadManager {
    private static final SoundDownloadManager INSTANCE = new SoundDownloadManager();
    private final Map<String, MutableLiveData<Integer>> progress = new HashMap<>();

    public static SoundDownloadManager getInstance() {
        return INSTANCE;
    }

    public String getDownloadPath(Sound sound) {
        // The file name comes from the sound's name, so sounds sharing a name share one file. For
        // example, "rain" maps to files/sounds/rain.wav.
        return new File(AppContext.getInstance().getContext().getFilesDir(), "sounds/" + sound.name + ".wav").getPath();
    }

    public boolean isDownloaded(Sound sound) {
        // True only when a regular file exists at that path, so a directory or a missing file
        // counts as not downloaded.
        return new File(getDownloadPath(sound)).isFile();
    }

    public MutableLiveData<Integer> getProgress(Sound sound) {
        MutableLiveData<Integer> data = progress.get(sound.download_url);
        // Created on the first request and kept in the map afterwards, so every caller asking
        // about the same URL observes the same LiveData. A null URL is a valid HashMap key and
        // gets one shared entry.
        if (data == null) progress.put(sound.download_url, data = new MutableLiveData<>());
        return data;
    }

    public void download(Sound sound, DownloadTask.Callback callback) {
        // The flag is set before the task starts, and nothing in this class clears it.
        sound.isDownloading = true;
        DownloadTask task = new DownloadTask();
        task.url = sound.download_url;
        task.path = getDownloadPath(sound);
        task.callback = callback;
        task.start();
    }
}
