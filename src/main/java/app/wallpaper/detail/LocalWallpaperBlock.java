/*
 * Picks a drawable id for the wallpaper. On a new single-thread executor it decodes that drawable
 * and runs a type-1 SetWallpaperTask with it. invoke returns Unit without waiting for that work,
 * and the continuation argument is not kept.
 */
package app.wallpaper.detail;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.bralerix.data.model.wallpaper.Wallpaper;

import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import utils.ResourceUtils;

/** The set-as block for a wallpaper without an image URL: its local image (the drawable named by its title), else the default. */
public final class LocalWallpaperBlock implements Function2<Object, Object, Object> {
    private final Wallpaper wallpaper;
    private final WallpaperSetAsFragment fragment;
    private final Integer setAsType;

    public LocalWallpaperBlock(Wallpaper wallpaper, WallpaperSetAsFragment fragment, Integer setAsType, Object continuation) {
        this.wallpaper = wallpaper;
        this.fragment = fragment;
        this.setAsType = setAsType;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Resources res = fragment.getResources();
        // A null title gives 0, and so does a title with no drawable of that name in the app's
        // package, since getIdentifier returns 0 when nothing matches; 0 then selects
        // ResourceUtils' default id.
        int id = wallpaper.title == null ? 0 : res.getIdentifier(wallpaper.title, "drawable", fragment.requireContext().getPackageName());
        int resId = id != 0 ? id : ResourceUtils.getDefaultWallpaperId(res);
        Executors.newSingleThreadExecutor().submit(() -> new SetWallpaperTask(fragment, BitmapFactory.decodeResource(res, resId), setAsType, 1).run());
        return Unit.INSTANCE;
    }
}
