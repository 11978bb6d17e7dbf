/* Stand-in for Volley's Response (named d.a.b.p in this build) and its listeners. */
package d.a.b;

public class p<T> {
    /** The result, when there is no error. */
    public final T a;
    /** The error, or null. */
    public final t c;
    /** Whether more responses follow for the same request. */
    public boolean d;

    private p(T result, t error) {
        this.a = result;
        this.c = error;
    }

    public static <T> p<T> success(T result) {
        return new p<>(result, null);
    }

    public static <T> p<T> error(t error) {
        return new p<>(null, error);
    }

    /** The error listener. */
    public interface a_2 {
        void a(t error);
    }

    /** The response listener. */
    public interface b_2<T> {
        void a(T response);
    }
}
