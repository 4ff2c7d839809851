/* Stand-in for the app's backend (not served): the backend's state, kept in memory. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of JSON rows, each row with a numeric "id", seeded from /backend/seed.json: every top-level
 * array there is a table (users, shops, categories, goods, live_rooms, ...), and "config" holds the
 * app-wide settings. A table that the seed lacks starts empty on first use. Rows use the field names
 * of the app's beans, so a handler can answer with a row (or a copy of it) as it is.
 */
public final class Store {
    /**
     * Orders, live rooms and replays are paid for by their id alone (order/authOrder's tag), so
     * they take their ids from one sequence: no id names two of them.
     */
    private static final List<String> PAID_BY_ID = Arrays.asList("orders", "live_rooms", "live_replays");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final JsonObject config;
    /** Phone -> the SMS code last sent to it and not yet used. */
    final Map<String, String> smsCodes = new HashMap<>();

    private Store(JsonObject seed) {
        config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
    }

    public JsonObject config() {
        return config;
    }

    static Store seeded() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            byte[] bytes;
            if (in != null) {
                bytes = StubBackend.readAll(in);
            } else {
                bytes = Files.readAllBytes(new File("stubs/backend/seed.json").toPath());
            }
            return new Store(JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("backend seed /backend/seed.json not readable", e);
        }
    }

    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public JsonObject byId(String table, long id) {
        return find(table, "id", String.valueOf(id));
    }

    /** The first row whose field, read as text, equals value; or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (is(row, field, value)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (is(row, field, value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds the row with the next free id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        long max = 0;
        for (String t : PAID_BY_ID.contains(table) ? PAID_BY_ID : Collections.singletonList(table)) {
            for (JsonObject r : table(t)) {
                max = Math.max(max, r.get("id").getAsLong());
            }
        }
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    public static boolean is(JsonObject row, String field, String value) {
        JsonElement v = row.get(field);
        return v != null && !v.isJsonNull() && v.isJsonPrimitive() && v.getAsString().equals(value);
    }

    public static String text(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    public static long number(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    /** The paging container the app's list beans share: {page, limit, total, lists}. */
    public static JsonObject page(List<? extends JsonElement> rows, int page, int limit) {
        JsonArray lists = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            lists.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("limit", limit);
        out.addProperty("total", rows.size());
        out.add("lists", lists);
        return out;
    }
}
