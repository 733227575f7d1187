package holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.valentine.hearts.R;

/** A 3D thumb of the grid: its cover, sized to half the screen width. */
public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView thumbImage;
    public final int widthPix;

    public ThumbViewHolder(View view) {
        super(view);
        thumbImage = view.findViewById(R.id.thumbImage);
        widthPix = view.getResources().getDisplayMetrics().widthPixels / 2;
    }
}
