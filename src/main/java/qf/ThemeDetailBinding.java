/*
 * Holds the theme detail page's views, passed in once through the constructor; observers on the
 * detail page read them to show the name, text, loading, download state and percent.
 */
package qf;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThemeDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final AppCompatImageView closeIV, iconIV, ivDownloadComplete, promotionIV, tvDownload;
    public final AppCompatTextView descTV, nameTV, tvAction, tvDownloadPercent;
    public final ProgressBar loadingBar, pbDownloadPercent;

    /**
     * After rootView, the parameters run in alphabetical order of name, not field order. Several
     * share a type, so swapping two of them still compiles but binds the wrong view.
     */
    public ThemeDetailBinding(ConstraintLayout rootView, FrameLayout adContainer, AppCompatImageView closeIV, AppCompatTextView descTV,
                              AppCompatImageView iconIV, AppCompatImageView ivDownloadComplete, ProgressBar loadingBar, AppCompatTextView nameTV,
                              ProgressBar pbDownloadPercent, AppCompatImageView promotionIV, AppCompatTextView tvAction,
                              AppCompatImageView tvDownload, AppCompatTextView tvDownloadPercent) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.closeIV = closeIV;
        this.descTV = descTV;
        this.iconIV = iconIV;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.nameTV = nameTV;
        this.pbDownloadPercent = pbDownloadPercent;
        this.promotionIV = promotionIV;
        this.tvAction = tvAction;
        this.tvDownload = tvDownload;
        this.tvDownloadPercent = tvDownloadPercent;
    }

    /**
     * Returns ConstraintLayout rather than View, which the ViewBinding contract allows as a
     * covariant return.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
