/*
 * Displays a mixed list of keyboard previews, titles, loading rows, native ads, theme pages and
 * placeholders in a RecyclerView. getItemViewType maps each item's class to a layout resource id,
 * onCreateViewHolder switches on that same id to build the matching holder, and onBindViewHolder
 * fills a holder only when both its class and the item's class agree. Theme-page taps travel from
 * the holder's click listener into ThemeClickCallback and then to the public itemClickListener.
 * The public items list is the single data source, so any change to it must be followed by a
 * RecyclerView notify call before the list redraws.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.widget.RatioCardView;

import fe.ClickListener;

import gh.ItemClickListener;

import helpers.Extensions;
import java.util.ArrayList;
import java.util.Objects;

import lh.LoadingViewHolder;
import lh.NativeAdViewHolder;
import lh.PlaceholderViewHolder;
import lh.TitleViewHolder;

import kotlin.Unit;

import listeners.ActionClickListener;
import qf.PreviewKeyboardItemBinding;
import qf.ThemePageItemBinding;

import wi.PreviewViewHolder;
import wi.ThemePageViewHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ThemeItemAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the tapped theme page; it may stay null, in which case ThemeClickCallback drops the
     * click.
     */
    public Function1<? super ThemePageItem, Unit> itemClickListener;
    /**
     * Holds the rows in display order; each element is cast to Item during view-type lookup and
     * binding, so a non-Item element would throw ClassCastException there.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Checks run in a fixed order and the first match wins; a null element matches no
        // instanceof test and falls through to the placeholder layout.
        Item item = (Item) items.get(position);
        if (item instanceof PreviewItem) {
            return R.layout.preview_keyboard_item;
        }
        if (item instanceof TitleItem) {
            return R.layout.title_item;
        }
        if (item instanceof LoadingItem) {
            return R.layout.loading_item;
        }
        if (item instanceof NativeAdItem) {
            return R.layout.native_ad_item;
        }
        if (item instanceof ThemePageItem) {
            // Theme pages reuse the more_apps_item_no_title layout id as their view type, and
            // onCreateViewHolder expects exactly this id.
            return R.layout.more_apps_item_no_title;
        }
        // Any other Item subtype gets the placeholder layout, which the default branch of
        // onCreateViewHolder builds.
        return R.layout.ad_placeholder_item;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Item item = (Item) items.get(position);
        // Both the holder and the item must match; if they disagree, for example when items
        // changed without a notify, no branch runs and the view keeps its previous content.
        if (viewHolder instanceof PreviewViewHolder && item instanceof PreviewItem) {
            PreviewViewHolder previewHolder = (PreviewViewHolder) viewHolder;
            PreviewItem previewItem = (PreviewItem) item;
            final class PreviewClickCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object object) {
                    ((Boolean) object).booleanValue();
                    Objects.requireNonNull(ThemeItemAdapter.this);
                    return Unit.INSTANCE;
                }

                public PreviewClickCallback() {
                    super(1);
                }
            }
            // The container and the apply button share this one callback instance.
            PreviewClickCallback clickCallback = new PreviewClickCallback();
            if (previewItem != null) {
                // The package name is set before the listeners are attached and before refresh, so
                // the refresh draws the keyboard for the item now bound.
                previewHolder.binding.keyboardContainer.set(previewItem.getPackageName());
                previewHolder.binding.keyboardContainer.setOnClickListener(new ClickListener(clickCallback, 9));
                previewHolder.binding.applyV.setOnClickListener(
                        new ActionClickListener(clickCallback, 4));
                previewHolder.binding.keyboardContainer.refresh();
            }
        } else if (viewHolder instanceof TitleViewHolder && item instanceof TitleItem) {
            ((TitleViewHolder) viewHolder).bind((TitleItem) item);
        } else if (viewHolder instanceof ThemePageViewHolder && item instanceof ThemePageItem) {
            ThemePageViewHolder themeHolder = (ThemePageViewHolder) viewHolder;
            ThemePageItem themeItem = (ThemePageItem) item;
            Intrinsics.checkNotNullParameter(themeItem, "data");
            PageItem pageItem = themeItem.getPageItem();
            // If the GIF URL is null or empty the static thumbnail is used; for example, a null
            // GIF URL with a non-empty thumbUrl loads the thumbUrl.
            String thumbUrlGif = pageItem.getThumbUrlGif();
            // Prefer the animated thumbnail when one is available
            String url = (thumbUrlGif == null || thumbUrlGif.length() == 0) ? pageItem.getThumbUrl()
                    : pageItem.getThumbUrlGif();
            // Glide is tied to the item view's context and shows the placeholder drawable until
            // the image arrives; loading into the same ImageView replaces the request left from a
            // recycled row.
            Glide.with(themeHolder.itemView.getContext()).load(url)
                    .placeholder(R.drawable.promotion_theme_placeholder).into(themeHolder.binding.previewIV);
            // The listener is rebuilt on every bind, so a recycled card reports the item bound to
            // it now, not an earlier one.
            themeHolder.binding.previewIV.setOnClickListener(new ItemClickListener(themeHolder, themeItem, 2));
        } else if (viewHolder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) viewHolder).bind(((NativeAdItem) item).getAd());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RecyclerView.ViewHolder holder;
        // Each viewType is a layout id returned by getItemViewType, so every id returned there
        // needs a case here or it falls to the placeholder holder.
        switch (viewType) {
            case R.layout.loading_item:
                holder = LoadingViewHolder.creator.create(viewGroup);
                break;
            case R.layout.more_apps_item_no_title: {
                ThemePageViewHolder.Creator creator = ThemePageViewHolder.creator;
                // The callback reads itemClickListener at click time, not at creation, so a
                // listener set after the holders were built still receives clicks.
                final class ThemeClickCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object object) {
                        ThemePageItem themeItem = (ThemePageItem) object;
                        Intrinsics.checkNotNullParameter(themeItem, "it");
                        Function1<? super ThemePageItem, Unit> listener = ThemeItemAdapter.this.itemClickListener;
                        if (listener != null) {
                            listener.invoke(themeItem);
                        }
                        return Unit.INSTANCE;
                    }

                    public ThemeClickCallback() {
                        super(1);
                    }
                }
                ThemeClickCallback clickCallback = new ThemeClickCallback();
                View view = Extensions.inflate(viewGroup, R.layout.more_apps_item_no_title, viewGroup,
                        false);
                // previewIV is the only required child; if it is absent, a NullPointerException
                // naming its resource is thrown instead of a holder being built.
                RatioImageView previewImage = ViewBindings.findChildViewById(view, R.id.previewIV);
                if (previewImage == null) {
                    String message = "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.previewIV));
                    throw new NullPointerException(message);
                }
                // Assumes the layout's root view is a RatioCardView; any other root type throws
                // ClassCastException.
                RatioCardView cardView = (RatioCardView) view;
                ThemePageItemBinding binding = new ThemePageItemBinding(cardView, previewImage);
                holder = new ThemePageViewHolder(binding, clickCallback);
                break;
            }
            case R.layout.native_ad_item:
                holder = NativeAdViewHolder.creator.create(viewGroup);
                break;
            case R.layout.preview_keyboard_item: {
                PreviewViewHolder.Creator creator = PreviewViewHolder.creator;
                View view = Extensions.inflate(viewGroup, R.layout.preview_keyboard_item, viewGroup,
                        false);
                // Tracks the first required child that is missing from the inflated layout
                int missingId = R.id.KeyboardContainer;
                // missingId is moved ahead before each lookup, so when a check fails the error
                // names the first absent child. For example, if the container and applyV are found
                // but keyPopupTV is not, missingId is keyPopupTV when control reaches the throw.
                KeyboardPreviewView keyboardContainer = ViewBindings.findChildViewById(view,
                        R.id.KeyboardContainer);
                if (keyboardContainer != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyView = ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyView != null) {
                        missingId = R.id.keyPopupTV;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                            missingId = R.id.keyboardBackgroundIV;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                missingId = R.id.keyboardView;
                                if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                    missingId = R.id.moreOptionIV;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                        // The root is cast only after the earlier children are
                                        // confirmed, and the cast assumes a ConstraintLayout root.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // keyPopupTV, the background, keyboardView, moreOptionIV
                                        // and stickerIV are only checked for presence; the binding
                                        // keeps just the root, container, apply view and stripe
                                        // view.
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                            FrameLayout stripeView = ViewBindings.findChildViewById(view,
                                                    R.id.stripeView);
                                            if (stripeView != null) {
                                                PreviewKeyboardItemBinding binding = new PreviewKeyboardItemBinding(
                                                        root, keyboardContainer, applyView, stripeView);
                                                holder = new PreviewViewHolder(binding);
                                                // This break is the only way out of the case with a
                                                // holder; every failed lookup falls through to the
                                                // throw below.
                                                break;
                                            }
                                            missingId = R.id.stripeView;
                                        } else {
                                            missingId = R.id.stickerIV;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The message uses the full resource name of the missing id, so it points to the
                // exact child absent from preview_keyboard_item.
                String message = "Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.title_item:
                holder = TitleViewHolder.creator.create(viewGroup);
                break;
            default:
                // Covers ad_placeholder_item and any view type not listed above.
                holder = PlaceholderViewHolder.creator.create(viewGroup);
                break;
        }
        return holder;
    }
}
