package lh;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.valentine.hearts.R;

/** The loading row at the end of a list while more is loading. */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Creator creator = new Creator();

    public LoadingViewHolder(View view) {
        super(view);
    }

    public static final class Creator {
        public LoadingViewHolder create(ViewGroup parent) {
            return new LoadingViewHolder(android.support.v4.media.d_2.a(parent, R.layout.loading_item, parent, false));
        }
    }
}
