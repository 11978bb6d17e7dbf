/* Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class; this empty one lets
 * WallpaperManager load at SDK 35. */
package android.app.wallpaper;

public final class WallpaperDescription {
}
