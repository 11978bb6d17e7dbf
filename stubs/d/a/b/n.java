/* Stand-in for Volley's Request (named d.a.b.n in this build), which can't be had here: the
 * members this app calls, and what the stand-in queue d.a.b.o needs to send it. */
package d.a.b;

import android.util.Log;

import java.util.Map;

public abstract class n<T> {
    /** Volley's method codes: 0 is GET, 1 is POST. */
    public final int method;
    public final String url;
    public final p.a_2 errorListener;
    /** The retry policy: timeout, retries and backoff. */
    public f n_2 = new f(2500, 1, 1.0F);

    public n(int method, String url, p.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** The form fields posted with the request; none by default. */
    public Map<String, String> h() {
        return null;
    }

    /** Turns the response body into the result that is delivered. */
    public abstract p<T> parse(byte[] body);

    /** Whether the request was cancelled: nothing here cancels one. */
    public boolean l() {
        return false;
    }

    /** Adds a marker to the request's log. */
    public void a(String marker) {
        Log.v("Volley", marker + " " + url);
    }

    /** Finishes the request. */
    public void b(String reason) {
        a(reason);
    }

    /** Marks the response as delivered. */
    public void n() {
        a("delivered");
    }

    /** Hands a failure to the error listener. */
    public void a(t error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }
}
