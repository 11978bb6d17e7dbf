/*
 * A Runnable that, while the category screen is in the foreground, queues a method-1 request to
 * wallpapercatwise.php under MAIN_URL and then hides loadMoreProgress either way.
 * CategoryWallpapersRequest supplies num and category, CategoryNextPageResponseListener appends
 * the reply, and EmptyErrorListener drops failures.
 */
package app.wallpaper.network;

import android.view.View;

import cars.wallpaper.carswallpapers.AllwallpaperofCategory;
import cars.wallpaper.carswallpapers.R;

public class LoadCategoryWallpapersTask implements Runnable
{
    public final AllwallpaperofCategory category;

    public LoadCategoryWallpapersTask(AllwallpaperofCategory category)
    {
        this.category = category;
    }

    @Override
    public void run()
    {
        if(category.isInForeground)
            startVolleyCategoryWallpapers(category);
        // Hidden even when nothing was queued, so the spinner does not stay up while the screen is
        // out of the foreground.
        category.loadMoreProgress.setVisibility(View.GONE);
    }

    private static void startVolleyCategoryWallpapers(AllwallpaperofCategory category)
    {
        d.a.b.o queue = support.volley.request.util.VolleySingleton.getRequestQueue(category);
        // method 1 is POST
        d.a.b.n request = new CategoryWallpapersRequest(category, 1,
                category.getResources().getString(R.string.MAIN_URL) + "wallpapercatwise.php",
                new CategoryNextPageResponseListener(category),
                new EmptyErrorListener(category));
        request.n_2 = new d.a.b.f(5000, 1, 1f);
        queue.a(request);
    }
}
