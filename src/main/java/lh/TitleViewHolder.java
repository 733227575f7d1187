package lh;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.ikeyboard.theme.red.valentine.hearts.R;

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
            return new TitleViewHolder((TextView) android.support.v4.media.d_2.a(parent, R.layout.title_item, parent, false));
        }
    }
}
