/*
 * Holds an AllwallpaperofCategory but implements a with an empty body, so any t passed in is
 * dropped and the category screen stays as it was.
 */
package app.wallpaper.network;

import cars.wallpaper.carswallpapers.AllwallpaperofCategory;

import d.a.b.p.a_2;
import d.a.b.t;

/**
 * Error listeners for category wallpaper lists
 *
 */
public class CategoryErrorListener implements a_2 {
    public final AllwallpaperofCategory category;

    public CategoryErrorListener(AllwallpaperofCategory category)
    {
        this.category = category;
    }

    @Override
    public void a(t error) {
    }
}
