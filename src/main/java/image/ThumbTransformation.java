/*
 * A Glide bitmap transformation resizing to a fixed width; equals, hashCode and the disk cache key
 * all depend on widthPix, so each width is cached apart.
 */
package image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Scales a thumb to the given width in pixels, keeping its aspect ratio. */
public final class ThumbTransformation extends BitmapTransformation {
    private static final byte[] ID = "image.ThumbTransformation".getBytes(CHARSET);
    public final int widthPix;

    public ThumbTransformation(int widthPix) {
        this.widthPix = widthPix;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // A width of zero or less, or a source already that wide, returns the source untouched;
        // outWidth and outHeight are not read.
        if (widthPix <= 0 || source.getWidth() == widthPix) return source;
        // Height keeps the ratio, at least 1: a 1080x1920 source at widthPix 540 gives
        // round(1920*540/1080) = 960.
        int height = Math.max(1, Math.round(source.getHeight() * (float) widthPix / source.getWidth()));
        return Bitmap.createScaledBitmap(source, widthPix, height, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThumbTransformation && ((ThumbTransformation) o).widthPix == widthPix;
    }

    @Override
    public int hashCode() {
        return 31 * ThumbTransformation.class.getName().hashCode() + widthPix;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        digest.update(ID);
        digest.update(ByteBuffer.allocate(4).putInt(widthPix).array());
    }
}
