/*
 * Backs a sound detail screen. The constructor reads a Sound from the launching Intent and picks a
 * preview image by sound type. For a type 5 sound that is not yet on disk, it also starts a
 * download whose callback receives this view model. Results go out through MutableLiveData fields,
 * several of which are published twice under a raw-typed alias to the same object. The saved sound
 * setting and downloadState feed updateApplyState, which turns them into the ApplyState the screen
 * shows, and onCleared releases the shared SoundPlayer.
 */
package app.sound;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import core.AppContext;
import callback.SoundDownloadCallback;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import utils.DeviceInfoHelper;
import download.SoundDownloadManager;
import kotlin.text.StringsKt;
import network.DownloadTask;
import player.SoundPlayer;
import settings.SettingsHelper;
import theme.ThemeInfo;
import theme.ThemeManager;

public final class SoundViewModel extends ViewModel {

    public final MutableLiveData<Drawable> previewDrawable = new MutableLiveData<>();

    /**
     * Same object as previewDrawable; applyStateData, downloadedFlagData, iconResIdData and
     * soundOnFlagData follow the same pattern, so observing either reference sees the same values.
     */
    public final MutableLiveData previewDrawableData = previewDrawable;

    /**
     * Set only for type 5 sounds whose preview string is non-blank; otherwise it never receives a
     * value.
     */
    public final MutableLiveData previewUrl = new MutableLiveData<>();

    // 应用主题状态
    public final MutableLiveData<ApplyState> applyState = new MutableLiveData<>();

    public final MutableLiveData applyStateData = applyState;

    public final MutableLiveData<Boolean> downloadedFlag = new MutableLiveData<>(false);

    public final MutableLiveData downloadedFlagData = downloadedFlag;

    /**
     * Starts false and is set true only by the constructor's early return.
     */
    public final MutableLiveData unavailableFlag = new MutableLiveData<>(false);
    /** Turns true each time a sound's download fails. */
    public final MutableLiveData<Boolean> networkError = new MutableLiveData<>(false);

    public final MutableLiveData<Integer> iconResId = new MutableLiveData<>(0);

    public final MutableLiveData iconResIdData = iconResId;

    public final MutableLiveData<Boolean> soundOnFlag = new MutableLiveData<>(false);

    public final MutableLiveData soundOnFlagData = soundOnFlag;

    /**
     * Null after construction when the Intent had no "key_sound" extra; updateApplyState then
     * returns without posting anything.
     */
    public Sound sound;
    /**
     * Compared in updateApplyState against the sound's name and package to decide whether it is
     * already APPLIED.
     */
    public String savedSoundName;

    public final int downloadingState = 1;

    public final int downloadedState = 2;

    /**
     * Takes 0 (no state yet), downloadingState (1) or downloadedState (2); for type 2 and 5 sounds
     * updateApplyState maps 0 to DOWNLOAD, 1 to DOWNLOADING and 2 to APPLY.
     */
    public int downloadState = 0;

