package com.bralerix.ui.detail;

import androidx.lifecycle.ViewModel;

/** The wallpaper page's state: whether a reward was asked for while the rewarded ad was not ready. */
public final class WallpaperDetailViewModel extends ViewModel {
    public boolean rewardRequested;
}
