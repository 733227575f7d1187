/*
 * Holds the download dialog's views in final fields filled by one constructor. The observers in
 * common reach the progress bar, percent text, spinner, done icon and action text through this
 * object.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DownloadProgressDialogFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final AppCompatImageView ivDownloadComplete;
    /**
     * loadingBar is the spinner hidden on completion, and pbDownloadPercent is the 0-100 bar that
     * the observers set.
     */
    public final ProgressBar loadingBar, pbDownloadPercent;
    public final AppCompatTextView tvAction, tvDownloadPercent;
    public final View viewBlocking;

    /**
     * Arguments are positional and follow a different order than the field declarations. Two
     * ProgressBar arguments and two text view arguments can be swapped without a compile error, so
     * each call must match this list.
     */
    public DownloadProgressDialogFragmentBinding(LinearLayout rootView, FrameLayout adContainer, AppCompatImageView ivDownloadComplete,
                                                 ProgressBar loadingBar, ProgressBar pbDownloadPercent, AppCompatTextView tvAction,
                                                 AppCompatTextView tvDownloadPercent, View viewBlocking) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.pbDownloadPercent = pbDownloadPercent;
        this.tvAction = tvAction;
        this.tvDownloadPercent = tvDownloadPercent;
        this.viewBlocking = viewBlocking;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
