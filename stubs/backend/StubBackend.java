/* Stand-in for the app's backend (not served): a small HTTP server on 127.0.0.1 that answers the
   requests of the app's *Methods classes from state kept in memory (seeded from seed.json), in the
   {code, msg, data} envelope that BaseMethods unwraps. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes "prefix/endpoint" paths (the methods class's getHttpUrl() plus the UserService path, e.g.
 * "User/mobileSmsLogin") to one handler method each. A handler returns the reply's data, or throws
 * {@link Fail} for a failure envelope. Controllers register their routes in the constructor below.
 */
public final class StubBackend {
    public static final int OK = 200;
    public static final int FAIL = 400;
    public static final int NOT_LOGGED_IN = 401;
    public static final int NOT_FOUND = 404;
    public static final int DEFAULT_PORT = 18080;

    /** One endpoint: returns the envelope's data (any Gson-serialisable value, null allowed). */
    public interface Handler {
        Object handle(Req req);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    private final QiniuUpload upload;

    private StubBackend(int port) throws IOException {
        store = Store.seeded();
        new UserApi(store).register(routes);
        new HomeApi(store).register(routes);
        new CatalogApi(store).register(routes);
        new ShopPageApi(store).register(routes);
        new CartOrderApi(store).register(routes);
        new MineApi(store).register(routes);
        new SellerApi(store).register(routes);
        new GoodsManageApi(store).register(routes);
        new WalletApi(store).register(routes);
        new LiveApi(store).register(routes);
        upload = new QiniuUpload(store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.createContext("/media/", new MediaFiles(store)::serve);
        server.start();
        log("listening on http://127.0.0.1:" + port() + "/");
    }

    /** Held while this backend runs, so that runs on one machine take the port in turn. */
    private FileLock portLock;

    /** The backend this process runs, stopped first if a new one is started without it. */
    private static StubBackend running;

    public static synchronized StubBackend start(int port) {
        if (running != null) {
            running.stop();
        }
        try {
            FileChannel channel = FileChannel.open(new File(System.getProperty("java.io.tmpdir"),
                    "stub-backend-" + port + ".lock").toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            FileLock lock = channel.lock();
            StubBackend backend = new StubBackend(port);
            backend.portLock = lock;
            running = backend;
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public synchronized void stop() {
        if (running == this) {
            running = null;
        }
        server.stop(0);
        try {
            portLock.channel().close();
        } catch (IOException ignored) {
        }
        log("stopped");
    }

    /** The backend's state, for the start command and tests to look at or prepare. */
    public Store store() {
        return store;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last SMS code sent to this phone and not yet used, or null (what the SMS gateway would deliver). */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (upload.serve(exchange)) {
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            serveFile(exchange, path.substring("/files/".length()));
            return;
        }
        if (path.contains("/hybird/")) {
            servePage(exchange, path.substring(path.indexOf("/hybird/") + 1), exchange.getRequestURI().getRawQuery());
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            Req req = new Req(exchange.getRequestHeaders().getFirst("Host"), path, readParams(exchange), store);
            Handler handler = route(path);
            if (handler == null) {
                throw new Fail(NOT_FOUND, "unknown endpoint: " + path);
            }
            Object data;
            synchronized (store) {
                data = handler.handle(req);
            }
            envelope.addProperty("code", OK);
            envelope.addProperty("msg", "success");
            envelope.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
            envelope.add("data", null);
        } catch (RuntimeException e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "server error: " + e);
            envelope.add("data", null);
        }
        log(exchange.getRequestMethod() + " " + path + " -> " + envelope.get("code") + " " + envelope.get("msg").getAsString());
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The bytes of a row of table "files" (name, size): a zip header, then filler up to size, the way
     * an APK download looks to the app; 404 for an unknown name.
     */
    private void serveFile(HttpExchange exchange, String name) throws IOException {
        JsonObject file;
        synchronized (store) {
            file = store.find("files", "name", name);
        }
        if (file == null) {
            log("GET /files/" + name + " -> 404");
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = new byte[(int) Store.number(file, "size")];
        byte[] header = {'P', 'K', 3, 4};
        for (int i = 0; i < body.length; i++) {
            body[i] = i < header.length ? header[i] : (byte) (i % 251);
        }
        log("GET /files/" + name + " -> " + body.length + " bytes");
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The web pages the app opens from its base address (H5Url, hybird/article.html?id=N): a row of
     * table "pages" (path, with the query when the page has one; title; text) as a plain HTML page;
     * 404 for a path that no row names.
     */
    private void servePage(HttpExchange exchange, String path, String query) throws IOException {
        JsonObject page;
        synchronized (store) {
            page = query == null ? null : store.find("pages", "path", path + "?" + query);
            if (page == null) {
                page = store.find("pages", "path", path);
            }
        }
        log("GET /" + path + (query == null ? "" : "?" + query) + " -> " + (page == null ? 404 : 200));
        if (page == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String title = Store.text(page, "title");
        byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + Store.text(page, "text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Matches the whole path, then without leading segments, so a base_url with a path still routes. */
    private Handler route(String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        while (true) {
            Handler handler = routes.get(key);
            int slash = key.indexOf('/');
            if (handler != null || slash < 0) {
                return handler;
            }
            key = key.substring(slash + 1);
        }
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Port: the first argument, else the one in src/main/res/values/strings.xml's base_url, else 18080. */
    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        File strings = new File("src/main/res/values/strings.xml");
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (strings.exists()) {
            String xml = new String(Files.readAllBytes(strings.toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"base_url\">\\s*https?://[^:/<]+:(\\d+)").matcher(xml);
            if (m.find()) {
                port = Integer.parseInt(m.group(1));
            }
        }
        start(port);
    }
}
