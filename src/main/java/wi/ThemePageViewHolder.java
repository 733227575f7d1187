/*
 * Holds a theme card's binding and its click callback, and passes the binding's root to
 * RecyclerView as the item view.
 */
package wi;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import qf.ThemePageItemBinding;

/** A theme card of the grid; a tap hands its item to clickCallback. */
public final class ThemePageViewHolder extends RecyclerView.ViewHolder {
    public static final Creator creator = new Creator();
    public final ThemePageItemBinding binding;
    public final Function1<Object, ?> clickCallback;

    /**
     * The raw Function1 parameter is stored as Function1<Object, ?>, which needs this unchecked
     * suppression; callers may pass any Function1.
     */
    @SuppressWarnings("unchecked")
    public ThemePageViewHolder(ThemePageItemBinding binding, Function1 clickCallback) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickCallback = clickCallback;
    }

    public static final class Creator {
    }
}
