/*
 * Routes LiveData changes to one of six screen handlers: the int passed with the target picks a
 * branch in onChanged, which casts both the stored target and the emitted value to the types that
 * branch expects. Branches update sound download progress, DIY theme save controls, the keyboard
 * home status view and the theme detail loading bar. One branch opens the keyboard try screen for
 * an emitted name, and another shows or loads a rewarded ad and reports the click. One instance
 * serves one observed stream, so type and target must match what that stream emits.
 */
package app.observer;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.red.valentine.hearts.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import helpers.Extensions;
import java.util.Objects;

import kotlin.text.StringsKt;

import loading.LoadState;

import databinding.FragmentKeyboardHomeBinding;

import fh.SaveStatus;

import ads.AdManager;
import ads.AdSlot;

import analytics.Analytics;

import keyboard.home.KeyboardHomeFragment;

public final class ActivityObserver implements Observer {
    /**
     * Codes 0 to 4 pick their own case and any other value falls to the ThemeDetailActivity
     * branch, so a mismatched code fails at the cast of target.
     */
    public final int type;
    public final Object target;

    public ActivityObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type){
            case 0:
            {
                SoundContentActivity self = (SoundContentActivity) target;
                int progress = (int) (value);
                // Values outside 0..100 leave the bar and text untouched; e.g. 42 sets progress 42
                // and text "42%".
                if (progress >= 0 && progress <= 100) {
                    self.getBinding().setProgress(progress);
                    self.getBinding().setProgressText(progress + "%");
                }
                // The completed view is only ever shown here, never hidden again by this observer.
                if (progress == 100) {
                    self.getBinding().completedView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1:
            {
                DiyThemeSaveActivity self = (DiyThemeSaveActivity) target;
                SaveStatus status = (SaveStatus) value;
                // APPLY shows only the apply label; any other status, null included, hides it and
                // shows the ad unlock background and label. The loading image is hidden either
                // way.
                if (status == SaveStatus.APPLY){
                    self.getBinding().tvDiyThemeSaveApply.setVisibility(View.VISIBLE);
                    Extensions.gone(self.getBinding().bgAdView);
                    Extensions.gone(self.getBinding().tvAdUnlock);
                    Extensions.gone(self.getBinding().loadingIV);
                } else {
                    Extensions.gone(self.getBinding().tvDiyThemeSaveApply);
                    Extensions.gone(self.getBinding().loadingIV);
                    self.getBinding().bgAdView.setVisibility(View.VISIBLE);
                    self.getBinding().tvAdUnlock.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2:
            {
                // The emitted value is not read; any change starts the ad flow.
                WallpaperDetailActivity self = (WallpaperDetailActivity) target;
                // Show the rewarded ad when it is ready, otherwise start loading it
                AdSlot rewardedAd = AdManager.INSTANCE.getAd("general_rewarded");
                if (rewardedAd != null && rewardedAd.isLoaded(null)){
                    AdSlot ad = AdManager.INSTANCE.getAd("general_rewarded");
                    if (ad != null){
                        ad.show(self);
                    }
                } else {
                    // When the ad is not ready, the request is recorded on the detail view model
                    // before loading starts, and loading is set to true while it is fetched.
                    self.getDetailViewModel().rewardRequested = true;
                    AdManager.INSTANCE.loadAd(self, "general_rewarded", null);
                    self.getLoadingViewModel().loading.setValue(true);
                }

                // 上报 -- 点击 reward 事件
                Analytics.reportEvent(self.getApplicationContext(), "wallpaper_detail_page", "reward_click", self.getReportExtra());
                return;
            }
            case 3:
            {
                KeyboardHomeFragment self = (KeyboardHomeFragment) target;
                // Both indicators are cleared first, so null or any state other than DATA_ERROR
                // and LODING leaves neither shown.
                LoadState state = (LoadState) value;
                ((FragmentKeyboardHomeBinding) self.binding).statusView.setErrorVisible(false);
                ((FragmentKeyboardHomeBinding) self.binding).statusView.setLoadingVisible(false);
                if (state != null) {
                    switch (state) {
                        case DATA_ERROR:
                            ((FragmentKeyboardHomeBinding) self.binding).statusView.setErrorVisible(true);
                            break;
                        case LODING:
                            ((FragmentKeyboardHomeBinding) self.binding).statusView.setLoadingVisible(true);
                            break;
                    }
                }
                return;
            }
            case 4:
            {
                ThemeContentActivity self = (ThemeContentActivity) target;
                String addedCategoryName = (String) value;
                // Null or blank names do nothing; otherwise the try screen opens, the apply ad is
                // shown if AdManager holds one, and this activity finishes.
                if (!(addedCategoryName == null || StringsKt.isBlank(addedCategoryName))) {
                    // key_locked is true only when this screen was opened with the localized For
                    // You category title.
                    boolean curCategoryIsForYou = Objects.equals(self.getIntent().getStringExtra("key_category_name"), self.getString(R.string.title_category_foryou));
                    Intent intent = new Intent(self, KeyboardTryActivity.class);
                    intent.putExtra("type", "theme");
                    intent.putExtra("name", addedCategoryName);
                    intent.putExtra("key_locked", curCategoryIsForYou);
                    intent.putExtra("index", -1);
                    self.startActivity(intent);
                    AdSlot ad = AdManager.INSTANCE.getAd("apply");
                    if (ad != null){
                        ad.show(self);
                    }
                    self.finish();
                }
                return;
            }
            default:
            {
                ThemeDetailActivity self = (ThemeDetailActivity) target;
                // The value must be a non-null Boolean; true shows the bar and false removes it
                // from layout.
                boolean isLoading = (boolean) value;
                View loadingBar = self.getBinding().loadingBar;
                loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
