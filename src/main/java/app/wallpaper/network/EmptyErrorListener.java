/*
 * Implements a with an empty body for the category paging request in LoadCategoryWallpapersTask;
 * the t is dropped and the stored category is never read.
 */
package app.wallpaper.network;

import cars.wallpaper.carswallpapers.AllwallpaperofCategory;

import d.a.b.p.a_2;
import d.a.b.t;

/**
 * Error listeners for category wallpaper lists
 *
 */
public class EmptyErrorListener implements a_2 {
    public final AllwallpaperofCategory category;

    public EmptyErrorListener(AllwallpaperofCategory category)
    {
        this.category = category;
    }

    @Override
    public void a(t error) {
    }
}
