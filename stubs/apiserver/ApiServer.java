// Stand-in for the app's API server: a small HTTP backend on the JDK's HttpServer that keeps its state in memory.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    public static final int DEFAULT_PORT = 18080;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static boolean verbose;

    interface Route { Object handle(Req q); }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Fail(String code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail("10001", msg); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> page(List<?> all, Req q) {
        int size = q.size(), from = Math.min(all.size(), (q.page() - 1) * size), to = Math.min(all.size(), from + size);
        List<?> part = new ArrayList<>(all.subList(from, to));
        return m("records", part, "total", all.size(), "size", size, "current", q.page(), "pages", (all.size() + size - 1) / size);
    }

    static final class Req {
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Store.Upload> files = new LinkedHashMap<>();
        String token, msg = "success";
        Store.User user;

        String s(String k) { String v = form.get(k); return v == null ? "" : v.trim(); }

        boolean has(String k) { return !s(k).isEmpty(); }

        long l(String k, long d) {
            try {
                return Long.parseLong(s(k));
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(s(k));
                } catch (NumberFormatException e2) {
                    return d;
                }
            }
        }

        int i(String k, int d) { return (int) l(k, d); }

        String need(String k, String msg) { if (!has(k)) throw fail(msg); return s(k); }

        int page() { return Math.max(1, i("page", 1)); }

        int size() { return Math.max(1, Math.min(100, i("size", 12))); }

        Store.User need() { if (user == null) throw new Fail("401", "请先登录"); return user; }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService exec;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        new AccountRoutes(store).register(routes);
        RewardRoutes rewards = new RewardRoutes(store);
        rewards.register(routes);
        new ContentRoutes(store, rewards).register(routes);
        new ChatRoutes(store).register(routes);
        exec = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "api-stand-in-" + port);
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(exec);
        http.createContext("/", this::serve);
        http.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("API server stand-in cannot bind 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        exec.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return store.base + "/"; }

    public String lastCode(String target) {
        synchronized (store) {
            Store.Code c = store.codes.get(target);
            return c == null ? null : c.code;
        }
    }

    public String tokenFor(String account) {
        synchronized (store) {
            Store.User u = store.byAccount(account);
            if (u == null) u = store.byUid(account);
            return u == null ? null : store.login(u);
        }
    }

    public List<Map<String, Object>> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    public boolean signedIn(String token) {
        synchronized (store) {
            return store.byToken(token) != null;
        }
    }

    public long adClicks(long id) {
        synchronized (store) {
            return store.adClicks.getOrDefault(id, 0L);
        }
    }

    public void shiftDays(int days) {
        synchronized (store) {
            store.dayOffset += days;
        }
    }

    public static void main(String[] args) {
        verbose = true;
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("API server stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                serveGet(ex, path);
                return;
            }
            Req q = parse(ex);
            String key = path.replaceAll("^/+|/+$", "");
            Route r = routes.get(key);
            Map<String, Object> env;
            int status = 200;
            if (r == null) {
                status = 404;
                env = envelope("404", "接口不存在: " + key, null);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        q.user = store.byToken(q.token);
                        data = r.handle(q);
                    }
                    env = envelope("10000", q.msg, data == null ? Map.of() : data);
                } catch (Fail f) {
                    env = envelope(f.code, f.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env = envelope("500", "服务器内部错误: " + e, null);
                }
            }
            if (verbose) System.out.println("[api] " + key + " " + q.form + " -> " + env.get("code") + " " + env.get("message"));
            send(ex, status, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(String code, String msg, Object data) {
        return m("code", code, "message", msg, "data", data, "success", "10000".equals(code));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (ex.getRequestURI().getRawQuery() != null) decodeForm(ex.getRequestURI().getRawQuery(), q.form);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) parseMultipart(body, type, q);
        else decodeForm(new String(body, StandardCharsets.UTF_8), q.form);
        String t = ex.getRequestHeaders().getFirst("token");
        q.token = t != null && !t.isBlank() ? t.trim() : q.s("token");
        return q;
    }

    private static void decodeForm(String s, Map<String, String> out) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            out.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Req q) {
        String b = type.replaceAll("(?i).*boundary=", "").replaceAll(";.*", "").replace("\"", "").trim();
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), hdrEnd = indexOf(body, crlf2, start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            String name = header(headers, "name"), file = header(headers, "filename");
            if (file == null) q.form.put(name, new String(data, StandardCharsets.UTF_8));
            else {
                Store.Upload u = new Store.Upload();
                u.name = file;
                u.data = data;
                u.type = headers.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                if (u.type.equals(headers)) u.type = "application/octet-stream";
                q.files.put(name, u);
            }
            pos = next;
        }
    }

    private static String header(String headers, String attr) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("(?i)[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return mt.find() ? mt.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        byte[] body;
        String type;
        synchronized (store) {
            if (path.startsWith("/media/") && path.endsWith(".mp4")) {
                type = "video/mp4";
                body = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            } else if (path.startsWith("/media/")) {
                type = "image/png";
                body = images.computeIfAbsent(path, ApiServer::png);
            } else if (path.startsWith("/files/") && store.files.containsKey(path)) {
                Store.Upload u = store.files.get(path);
                type = u.type;
                body = u.data;
            } else {
                String html = page(path);
                if (html == null) {
                    send(ex, 404, "text/plain;charset=UTF-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                type = "text/html;charset=UTF-8";
                body = html.getBytes(StandardCharsets.UTF_8);
            }
        }
        send(ex, 200, type, body);
    }

    private String page(String path) {
        String title, text;
        if (path.equals("/")) {
            title = "API server stand-in";
            text = "Endpoints: " + new TreeSet<>(routes.keySet());
        } else if (path.startsWith("/pages/news/")) {
            var n = Store.arr(store.seed, "news").stream().filter(o -> ("/pages/news/" + Store.n(o, "id")).equals(path)).findFirst().orElse(null);
            if (n == null) return null;
            title = Store.s(n, "title");
            text = Store.s(n, "content");
        } else if (path.startsWith("/pay/") && store.orders.containsKey(path.substring(5))) {
            title = "订单支付";
            text = "订单 " + path.substring(5) + " 待支付。演示服务不接入真实支付渠道，订单将保持未支付状态。";
        } else if (path.startsWith("/pages/") && store.seed.getAsJsonObject("pages").has(path.substring(7))) {
            var p = store.seed.getAsJsonObject("pages").getAsJsonArray(path.substring(7));
            title = p.get(0).getAsString();
            text = p.get(1).getAsString();
        } else if (path.equals("/join")) {
            title = "加入群聊";
            text = "请在应用内扫码加入。";
        } else return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3><p>" + esc(text) + "</p></body></html>";
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static byte[] png(String path) {
        int w = 96, h = path.hashCode(), r = 120 + (h & 0x7f), g = 120 + (h >> 8 & 0x7f), b = 120 + (h >> 16 & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean dot = (x - 48) * (x - 48) + (y - 48) * (y - 48) < 576;
                raw.write(dot ? 255 : r);
                raw.write(dot ? 255 : g);
                raw.write(dot ? 255 : b);
            }
        }
        java.util.zip.Deflater d = new java.util.zip.Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[65536];
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(t);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
