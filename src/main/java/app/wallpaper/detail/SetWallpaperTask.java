package app.wallpaper.detail;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import bindings.WallpaperSetBinding;

/** Background work of the set-as page; type 1 sets the bitmap as wallpaper for the target (null: both) and tells the page. */
public final class SetWallpaperTask implements Runnable {
    private final WallpaperSetAsFragment fragment;
    private final Bitmap bitmap;
    private final Integer position;
    private final int type;

    public SetWallpaperTask(WallpaperSetAsFragment fragment, Bitmap bitmap, Integer position, int type) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.position = position;
        this.type = type;
    }

    @Override
    public void run() {
        if (type != 1) return;
        boolean ok;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(fragment.requireContext().getApplicationContext());
            if (position != null && Build.VERSION.SDK_INT >= 24) manager.setBitmap(bitmap, null, true, position);
            else manager.setBitmap(bitmap);
            ok = true;
        } catch (Exception e) {
            ok = false;
        }
        boolean done = ok;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fragment.isAdded()) return;
            ((WallpaperSetBinding) fragment.binding).progressBar.setVisibility(View.GONE);
            if (done && fragment.listener != null) fragment.listener.onSetAsSelected(position);
        });
    }
}
