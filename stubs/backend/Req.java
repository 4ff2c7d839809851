/* Stand-in for the app's backend (not served): one request as a handler sees it. */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** The form and query fields of a request (the signature fields hash/time/apiId/platform are ignored). */
public final class Req {
    private final String host;
    public final String path;
    private final Map<String, String> params;
    private final Store store;

    Req(String host, String path, Map<String, String> params, Store store) {
        this.host = host == null ? "127.0.0.1" : host;
        this.path = path;
        this.params = params;
        this.store = store;
    }

    /** The field, or null when it was not sent. */
    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String fallback) {
        String v = params.get(name);
        return v == null ? fallback : v;
    }

    public long num(String name, long fallback) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("bad number in " + name + ": " + v);
        }
    }

    public int page() {
        return (int) Math.max(1, num("page", 1));
    }

    /** The user whose uid and hashid (from the last log-in) came with the request, or null. */
    public JsonObject user() {
        String hashid = params.get("hashid");
        JsonObject user = store.byId("users", num("uid", 0));
        if (user == null || hashid == null || !user.has("hashid") || !hashid.equals(user.get("hashid").getAsString())) {
            return null;
        }
        return user;
    }

    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw new Fail(StubBackend.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    /** This backend's own address as the app reaches it, ending with "/". */
    public String baseUrl() {
        return "http://" + host + "/";
    }
}
