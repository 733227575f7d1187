package android.app.wallpaper;

/** Only for tests: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which SDK 35 lacks. */
public final class WallpaperDescription {
}
