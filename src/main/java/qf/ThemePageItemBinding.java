/*
 * Holds a theme page card's root and its preview image, both passed in; getRoot returns the card.
 */
package qf;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.common.widgets.RatioImageView;

public final class ThemePageItemBinding implements ViewBinding {
    public final RatioCardView rootView;
    public final RatioImageView previewIV;

    /**
     * Only assigns, so the views must come from the inflated card.
     */
    public ThemePageItemBinding(RatioCardView rootView, RatioImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
