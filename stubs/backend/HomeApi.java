/* Stand-in for the app's backend (not served): start-up endpoints of the Home/ prefix. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Reads "config": app (ver_num, is_force, describe, apk_url of the newest release: a link, or the
 * name of a row of table "files" that the backend serves), panel_version
 * and panel (the tab bar: nid, title, status), free_status (free shop plans offered, 0/1) and
 * live_online (the viewer-count factor of live rooms).
 */
final class HomeApi {
    private final Store store;

    HomeApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubBackend.Handler> routes) {
        routes.put("Home/system_check", this::systemCheck);
        routes.put("Home/getAppPanel", this::getAppPanel);
    }

    /**
     * SystemCheckBean. url is the newest release's download only when the app's version is older;
     * file is where the app fetches the tab-bar config (this backend's getAppPanel envelope, which the
     * app reads as LocalAppPanelModule) when config_version changed.
     */
    private Object systemCheck(Req req) {
        JsonObject app = store.config.getAsJsonObject("app");
        String newest = Store.text(app, "ver_num");
        JsonObject version = new JsonObject();
        version.addProperty("ver_num", newest);
        version.addProperty("is_force", Store.text(app, "is_force"));
        version.addProperty("describe", Store.text(app, "describe"));
        version.addProperty("terminal", "3");
        JsonObject check = new JsonObject();
        check.add("version", version);
        check.addProperty("url", older(req.str("version", ""), newest) ? download(req, Store.text(app, "apk_url")) : "");
        check.addProperty("config_version", Store.text(store.config, "panel_version"));
        check.addProperty("file", req.baseUrl() + "Home/getAppPanel");
        return check;
    }

    /** A bare file name in apk_url is a row of table "files", served under files/. */
    private static String download(Req req, String apkUrl) {
        return apkUrl.isEmpty() || apkUrl.contains("://") ? apkUrl : req.baseUrl() + "files/" + apkUrl;
    }

    /** AppPanelModule: buttons.bottom in display order (titles Base64, as the app decodes them) and extend. */
    private Object getAppPanel(Req req) {
        JsonArray bottom = new JsonArray();
        for (JsonElement e : store.config.getAsJsonArray("panel")) {
            JsonObject tab = e.getAsJsonObject();
            JsonObject button = new JsonObject();
            button.add("nid", tab.get("nid"));
            button.addProperty("title", Base64.getEncoder().encodeToString(
                    Store.text(tab, "title").getBytes(StandardCharsets.UTF_8)));
            button.add("status", tab.get("status"));
            bottom.add(button);
        }
        JsonObject buttons = new JsonObject();
        buttons.add("bottom", bottom);
        JsonObject shop = new JsonObject();
        shop.addProperty("free_status", Store.number(store.config, "free_status"));
        JsonObject live = new JsonObject();
        live.addProperty("online", Store.number(store.config, "live_online"));
        JsonObject extend = new JsonObject();
        extend.add("shop", shop);
        extend.add("live", live);
        JsonObject panel = new JsonObject();
        panel.add("buttons", buttons);
        panel.add("extend", extend);
        return panel;
    }

    /** Compares dotted versions number by number ("5.1.9" is older than "5.1.12"). */
    static boolean older(String version, String than) {
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static long parse(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
