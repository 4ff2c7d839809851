/* Stand-in for the app's backend (not served): the qiniu form upload that the app's upload_host
   setting points at, and the uploaded files themselves. */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /upload takes the qiniu SDK's multipart form (token, key, file), keeps the file, adds a
 * "pictures" row and answers {"pid", "url", "key"} as the bucket's callback would (no envelope).
 * GET /upload/files/ID gives the file back.
 */
final class UploadApi {
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private final Store store;
    private final Map<Long, byte[]> files = new HashMap<>();

    UploadApi(Store store) {
        this.store = store;
    }

    /** Answers the exchange when it is an upload or a file, else leaves it to the envelope routes. */
    boolean serves(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/upload/files/")) {
            byte[] body;
            synchronized (store) {
                body = files.get(parseId(path.substring("/upload/files/".length())));
            }
            send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body, "application/octet-stream");
            return true;
        }
        if (!path.equals("/upload") && !path.equals("/upload/")) {
            return false;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new HashMap<>();
        byte[] file = type != null && type.contains("boundary=")
                ? parse(StubBackend.readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9), fields)
                : null;
        JsonObject out = new JsonObject();
        int code = 200;
        synchronized (store) {
            if (file == null || file.length == 0) {
                code = 400;
                out.addProperty("error", "file is empty");
            } else if (fields.getOrDefault("token", "").split(":").length < 2) {
                code = 401;
                out.addProperty("error", "bad token");
            } else {
                JsonObject row = new JsonObject();
                row.addProperty("key", fields.getOrDefault("key", ""));
                row.addProperty("size", file.length);
                store.insert("pictures", row);
                long id = row.get("id").getAsLong();
                String host = exchange.getRequestHeaders().getFirst("Host");
                row.addProperty("url", "http://" + (host == null ? "127.0.0.1" : host) + "/upload/files/" + id);
                files.put(id, file);
                out.addProperty("pid", id);
                out.addProperty("url", row.get("url").getAsString());
                out.addProperty("key", row.get("key").getAsString());
            }
        }
        StubBackend.log("POST /upload -> " + code + " " + out);
        send(exchange, code, out.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        return true;
    }

    private static long parseId(String text) {
        return text.matches("\\d+") ? Long.parseLong(text) : -1;
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", "stub-" + System.nanoTime());
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Splits a multipart body: text parts go into fields, the part with a file name is returned. */
    private static byte[] parse(byte[] body, String boundary, Map<String, String> fields) {
        byte[] marker = ("--" + boundary.replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int headStart = start + marker.length + 2;
            int next = indexOf(body, marker, headStart);
            if (next < 0 || headStart >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                Matcher name = PART_NAME.matcher(head);
                if (head.contains("filename=")) {
                    file = content;
                } else if (name.find()) {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
        return file;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
