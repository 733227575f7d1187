/*
 * Holds a preview item's binding and passes the binding's root to RecyclerView as the holder's
 * item view.
 */
package wi;

import androidx.recyclerview.widget.RecyclerView;

import qf.PreviewKeyboardItemBinding;

/** The keyboard preview row with its apply button. */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public static final Creator creator = new Creator();
    public final PreviewKeyboardItemBinding binding;

    public PreviewViewHolder(PreviewKeyboardItemBinding binding) {
        // RecyclerView requires a non-null item view, so the binding root must exist before super
        // is called.
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Creator {
    }
}
