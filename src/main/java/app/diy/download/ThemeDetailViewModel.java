/*
 * Holds the detail page's theme and derives its DownloadState. onThemeLoaded stores the download
 * URL and package name and then calls updateDownloadState, which asks ThemeManager about the
 * applied and installed themes, DownloadTracker about a running download, and the URL and package
 * name about availability. Setting downloading to true moves the state straight to DOWNLOADING
 * through the mediator. Several fields are second names for one LiveData, so a write through
 * either name reaches observers of both.
 */
package app.diy.download;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import aj.DownloadTracker;
import analytics.Analytics;
import helpers.Utils;
import kotlin.text.StringsKt;
import theme.ThemeManager;

/** The detail page's theme, its download state and events; progress, tip and invalid key are each observed under a second name. */
public final class ThemeDetailViewModel extends ViewModel {
    /**
     * ThemeLoadBlock sets setupEvent true while loading and onThemeLoaded sets it false;
     * finishEvent is set true when the load fails.
     */
    public final MutableLiveData<Boolean> setupEvent = new MutableLiveData<>(), finishEvent = new MutableLiveData<>();
    public final MutableLiveData<Theme> theme = new MutableLiveData<>();
    public final MediatorLiveData<DownloadState> downloadState = new MediatorLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>(), loading = progress;
    public final MutableLiveData<Boolean> tipEvent = new MutableLiveData<>(), errorEvent = tipEvent;
    public final MutableLiveData<Boolean> invalidKey = new MutableLiveData<>(), actionEvent = invalidKey;
    public final MutableLiveData<Boolean> downloading = new MutableLiveData<>(false);
    /**
     * themePackageName starts empty rather than null, so updateDownloadState can call equals and
     * isBlank on it before any theme arrives.
     */
    public String source = "", themePackageName = "", downloadUrl;
    public boolean forVip;

    {
        // A download started here is DOWNLOADING at once, before the service's first broadcast.
        downloadState.addSource(downloading, started -> {
            // Only a true value acts; false or null leaves the state as it was.
            if (!Boolean.TRUE.equals(started)) return;
            tipEvent.setValue(false);
            downloadState.setValue(DownloadState.DOWNLOADING);
        });
    }

    /** Null (setup mode, or the load failed) only ends the loading. */
    public void onThemeLoaded(Theme loaded) {
        setupEvent.setValue(false);
        if (loaded == null) return;
        downloadUrl = loaded.download_url;
        // A null or blank package name keeps the earlier name instead of overwriting it.
        if (loaded.pkg_name != null && !StringsKt.isBlank(loaded.pkg_name)) themePackageName = loaded.pkg_name;
        theme.setValue(loaded);
        updateDownloadState();
    }

    public void updateDownloadState() {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        String pkg = themePackageName;
        DownloadState state;
        // The checks run in priority order: applied, installed, tracked download, missing URL or
        // package, then the rest. For example, a theme that has a URL and is neither installed nor
        // tracked, while downloading is still true, reports FAILED.
        if (manager.currentTheme != null && pkg.equals(manager.currentTheme.packageName)) state = DownloadState.APPLIED;
        else if (manager.findInstalledTheme(pkg) != null || manager.isThemeInstalled(pkg)) state = DownloadState.INSTALLED;
        else if (DownloadTracker.getInstance().isDownloading(pkg)) state = DownloadState.DOWNLOADING;
        else if (downloadUrl == null || StringsKt.isBlank(downloadUrl) || StringsKt.isBlank(pkg)) state = DownloadState.UNAVAILABLE;
        else state = Boolean.TRUE.equals(downloading.getValue()) ? DownloadState.FAILED : DownloadState.NOT_DOWNLOADED;
        downloadState.setValue(state);
    }

    public void trackTryout(Context context, String entry, boolean setupMode) {
        Analytics.reportEvent(context, "theme_detail_page", "tryout", Utils.createEventParams(context)
                .add("entry", entry).add("setup", String.valueOf(setupMode)).add("key", themePackageName).add("source", source));
    }
}
