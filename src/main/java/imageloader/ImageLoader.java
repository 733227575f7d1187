/*
 * Loads the bundled home background drawable into an image view through Glide, tied to the
 * activity's lifecycle.
 */
package imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.valentine.hearts.R;

public final class ImageLoader {
    /** The home page's background picture. */
    public static void loadBackground(Activity activity, ImageView view) {
        Glide.with(activity).load(R.drawable.bg_home).into(view);
    }
}
