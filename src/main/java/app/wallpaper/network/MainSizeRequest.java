/*
 * Request subclass for MainActivity whose h returns a new, empty HashMap on each call, just as
 * MainEmptyRequest does; the stored activity is not read.
 */
package app.wallpaper.network;

import cars.wallpaper.carswallpapers.MainActivity;

import d.a.b.p.a_2;
import d.a.b.p.b_2;
import d.a.b.v.h;

import java.util.HashMap;
import java.util.Map;

/**
 * Request without parameters
 *
 */
public class MainSizeRequest extends h {
    public final MainActivity activity;

    public MainSizeRequest(MainActivity activity, int method, String url, b_2 listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> h() {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }
}
