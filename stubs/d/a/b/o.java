/* Stand-in for Volley's RequestQueue (named d.a.b.o in this build), which can't be had here: sends
 * each request over HTTP on a worker thread (a POST carries the request's h() as a form), retries
 * as its policy f allows, and hands the result to the delivery q. */
package d.a.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class o {
    public final q delivery;
    private final ExecutorService network = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "volley-network");
        thread.setDaemon(true);
        return thread;
    });

    public o(q delivery) {
        this.delivery = delivery;
    }

    /** Queues the request. */
    public <T> n<T> a(n<T> request) {
        request.a("add-to-queue");
        network.execute(() -> perform(request));
        return request;
    }

    private <T> void perform(n<T> request) {
        f policy = request.n_2;
        while (true) {
            try {
                delivery.a(request, request.parse(send(request, policy.a)));
                return;
            } catch (IOException e) {
                // f: a is the timeout, b the retries made, c the retries allowed, d the backoff
                policy.b++;
                policy.a += (int) (policy.a * policy.d);
                if (policy.b > policy.c) {
                    delivery.a(request, p.error(new t(e)));
                    return;
                }
                request.a("retry");
            }
        }
    }

    private static byte[] send(n<?> request, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        try {
            if (request.method == 1) {
                StringBuilder form = new StringBuilder();
                Map<String, String> params = request.h();
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        form.append(form.length() == 0 ? "" : "&")
                                .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    }
                }
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + request.url);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }
}
