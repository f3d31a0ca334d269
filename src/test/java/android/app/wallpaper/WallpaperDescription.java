// Host gap: Robolectric 4.18.1's WallpaperManager shadow names this API-36 class, which SDK 35
// lacks; an empty class lets WallpaperManager load.
package android.app.wallpaper;

/**
 * The package and class name must match exactly, since the class is resolved only by its full
 * name.
 */
public class WallpaperDescription {
}
