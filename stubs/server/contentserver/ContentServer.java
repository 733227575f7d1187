// Stand-in for the content server: a small local HTTP server answering the app's requests from stubs/data.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET api/categories, api/themes?category=K&page=N (from 1), api/theme?key=K and api/coolfonts?page=N
 * answer {errorCode, errorMsg, data}, 404 for an unknown key; files/... serves stubs/data/files, where
 * a theme's images and pack are named by its key. Answers carry URLs on the host the request came to.
 */
public final class ContentServer {
    private static final Pattern TOKEN = Pattern.compile("\"(?:[^\"\\\\]|\\\\.)*\"|[^\\s,:\\[\\]{}]+|\\S");
    private final Map<String, Object> data;
    private final Path files;
    private final HttpServer http;

    public static void main(String[] args) throws IOException {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Content server stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    @SuppressWarnings("unchecked")
    public static ContentServer start(int port, Path dir) throws IOException {
        Matcher m = TOKEN.matcher(new String(Files.readAllBytes(dir.resolve("content.json")), StandardCharsets.UTF_8));
        return new ContentServer((Map<String, Object>) parse(m, next(m)), dir.resolve("files").toAbsolutePath().normalize(), port);
    }

    private ContentServer(Map<String, Object> data, Path files, int port) throws IOException {
        this.data = data;
        this.files = files;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), query = x.getRequestURI().getRawQuery();
        Map<String, String> q = new HashMap<>();
        for (String p : query == null ? new String[0] : query.split("&")) {
            String[] kv = (p + "=").split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1].substring(0, kv[1].length() - 1), "UTF-8"));
        }
        String base = "http://" + x.getRequestHeaders().getFirst("Host") + "/files/", key = q.getOrDefault("key", "");
        Path f = files.resolve(path.substring(Math.min(path.length(), 7))).normalize();
        List<Object> out = new ArrayList<>();
        Map<String, Object> theme = find("themes", key);
        try {
            if (path.startsWith("/files/") && f.startsWith(files) && Files.isRegularFile(f)) {
                send(x, 200, Files.probeContentType(f), Files.readAllBytes(f));
            } else if (path.equals("/api/categories")) {
                for (Map<String, Object> c : list("categories")) out.add(pick(c, base, "name", "key"));
                reply(x, 200, "ok", out);
            } else if (path.equals("/api/themes") && find("categories", q.getOrDefault("category", "")) != null) {
                for (Map<String, Object> t : list("themes")) {
                    if (!((List<?>) t.get("categories")).contains(q.get("category"))) continue;
                    Map<String, Object> item = pick(t, base, "key", "pkg_name", "name", "preview");
                    item.put("title", item.remove("name"));
                    item.put("thumb_url", item.remove("preview"));
                    item.put("thumb_url_gif", "");
                    out.add(item);
                }
                reply(x, 200, "ok", page(out, q, "pageSize"));
            } else if (path.equals("/api/theme") && theme != null) {
                reply(x, 200, "ok", pick(theme, base, "key", "name", "pkg_name", "description", "icon", "preview", "download_url"));
            } else if (path.equals("/api/coolfonts")) {
                out.addAll(list("fonts"));
                reply(x, 200, "ok", Map.of("list", page(out, q, "fontPageSize")));
            } else {
                reply(x, 404, "not found: " + x.getRequestURI(), null);
            }
        } catch (NumberFormatException e) {
            reply(x, 400, "bad number: " + e.getMessage(), null);
        }
    }

    private List<Object> page(List<Object> all, Map<String, String> q, String sizeKey) {
        int size = ((Number) data.get(sizeKey)).intValue(), from = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size;
        if (from < 0) throw new NumberFormatException("page " + q.get("page"));
        return all.subList(Math.min(all.size(), from), Math.min(all.size(), from + size));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.get(name);
    }

    private Map<String, Object> find(String list, String key) {
        for (Map<String, Object> m : list(list)) if (key.equals(m.get("key"))) return m;
        return null;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String base, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        Object k = from.get("key");
        for (String f : fields) {
            String file = f.equals("icon") ? "images/" + k + "_icon.png" : f.equals("preview") ? "images/" + k + ".png"
                    : f.equals("download_url") ? "packs/" + k + ".zip" : null;
            m.put(f, file != null ? base + file : from.getOrDefault(f, ""));
        }
        return m;
    }

    private static void reply(HttpExchange x, int code, String msg, Object data) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code == 200 ? 0 : code);
        m.put("errorMsg", msg);
        if (data != null) m.put("data", data);
        send(x, code, "application/json", write(m).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    // Just enough JSON for the data file (no escapes but \" \\ \n \\uXXXX) and the answers.
    private static String next(Matcher m) {
        m.find();
        return m.group();
    }

    private static Object parse(Matcher m, String t) {
        if (t.equals("{") || t.equals("[")) {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            for (String v; !(v = next(m)).equals("}") && !v.equals("]"); ) {
                if (v.equals(",")) continue;
                if (t.equals("[")) list.add(parse(m, v));
                else map.put((String) parse(m, v), parse(m, next(m).equals(":") ? next(m) : ""));
            }
            return t.equals("{") ? map : list;
        }
        if (t.startsWith("\"")) {
            StringBuilder b = new StringBuilder();
            for (int i = 1; i < t.length() - 1; i++) {
                char c = t.charAt(i);
                if (c == '\\' && t.charAt(++i) == 'u') {
                    b.append((char) Integer.parseInt(t.substring(i + 1, i + 5), 16));
                    i += 4;
                } else b.append(c == '\\' ? (t.charAt(i) == 'n' ? '\n' : t.charAt(i)) : c);
            }
            return b.toString();
        }
        return t.equals("null") ? null : t.equals("true") || t.equals("false") ? (Object) Boolean.valueOf(t)
                : t.matches("-?\\d+") ? (Object) Long.valueOf(t) : (Object) Double.valueOf(t);
    }

    private static String write(Object v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof Map || v instanceof List) {
            boolean map = v instanceof Map;
            for (Object o : map ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                b.append(b.length() == 0 ? "" : ",");
                b.append(map ? write(((Map.Entry<?, ?>) o).getKey()) + ":" + write(((Map.Entry<?, ?>) o).getValue()) : write(o));
            }
            return map ? "{" + b + "}" : "[" + b + "]";
        }
        if (!(v instanceof String)) return String.valueOf(v);
        for (char c : ((String) v).toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return "\"" + b + "\"";
    }
}
