/*
 * Builds a one-entry map for MainActivity: the key num holds how many wallpapers the activity's
 * list contains at the moment h is called.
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
public class AllWallpapersRequest extends h {
    public final MainActivity activity;

    public AllWallpapersRequest(MainActivity activity, int method, String url, b_2 listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> h() {
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with "" turns the int into its decimal text, so an empty list gives "0"
        // and 20 loaded wallpapers give "20".
        map.put("num", "" + activity.wallpapers.size());
         return map;
    }
}