    public SoundViewModel(Intent intent) {

        sound = intent.getParcelableExtra("key_sound");

        // On this early return only unavailableFlag is set. savedSoundName stays null and
        // applyState is never posted.
        if (sound == null || !DeviceInfoHelper.isAvailable(AppContext.getInstance().getContext())) {
            unavailableFlag.setValue(true);
            return;
        }

        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;

        ThemeInfo themeInfo = themeManager.currentTheme;

        AppContext.getInstance().getContext();
        // Falls back to "Sound Off" when no sound setting is stored.
        savedSoundName = SettingsHelper.getSoundSetting("Sound Off");
        // A theme sound is only kept while the current theme provides one
        if ((themeInfo == null || !themeInfo.hasSound()) && "Theme.Sound".equals(savedSoundName)) {
            savedSoundName = "Default";
            AppContext.getInstance().getContext();
            SettingsHelper.setSoundSetting("Default");
        }

        if (sound != null) {
            // Type 4 shows the current theme's preview, or the app icon when there is no theme or
            // it has no preview drawable.
            if (sound.type == 4) {
                Drawable drawable = null;
                ThemeInfo themeInfoForDrawable = themeManager.currentTheme;
                if (themeInfoForDrawable != null) {
                    drawable = themeInfoForDrawable.getPreviewDrawable();
                }
                previewDrawable.setValue(drawable != null ? drawable : ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_icon));
            } else if (sound.type == 5) {
                //声音网络加载一张预览图
                String preview = sound.preview;
                if (!(preview == null || StringsKt.isBlank(preview))) {
                    previewUrl.setValue(sound.preview);
                }
                // A downloaded sound gets downloadState 2 and so APPLY; otherwise it gets 1, shown
                // as DOWNLOADING while the task below runs.
                boolean isDownloaded = SoundDownloadManager.getInstance().isDownloaded(sound);
                downloadedFlag.setValue(isDownloaded);
                downloadState = isDownloaded ? downloadedState : downloadingState;

                if (!isDownloaded) {
                    Sound tempSound = sound;
                    if (tempSound != null && 5 == tempSound.type) {
                        // The sound is flagged in progress before the task starts, and the
                        // callback receives both the sound and this view model.
                        tempSound.isDownloading = true;
                        DownloadTask task = new DownloadTask();
                        task.url = tempSound.download_url;
                        // The target path comes from the same SoundDownloadManager that answered
                        // isDownloaded above.
                        String fullPath = SoundDownloadManager.getInstance().getDownloadPath(tempSound);
                        task.path = fullPath;
                        task.callback = new SoundDownloadCallback(tempSound, SoundViewModel.this);
                        task.start();
                    }
                }
            } else {
                Context appContext = AppContext.getInstance().getContext();
                Context context = appContext;
                Resources resources = context.getResources();
                int resId = 0;
                // Type 3 sounds come from another installed package, so "ic_preview" is looked up
                // in that package's resources; if the package is missing, the exception is logged
                // and resId stays 0.
                if (sound.type == 3) {
                    try {
                        context = context.createPackageContext(sound.pkgName, Context.CONTEXT_IGNORE_SECURITY);
                        resources = context.getResources();
                        resId = resources.getIdentifier("ic_preview", "drawable", sound.pkgName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (sound.type == 2) {
                        // Type 2 counts as downloaded without any download check.
                        downloadedFlag.setValue(true);
                        downloadState = downloadedState;
                    }
                    // Other types look up the drawable named by sound.icon in this app's package;
                    // getIdentifier returns 0 when no such name exists.
                    resId = resources.getIdentifier(sound.icon, "drawable", context.getPackageName());
                }
                // A failed lookup switches back to the app context, because sound_item_img is an
                // id of this app and cannot be loaded through another package's context.
                if (resId == 0) {
                    context = appContext;
                    resId = R.drawable.sound_item_img;
                }
                // If loading still throws, the generic image is used, loaded from the app context.
                try {
                    previewDrawable.setValue(ContextCompat.getDrawable(context, resId));
                } catch (Exception e) {
                    e.printStackTrace();
                    previewDrawable.setValue(ContextCompat.getDrawable(appContext, R.drawable.sound_item_img));
                }
            }

            // This runs once here. Call it again whenever savedSoundName or downloadState changes.
            updateApplyState();
        }
    }

    /**
     * Checks run in order: a name or package match returns APPLIED first, then type 5 and 2 depend
     * on downloadState, and every other type gets APPLY. Example: a type 5 sound named "Rain",
     * with saved setting "Default" and downloadState 1, yields DOWNLOADING.
     */
    public final void updateApplyState() {
        if (sound == null) {
            return;
        }
        String savedSoundName = this.savedSoundName;
        // The sound counts as applied when the saved setting is its name or package
        if (!(savedSoundName == null || StringsKt.isBlank(savedSoundName))) {
            String name = sound.name;
            if (!(name == null || StringsKt.isBlank(name)) && savedSoundName.equals(name)) {
                applyState.setValue(ApplyState.APPLIED);
                return;
            }
            String pkgName = sound.pkgName;
            if (!(pkgName == null || StringsKt.isBlank(pkgName)) && savedSoundName.equals(pkgName)) {
                applyState.setValue(ApplyState.APPLIED);
                return;
            }
        }
        // A null or blank saved name skips both matches and lands here.
        if (5 == sound.type || 2 == sound.type) {
            if (downloadState == downloadingState) {
                applyState.setValue(ApplyState.DOWNLOADING);
            } else if (downloadState == downloadedState) {
                applyState.setValue(ApplyState.APPLY);
            } else {
                applyState.setValue(ApplyState.DOWNLOAD);
            }
        } else {
            applyState.setValue(ApplyState.APPLY);
        }
    }

    /**
     * Releases the shared player when this view model is discarded, before the base cleanup runs.
     */
    @Override
    public final void onCleared() {
        SoundPlayer.getInstance().release();
        super.onCleared();
    }

}
