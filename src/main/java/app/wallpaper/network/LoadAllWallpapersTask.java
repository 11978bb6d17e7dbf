/*
 * A Runnable that, while MainActivity is in the foreground, queues a method-1 request to
 * allwallpaperget.php under MAIN_URL, then hides loadMoreProgress either way. AllWallpapersRequest
 * supplies the list size as num, MainWallpaperResponseListener handles the reply and
 * MainNextPageErrorListener the failure.
 */
package app.wallpaper.network;

import android.view.View;

import cars.wallpaper.carswallpapers.MainActivity;
import cars.wallpaper.carswallpapers.R;

/**
 * Loads more wallpapers when enabled, then hides the load-more progress view
 *
 */
public class LoadAllWallpapersTask implements Runnable
{
    public final MainActivity activity;

    public LoadAllWallpapersTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if(activity.isInForeground)
            startVolleyWallpapers(activity);
        // Runs whether or not a request was queued, so the load-more spinner hides even when the
        // activity is in the background.
        activity.loadMoreProgress.setVisibility(View.GONE);
    }

    private static void startVolleyWallpapers(MainActivity activity)
    {
        d.a.b.o queue = support.volley.request.util.VolleySingleton.getRequestQueue(activity);
        // method 1 is POST
        d.a.b.n request = new AllWallpapersRequest(activity, 1,
                activity.getResources().getString(R.string.MAIN_URL) + "allwallpaperget.php",
                new MainWallpaperResponseListener(activity),
                new MainNextPageErrorListener(activity));
        request.n_2 = new d.a.b.f(5000, 1, 1f);
        queue.a(request);
    }
}
