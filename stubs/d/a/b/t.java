/* Stand-in for Volley's VolleyError (named d.a.b.t in this build). */
package d.a.b;

public class t extends Exception {
    public t(Throwable cause) {
        super(cause);
    }
}
