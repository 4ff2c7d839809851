/* Stand-in for the app's backend (not served): the media files (goods pictures and videos) that the
   rows name by address, served as bytes under /media/, and the storage host's ?avinfo media-info query. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * GET /media/NAME answers the file's bytes when a goods, replay or picture row names it; other
 * names are 404. A file's bytes are made from its name, so
 * the same name always gives the same file: a picture (.jpg, .png) is a plain square of one colour,
 * any other file 64 KiB (enough for a download to report progress).
 * NAME?avinfo answers the file's media info as JSON.
 */
final class MediaFiles {
    static final int SIZE = 64 * 1024;

    private final Store store;

    MediaFiles(Store store) {
        this.store = store;
    }

    static byte[] bytes(String name) {
        if (name.endsWith(".jpg") || name.endsWith(".png")) {
            return picture(name);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(SIZE);
        byte[] unit = ("PZMEDIA " + name + "\n").getBytes(StandardCharsets.UTF_8);
        while (out.size() < SIZE) {
            out.write(unit, 0, Math.min(unit.length, SIZE - out.size()));
        }
        return out.toByteArray();
    }

    private static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.4f, 0.85f));
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private JsonObject named(String path) {
        synchronized (store) {
            for (String table : new String[]{"goods", "live_replays", "pictures"}) {
                for (JsonObject row : store.table(table)) {
                    if (mentions(row, path)) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    /** The storage host's ?avinfo answer: one h264 stream of the size the row keeps (720x1280 when none). */
    private static byte[] avinfo(JsonObject row) {
        long width = Store.number(row, "video_width");
        long height = Store.number(row, "video_height");
        JsonObject stream = new JsonObject();
        stream.addProperty("codec_type", "video");
        stream.addProperty("codec_name", "h264");
        stream.addProperty("width", width > 0 && height > 0 ? width : 720);
        stream.addProperty("height", width > 0 && height > 0 ? height : 1280);
        JsonArray streams = new JsonArray();
        streams.add(stream);
        JsonObject out = new JsonObject();
        out.add("streams", streams);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static boolean mentions(JsonObject row, String path) {
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            JsonElement v = field.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains(path)) {
                return true;
            }
        }
        return false;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject row = "GET".equals(exchange.getRequestMethod()) && path.length() > "/media/".length() ? named(path) : null;
        boolean found = row != null;
        boolean info = found && "avinfo".equals(exchange.getRequestURI().getQuery());
        byte[] body = info ? avinfo(row) : found ? bytes(path.substring("/media/".length())) : new byte[0];
        StubBackend.log("GET " + path + (info ? "?avinfo" : "") + " -> " + (found ? 200 : 404));
        exchange.getResponseHeaders().add("Content-Type", info ? "application/json" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
