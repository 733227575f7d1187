/*
 * The creator inflates title_item, whose root must be a TextView or the cast fails; bind then
 * writes the item's title into that root view.
 */
package lh;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.ikeyboard.theme.red.valentine.hearts.R;
import helpers.Extensions;

/** A full-width title row. */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Creator creator = new Creator();

    public TitleViewHolder(TextView view) {
        super(view);
    }

    public void bind(TitleItem item) {
        ((TextView) itemView).setText(item.title);
    }

    public static final class Creator {
        public TitleViewHolder create(ViewGroup parent) {
            // Inflated unattached so the list can add the row itself.
            return new TitleViewHolder((TextView) Extensions.inflate(parent, R.layout.title_item, parent, false));
        }
    }
}
