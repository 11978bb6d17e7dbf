/*
 * Implements a with an empty body: any t is ignored, and the MainActivity passed to the
 * constructor is stored but never read.
 */
package app.wallpaper.network;

import cars.wallpaper.carswallpapers.MainActivity;

import d.a.b.p.a_2;
import d.a.b.t;

/**
 * Error listener that ignores errors
 *
 */
public class MainNoopErrorListener implements a_2 {
    public final MainActivity activity;

    public MainNoopErrorListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(t error)
    {
    }
}
