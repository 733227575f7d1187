/*
 * A row whose root view group the creator inflates from native_ad_item; bind hands that container
 * and the ad slot name to AdManager to fill.
 */
package lh;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.valentine.hearts.R;

import ads.AdManager;
import helpers.Extensions;

/** A full-width row showing the native ad of a slot. */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Creator creator = new Creator();

    public NativeAdViewHolder(ViewGroup view) {
        super(view);
    }

    public void bind(String ad) {
        ViewGroup container = (ViewGroup) itemView;
        // The activity is passed only when the row's context is one; otherwise null goes in its
        // place.
        AdManager.INSTANCE.showAd(container, ad, null,
                container.getContext() instanceof Activity ? (Activity) container.getContext() : null);
    }

    public static final class Creator {
        public NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder((ViewGroup) Extensions.inflate(parent, R.layout.native_ad_item, parent, false));
        }
    }
}
