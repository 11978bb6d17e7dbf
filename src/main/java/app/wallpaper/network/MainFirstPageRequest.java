/*
 * Builds a one-entry map whose num key is the number of wallpapers MainActivity holds when h is
 * called, the same content AllWallpapersRequest builds.
 */
package app.wallpaper.network;

import cars.wallpaper.carswallpapers.MainActivity;

import d.a.b.p.a_2;
import d.a.b.p.b_2;
import d.a.b.v.h;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the number of loaded wallpapers as parameter
 *
 */
public class MainFirstPageRequest extends h {
    public final MainActivity activity;

    public MainFirstPageRequest(MainActivity activity, int method, String url, b_2 listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> h()
    {
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with "" gives the count as decimal text, for example 12 becomes "12".
        map.put("num", "" + activity.wallpapers.size());
        return map;
    }
}
