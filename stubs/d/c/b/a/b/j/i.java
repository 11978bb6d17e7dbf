/* Stand-in for a Google Play services helper (named d.c.b.a.b.j.i in this build) that
 * d.a.a.a.Utils calls: a null check and an error log. */
package d.c.b.a.b.j;

import android.util.Log;

public class i {
    /** Throws when the reference is null. */
    public static <T> T a(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** Logs the error. */
    public static void c(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
