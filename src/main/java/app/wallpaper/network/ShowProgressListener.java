/*
 * On its a callback it makes the category screen's progressView visible; the category response
 * listeners hide that same view on success, so it stays up after a failure.
 */
package app.wallpaper.network;

import android.view.View;

import cars.wallpaper.carswallpapers.AllwallpaperofCategory;

import d.a.b.p.a_2;
import d.a.b.t;

/**
 * Error listeners for category wallpaper lists
 *
 */
public class ShowProgressListener implements a_2 {
    public final AllwallpaperofCategory category;

    public ShowProgressListener(AllwallpaperofCategory category)
    {
        this.category = category;
    }

    @Override
    public void a(t error) {
        category.progressView.setVisibility(View.VISIBLE);
    }
}
