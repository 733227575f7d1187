/*
 * Fills a RecyclerView grid of theme thumbnails. Each row inflates item_theme_thumb into a
 * ThumbViewHolder and loads the thumb's cover with Glide. It also attaches an
 * ObveLorThumbClickListener that opens the theme's detail screen. Covers show a placeholder while
 * loading and on error, and are center-cropped and then passed through ThumbTransformation sized
 * by the holder's widthPix.
 */
package obvelor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.valentine.hearts.R;
import com.bralerix.ui.store.obvelor.model.ObveLorThumb;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import holder.ThumbViewHolder;

import image.ThumbTransformation;

import java.util.ArrayList;

/**
 * Grid adapter for 3D theme thumbs. items holds ObveLorThumb objects and starts empty, so the
 * grid shows nothing until it is filled.
 */
public final class ObveLorThumbAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Raw list; onBindViewHolder casts each element to ObveLorThumb, so only that type may be
     * added.
     */
    public ArrayList items;

    public ObveLorThumbAdapter(Context context) {
        this.context = context;
        // The inflater comes from the context given to the constructor and is reused for every
        // row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_theme_thumb, viewGroup, false);
        return new ThumbViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbViewHolder thumbHolder = (ThumbViewHolder) holder;
        ObveLorThumb thumb = (ObveLorThumb) items.get(position);
        // A new listener is made on each bind and captures this row's thumb and position, so a
        // recycled view reports its latest binding.
        ObveLorThumbClickListener listener = new ObveLorThumbClickListener(this, thumb, position);
        com.bumptech.glide.RequestBuilder builder = Glide.with(thumbHolder.itemView.getContext())
                .load(thumb.getCover())
                .placeholder(R.drawable.promotion_theme_placeholder)
                .error(R.drawable.promotion_theme_placeholder);
        int widthPix = thumbHolder.widthPix;
        builder.apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop(), new ThumbTransformation(widthPix)))
                .into(thumbHolder.thumbImage);
        thumbHolder.itemView.setOnClickListener(listener);
    }
}
