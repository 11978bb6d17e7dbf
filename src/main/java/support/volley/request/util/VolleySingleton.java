package support.volley.request.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.a.b.g;
import d.a.b.o;

/**
 * The app's one request queue; responses are delivered on the main thread.
 */
public class VolleySingleton {
    private static o requestQueue;

    public static synchronized o getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = new o(new g(new Handler(Looper.getMainLooper())));
        }
        return requestQueue;
    }
}
