/*
 * Wallpaper detail screen. It reads the Wallpaper parcel from the intent, loads its image with
 * Glide, shows keyboard previews in a pager and shows or hides a loading view from
 * LoadingViewModel. A rewarded ad gates setting the wallpaper. When the ad loads while
 * rewardRequested is set, the flag is cleared, the loading view hidden and the ad shown. On
 * reward, a WallpaperSetAsFragment holding the wallpaper goes into the set-as container, and
 * choosing a target removes it and shows a toast. The ad listener is added in onCreate and removed
 * in onDestroy.
 */
package com.bralerix.ui.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.ui.BaseActivity;
import com.bumptech.glide.Glide;
import listeners.NavigationClickListener;
import com.ikeyboard.theme.red.valentine.hearts.R;

import ads.AdListener;
import ads.AdManager;
import app.observer.ActivityObserver;
import app.wallpaper.detail.PreviewPagerAdapter;
import app.wallpaper.detail.WallpaperSetAsFragment;
import helpers.Utils;
import tracking.Event;

/** A wallpaper's page (the Wallpaper in "wallpaper"): keyboard previews, and the rewarded ad that unlocks setting it. */
public final class WallpaperDetailActivity extends BaseActivity implements WallpaperSetAsFragment.OnSetAsListener {
    public static final String KEY_WALLPAPER = "wallpaper";
    private static final String REWARDED = "general_rewarded";
    private WallpaperDetailViewModel detailViewModel;
    private LoadingViewModel loadingViewModel;
    public Wallpaper wallpaper;

    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded(String oid) {
            // Acts only on loads this page asked for. Other load callbacks for the slot are
            // ignored.
            if (!detailViewModel.rewardRequested) return;
            // Cleared before the ad is shown, so a repeated load callback does not show it a
            // second time.
            detailViewModel.rewardRequested = false;
            loadingViewModel.loading.setValue(false);
            AdManager.INSTANCE.getAd(oid).show(WallpaperDetailActivity.this);
        }

        @Override
        public void onRewarded(String oid) {
            WallpaperSetAsFragment fragment = new WallpaperSetAsFragment();
            Bundle args = new Bundle();
            // The fragment gets the same Wallpaper parcel the activity received, under the same
            // key.
            args.putParcelable(KEY_WALLPAPER, wallpaper);
            fragment.setArguments(args);
            // replace swaps out any set-as fragment that is already in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.setAsContainer, fragment).commit();
        }
    };

    public WallpaperDetailViewModel getDetailViewModel() {
        return detailViewModel;
    }

    public LoadingViewModel getLoadingViewModel() {
        return loadingViewModel;
    }

    public Event.Params getReportExtra() {
        // With no wallpaper, the report carries an empty title.
        return Utils.createEventParams(this).add("title", wallpaper == null ? "" : wallpaper.title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        // Null if the intent has no wallpaper extra. The code below checks for that before using
        // it.
        wallpaper = getIntent().getParcelableExtra(KEY_WALLPAPER);
        ViewModelProvider provider = new ViewModelProvider(this);
        detailViewModel = provider.get(WallpaperDetailViewModel.class);
        loadingViewModel = provider.get(LoadingViewModel.class);
        ((ViewPager) findViewById(R.id.previewPager)).setAdapter(new PreviewPagerAdapter());
        // Skips Glide when there is no wallpaper or its URL is empty. Wallpaper stores a missing
        // URL as an empty string rather than null.
        if (wallpaper != null && !wallpaper.getContent().getImageUrl().isEmpty()) {
            Glide.with(this).load(wallpaper.getContent().getImageUrl()).into((android.widget.ImageView) findViewById(R.id.wallpaperIV));
        }
        View loadingView = findViewById(R.id.wallpaperLoading);
        // A null value counts as not loading, so the view is hidden.
        loadingViewModel.loading.observe(this, loading -> loadingView.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
        ActivityObserver rewardClick = new ActivityObserver(this, 2);
        // The click passes the clicked View to the observer's onChanged.
        findViewById(R.id.rewardBtn).setOnClickListener(rewardClick::onChanged);
        findViewById(R.id.wallpaperCloseIV).setOnClickListener(new NavigationClickListener(this, 5));
        // Registers for the general_rewarded ad slot. onDestroy removes this listener, so no
        // callback reaches a destroyed activity.
        AdManager.INSTANCE.getAd(REWARDED).addListener(adListener);
    }

    @Override
    public void onSetAsSelected(Integer setAsType) {
        // Removes whatever fragment sits in the set-as container, then confirms with a toast.
        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.setAsContainer)).commit();
        Toast.makeText(this, R.string.wallpaper_set_done, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the addListener call in onCreate.
        AdManager.INSTANCE.getAd(REWARDED).removeListener(adListener);
        super.onDestroy();
    }
}
