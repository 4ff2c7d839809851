/* Stand-in for qiniu's upload service (not served): the form upload that the qiniu SDK posts to its
   zone's host, which the app points at this backend (the host of its base_url setting). */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * POST / (multipart: token, key, file) checks the upload token that Upload/getqiniutoken gave (its
 * put policy's scope is config qiniu_bucket, its deadline not passed), keeps the file, adds a row
 * of "pictures" (id, key, url, fsize) and answers the policy's returnBody with $(key), $(fname),
 * $(fsize), $(bucket), $(mimeType) and this stand-in's $(pid) and $(url) filled in. Errors answer
 * as qiniu does: a status code and {"error": ...}. GET /qiniu/KEY gives a kept file back.
 */
final class QiniuUpload {
    private static final String FILES = "/qiniu/";
    private final Store store;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    QiniuUpload(Store store) {
        this.store = store;
    }

    /** Answers the exchange when it is a form upload or a kept file; false leaves it to the API routes. */
    boolean serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(FILES)) {
            String key = URLDecoder.decode(path.substring(FILES.length()), "UTF-8");
            byte[] file;
            synchronized (store) {
                file = files.get(key);
            }
            reply(exchange, file == null ? 404 : 200, file == null ? "application/json" : types.get(key),
                    file == null ? error("file not found") : file);
            return true;
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !path.equals("/") || type == null
                || !type.startsWith("multipart/form-data")) {
            return false;
        }
        Map<String, String> fields = new HashMap<>();
        Map<String, String> fileInfo = new HashMap<>();
        byte[] file = parse(type, StubBackend.readAll(exchange.getRequestBody()), fields, fileInfo);
        int status = 200;
        byte[] body;
        synchronized (store) {
            try {
                body = store(fields, fileInfo, file, exchange.getRequestHeaders().getFirst("Host"))
                        .getBytes(StandardCharsets.UTF_8);
            } catch (Fail f) {
                status = f.code;
                body = error(f.getMessage());
            }
        }
        StubBackend.log("POST / (upload " + fields.get("key") + ") -> " + status);
        reply(exchange, status, "application/json", body);
        return true;
    }

    private String store(Map<String, String> fields, Map<String, String> fileInfo, byte[] file, String host) {
        JsonObject policy = policy(fields.get("token"));
        String bucket = Store.text(store.config, "qiniu_bucket");
        if (!Store.text(policy, "scope").split(":")[0].equals(bucket)) {
            throw new Fail(401, "incorrect bucket");
        }
        if (Store.number(policy, "deadline") < System.currentTimeMillis() / 1000) {
            throw new Fail(401, "expired token");
        }
        if (file == null) {
            throw new Fail("file is not specified in multipart");
        }
        String key = fields.get("key");
        if (key == null || key.isEmpty()) {
            key = UUID.randomUUID().toString();
        }
        if (files.containsKey(key)) {
            throw new Fail(614, "file exists");
        }
        String mime = fileInfo.getOrDefault("type", "application/octet-stream");
        files.put(key, file);
        types.put(key, mime);
        JsonObject picture = new JsonObject();
        picture.addProperty("key", key);
        try {
            picture.addProperty("url", "http://" + (host == null ? "127.0.0.1" : host) + FILES
                    + URLEncoder.encode(key, "UTF-8").replace("+", "%20"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        picture.addProperty("fsize", file.length);
        store.insert("pictures", picture);
        String returnBody = Store.text(policy, "returnBody");
        if (returnBody.isEmpty()) {
            returnBody = "{\"hash\":\"$(etag)\",\"key\":\"$(key)\"}";
        }
        return returnBody.replace("$(key)", key)
                .replace("$(etag)", Integer.toHexString(java.util.Arrays.hashCode(file)))
                .replace("$(fname)", fileInfo.getOrDefault("name", ""))
                .replace("$(fsize)", String.valueOf(file.length))
                .replace("$(bucket)", bucket)
                .replace("$(mimeType)", mime)
                .replace("$(pid)", picture.get("id").getAsString())
                .replace("$(url)", Store.text(picture, "url"));
    }

    /** The put policy of a token "accessKey:signature:urlsafe-base64(policy)". */
    private static JsonObject policy(String token) {
        String[] parts = token == null ? new String[0] : token.split(":", -1);
        try {
            if (parts.length == 3) {
                return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // falls through to the refusal below
        }
        throw new Fail(401, "bad token");
    }

    /** Reads the fields of a multipart body; returns the bytes of its file part (name and type into fileInfo). */
    private static byte[] parse(String contentType, byte[] body, Map<String, String> fields, Map<String, String> fileInfo) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
                fileInfo.put("name", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                if (head.matches("(?si).*content-type:\\s*([^\r\n]+).*")) {
                    fileInfo.put("type", head.replaceAll("(?si).*content-type:\\s*([^\r\n]+).*", "$1").trim());
                }
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static byte[] error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
