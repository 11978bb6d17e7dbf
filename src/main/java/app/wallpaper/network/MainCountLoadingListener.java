/*
 * On its a callback it makes wallpaperProgressView visible again; MainSizeResponseListener and
 * MainWallpaperResponseListener hide that same view on success.
 */
package app.wallpaper.network;

import android.view.View;

import cars.wallpaper.carswallpapers.MainActivity;

import d.a.b.p.a_2;
import d.a.b.t;

/**
 * Error listeners for wallpaper count
 *
 */
public class MainCountLoadingListener implements a_2 {
    public final MainActivity activity;

    public MainCountLoadingListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        activity.wallpaperProgressView.setVisibility(View.VISIBLE);
    }
}
