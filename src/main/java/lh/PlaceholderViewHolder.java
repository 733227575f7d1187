/*
 * A holder for an empty row inflated from ad_placeholder_item; it binds nothing, and its creator
 * inflates with the parent's context, unattached, so the list attaches it.
 */
package lh;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.valentine.hearts.R;
import helpers.Extensions;

/** An empty row for an item kind the list doesn't show. */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final Creator creator = new Creator();

    public PlaceholderViewHolder(View view) {
        super(view);
    }

    public static final class Creator {
        public PlaceholderViewHolder create(ViewGroup parent) {
            return new PlaceholderViewHolder(Extensions.inflate(parent, R.layout.ad_placeholder_item, parent, false));
        }
    }
}
