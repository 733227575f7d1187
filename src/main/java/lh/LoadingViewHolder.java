package lh;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.valentine.hearts.R;
import helpers.Extensions;

/** The loading row at the end of a list while more is loading. */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Creator creator = new Creator();

    public LoadingViewHolder(View view) {
        super(view);
    }

    public static final class Creator {
        public LoadingViewHolder create(ViewGroup parent) {
            return new LoadingViewHolder(Extensions.inflate(parent, R.layout.loading_item, parent, false));
        }
    }
}
