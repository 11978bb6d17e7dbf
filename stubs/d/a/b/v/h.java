/* Stand-in for Volley's StringRequest (named d.a.b.v.h in this build): the body is read as UTF-8. */
package d.a.b.v;

import d.a.b.n;
import d.a.b.p;

import java.nio.charset.StandardCharsets;

public class h extends n<String> {
    public final p.b_2<String> listener;

    public h(int method, String url, p.b_2<String> listener, p.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public p<String> parse(byte[] body) {
        return p.success(new String(body, StandardCharsets.UTF_8));
    }

    /** Hands the response to the listener. */
    public void c(String response) {
        if (listener != null) {
            listener.a(response);
        }
    }
}
