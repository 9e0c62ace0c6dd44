package android.app.wallpaper;

/** The host's part: an Android 16 class named by Robolectric's WallpaperManager shadow, missing from SDK 35. */
public final class WallpaperDescription {
}
