package utils;

import android.content.res.Resources;

import com.ikeyboard.theme.red.valentine.hearts.R;

public final class ResourceUtils {
    /** The wallpaper set when a page has none of its own. */
    public static int getDefaultWallpaperId(Resources res) {
        return R.drawable.default_wallpaper;
    }
}
