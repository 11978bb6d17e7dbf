/*
 * Used by LoadAllWallpapersTask for its paging request; the a callback is empty, so a failure
 * changes nothing and the activity reference is never read.
 */
package app.wallpaper.network;

import cars.wallpaper.carswallpapers.MainActivity;

import d.a.b.p.a_2;
import d.a.b.t;

/**
 * Error listeners for all wallpapers
 *
 */
public class MainNextPageErrorListener implements a_2 {
    public final MainActivity activity;

    public MainNextPageErrorListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
    }
}
