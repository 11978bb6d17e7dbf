// A stand-in for the app's PHP backend, which can't be had here. The tests and the start
// command use it: it serves the endpoints the app calls, computing every answer from
// stubs/backend/data.json and the images in stubs/backend/image/.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend {
    /** The app's MAIN_URL string resource is "http://localhost:8765/". */
    public static final int PORT = 8765;
    private static final Path DIR = Path.of("stubs", "backend");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"([^\"\\\\]*)\"|-?\\d+)");
    private static HttpServer server;

    /** Starts the server on localhost:PORT once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            s.createContext("/", StubBackend::handle);
            s.setExecutor(pool);
            // Started from a daemon thread, so the server's dispatcher thread is a daemon too.
            pool.submit(s::start).get();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start stub backend on port " + PORT, e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith("/admin/image/") ? path.substring("/admin/image/".length()) : null;
            boolean safeName = name != null && name.matches("[\\w.-]+") && !name.contains("..");
            Path file = safeName ? DIR.resolve("image").resolve(name) : null;
            String json = name == null ? answer(path, params(ex)) : null;
            if (file != null && Files.isRegularFile(file)) {
                send(ex, 200, "image/png", Files.readAllBytes(file));
            } else if (json != null) {
                send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The JSON answer for one endpoint, read afresh from data.json; null for an unknown path. */
    private static String answer(String path, Map<String, String> p) throws IOException {
        Map<String, List<Map<String, Object>>> data = readData();
        List<Map<String, Object>> walls = data.get("wallpapers");
        List<Map<String, Object>> inCategory =
                walls.stream().filter(w -> w.get("category").equals(p.get("category"))).toList();
        return switch (path) {
            case "/startdetail.php" -> toJson(data.get("settings"));
            case "/getcategory.php" -> toJson(data.get("categories"));
            case "/totalsize.php" -> toJson(List.of(Map.of("size", String.valueOf(walls.size()))));
            case "/totalsizecatwise.php" -> toJson(List.of(Map.of("size", String.valueOf(inCategory.size()))));
            case "/allwallpaperget.php" -> toJson(page(walls, p.get("num"), data.get("settings")));
            case "/wallpapercatwise.php" -> toJson(page(inCategory, p.get("num"), data.get("settings")));
            default -> null;
        };
    }

    /** At most adperwallpaper items of the list, starting at index num (0 when missing or bad). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, String num,
            List<Map<String, Object>> settings) {
        int size = settings.stream().filter(m -> m.containsKey("adperwallpaper"))
                .mapToInt(m -> (Integer) m.get("adperwallpaper")).findFirst().orElse(24);
        int from = num != null && num.trim().matches("\\d{1,9}") ? Integer.parseInt(num.trim()) : 0;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    // data.json is valid JSON kept line-oriented: each section opens with a `"name": [` line and
    // holds one flat object per line, whose values are plain strings (no escapes) or integers.
    private static Map<String, List<Map<String, Object>>> readData() throws IOException {
        Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
        List<Map<String, Object>> section = null;
        for (String line : Files.readAllLines(DIR.resolve("data.json"), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.endsWith("[")) {
                section = new ArrayList<>();
                data.put(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')), section);
            } else if (line.startsWith("{") && section != null) {
                Map<String, Object> obj = new LinkedHashMap<>();
                Matcher m = FIELD.matcher(line);
                while (m.find()) {
                    obj.put(m.group(1), m.group(3) != null ? m.group(3) : Integer.valueOf(m.group(2)));
                }
                section.add(obj);
            }
        }
        return data;
    }

    private static String toJson(List<Map<String, Object>> list) {
        StringJoiner array = new StringJoiner(",", "[", "]");
        for (Map<String, Object> obj : list) {
            StringJoiner fields = new StringJoiner(",", "{", "}");
            obj.forEach((k, v) -> fields.add("\"" + k + "\":" + (v instanceof String ? "\"" + v + "\"" : v)));
            array.add(fields.toString());
        }
        return array.toString();
    }

    /** Form fields from the query string and, for POST, the url-encoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            String[] kv = pair.split("=", 2);
            if (!pair.isEmpty()) {
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
