/*
 * Type 1 sets the bitmap through WallpaperManager on the thread that runs it. It then posts to the
 * main looper to hide the fragment's progress bar and, on success, to pass the target to the
 * fragment's listener; other types do nothing.
 */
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
    private final Integer setAsType;
    private final int type;

    public SetWallpaperTask(WallpaperSetAsFragment fragment, Bitmap bitmap, Integer setAsType, int type) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.setAsType = setAsType;
        this.type = type;
    }

    @Override
    public void run() {
        if (type != 1) return;
        boolean ok;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(fragment.requireContext().getApplicationContext());
            // The flags form of setBitmap exists only from API 24 (N), so an older device, or a
            // null target, uses the single-argument call.
            if (setAsType != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) manager.setBitmap(bitmap, null, true, setAsType);
            else manager.setBitmap(bitmap);
            ok = true;
        } catch (Exception e) {
            // Any exception counts as a failure: the listener is not told, but the progress bar
            // still hides.
            ok = false;
        }
        boolean done = ok;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Nothing is touched if the fragment is no longer added when the post runs.
            if (!fragment.isAdded()) return;
            ((WallpaperSetBinding) fragment.binding).progressBar.setVisibility(View.GONE);
            if (done && fragment.listener != null) fragment.listener.onSetAsSelected(setAsType);
        });
    }
}
