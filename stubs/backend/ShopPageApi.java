/* Stand-in for the app's backend (not served): a shop's pages as a buyer sees them, and the live
   and replay lists (prefixes shop/, live_room/, live_play_back/). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live rooms ("live_rooms"): status 1 coming, 2 live, 3 ended, 4 expired; live_price > 0 is a
 * paid room; goods_ids the goods shown in it. Replays ("live_replays"): live_id, shop_id, title,
 * live_img, video_url, live_price, create_time. "live_notice" rows (uid, live_id) are the start
 * reminders a viewer set; "live_paid" rows (uid, live_id) the rooms a viewer paid for.
 */
final class ShopPageApi {
    private static final int LIMIT = 10;
    private final Store store;

    ShopPageApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubBackend.Handler> routes) {
        routes.put("shop/factorydetail", this::factoryDetail);
        routes.put("shop/factorynew", this::factoryNew);
        routes.put("shop/shoparchive", this::archive);
        routes.put("shop/shopcategory", this::shopCategory);
        routes.put("shop/shopgoods", this::shopGoods);
        routes.put("live_room/liveList", this::liveList);
        routes.put("live_room/detail", this::liveDetail);
        routes.put("live_room/details", this::liveDetail);
        routes.put("live_room/setNotice", this::setNotice);
        routes.put("live_play_back/listDatas", this::replays);
        routes.put("live_play_back/getLiveBack", this::replays);
    }

    private JsonObject shopOrFail(long id) {
        JsonObject shop = store.byId("shops", id);
        if (shop == null || !Rows.approved(shop)) {
            throw new Fail("店铺不存在");
        }
        return shop;
    }

    private static <T> List<T> slice(List<T> rows, int page, int limit) {
        int from = Math.min(rows.size(), (page - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    /** The goods ids (as text) the viewer has looked at: the shop page marks them. */
    private JsonArray looked(JsonObject viewer) {
        JsonArray out = new JsonArray();
        if (viewer != null) {
            for (JsonObject h : store.where("browse_history", "uid", Store.text(viewer, "id"))) {
                out.add(Store.text(h, "goods_id"));
            }
        }
        return out;
    }

    /** GoodCBean: the shop header and its goods, newest first ("index") or best-selling ("hot"). */
    private Object factoryDetail(Req req) {
        JsonObject viewer = req.user();
        JsonObject shop = shopOrFail(req.num("shop_id", 0));
        List<JsonObject> goods = Rows.onSale(store, shop.get("id").getAsLong());
        if ("hot".equals(req.str("type", "index"))) {
            Collections.sort(goods, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Long.compare(Store.number(b, "sold_num"), Store.number(a, "sold_num"));
                }
            });
        }
        JsonArray lists = new JsonArray();
        for (JsonObject g : slice(goods, req.page(), LIMIT)) {
            lists.add(Rows.goods(store, g, viewer));
        }
        JsonObject out = new JsonObject();
        out.add("shopInfo", Rows.shop(store, shop, viewer, 0));
        out.add("goodList", looked(viewer));
        out.add("lists", lists);
        return out;
    }

    /** GoodCTwoBean: the shop's goods grouped by the day they were listed, newest day first. */
    private Object factoryNew(Req req) {
        JsonObject viewer = req.user();
        JsonObject shop = shopOrFail(req.num("shop_id", 0));
        List<JsonObject> goods = Rows.onSale(store, shop.get("id").getAsLong());
        Collections.sort(goods, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.text(b, "create_time").compareTo(Store.text(a, "create_time"));
            }
        });
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject g : goods) {
            String created = Store.text(g, "create_time");
            String day = created.length() >= 10 ? created.substring(0, 10) : created;
            if (!byDay.containsKey(day)) {
                byDay.put(day, new JsonArray());
            }
            byDay.get(day).add(Rows.goods(store, g, viewer));
        }
        JsonArray lists = new JsonArray();
        for (Map.Entry<String, JsonArray> e : slice(new ArrayList<>(byDay.entrySet()), req.page(), 5)) {
            JsonObject day = new JsonObject();
            day.addProperty("title", e.getKey());
            day.add("goodsList", e.getValue());
            lists.add(day);
        }
        JsonObject out = new JsonObject();
        out.add("goodList", looked(viewer));
        out.add("lists", lists);
        return out;
    }

    /** DPDABean: the shop profile, with the viewer's follow flag. */
    private Object archive(Req req) {
        JsonObject viewer = req.user();
        JsonObject shop = shopOrFail(req.num("shop_id", 0));
        JsonObject out = new JsonObject();
        for (String f : new String[]{"title", "person", "tel", "address", "shop_face", "shop_time"}) {
            out.addProperty(f, Store.text(shop, f));
        }
        out.addProperty("shop_type", Store.text(shop, "shop_type_title"));
        out.addProperty("city_text", city(Store.text(shop, "address")));
        out.addProperty("money", Store.text(shop, "deposit").isEmpty() ? "0.00" : Store.text(shop, "deposit"));
        out.addProperty("month_update", Store.number(shop, "month_update"));
        out.addProperty("sold_num", Store.number(shop, "sold_num"));
        out.addProperty("is_focus", viewer != null && Rows.focus(store, Rows.uid(viewer), shop.get("id").getAsLong()) != null ? 1 : 0);
        return out;
    }

    /** The city part of province·city·area·street. */
    private static String city(String address) {
        String[] parts = address.split("·");
        return parts.length > 2 ? parts[1] : "";
    }

    /** SPFLBean: the categories the shop has goods on sale in. */
    private Object shopCategory(Req req) {
        JsonObject shop = shopOrFail(req.num("shop_id", 0));
        Map<Long, JsonObject> cats = new LinkedHashMap<>();
        for (JsonObject g : Rows.onSale(store, shop.get("id").getAsLong())) {
            JsonObject c = store.byId("categories", Store.number(g, "category_id"));
            if (c != null && !cats.containsKey(c.get("id").getAsLong())) {
                JsonObject row = new JsonObject();
                row.add("category_id", c.get("id"));
                row.add("title", c.get("title"));
                cats.put(c.get("id").getAsLong(), row);
            }
        }
        JsonArray lists = new JsonArray();
        for (JsonObject row : slice(new ArrayList<>(cats.values()), req.page(), 20)) {
            lists.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    /** SPListBean: the shop's goods on sale in one category (0: all), by title keyword. */
    private Object shopGoods(Req req) {
        JsonObject viewer = req.user();
        JsonObject shop = shopOrFail(req.num("shop_id", 0));
        long categoryId = req.num("category_id", 0);
        String search = req.str("search", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Rows.onSale(store, shop.get("id").getAsLong())) {
            if ((categoryId == 0 || Store.number(g, "category_id") == categoryId) && Store.text(g, "title").contains(search)) {
                rows.add(g);
            }
        }
        JsonArray lists = new JsonArray();
        for (JsonObject g : slice(rows, req.page(), LIMIT)) {
            lists.add(Rows.goods(store, g, viewer));
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    private static boolean paidRoom(JsonObject room) {
        return Rows.money(Store.text(room, "live_price")).signum() > 0;
    }

    /**
     * ZBListBean: type 2 free rooms on air, 1 paid rooms on air, 3 rooms coming (room status 1
     * added, 2 live, 3 ended, 4 expired). With a session (the seller's live manager tabs: 1 paid,
     * 2 free, 3 preview) only the user's own rooms.
     */
    private Object liveList(Req req) {
        JsonObject viewer = req.user();
        boolean own = req.str("hashid") != null && viewer != null;
        if (viewer == null) {
            // the live tab asks without hashid: its uid still tells which paid rooms the viewer paid
            viewer = store.byId("users", req.num("uid", 0));
        }
        int type = (int) req.num("type", 2);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject room : store.table("live_rooms")) {
            long status = Store.number(room, "status");
            boolean keep = type == 3 ? status == 1 : status == 2 && paidRoom(room) == (type == 1);
            if (own) {
                keep &= Store.number(room, "uid") == Rows.uid(viewer);
            }
            if (keep) {
                rows.add(0, room);
            }
        }
        JsonArray lists = new JsonArray();
        for (JsonObject room : slice(rows, req.page(), LIMIT)) {
            lists.add(Rows.live(store, room, viewer));
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    /** ZBDetilBean: the room's shop, start time, share card and its goods (paged for "details"). */
    private Object liveDetail(Req req) {
        JsonObject viewer = req.user();
        JsonObject room = store.byId("live_rooms", req.num("id", 0));
        if (room == null) {
            throw new Fail("直播间不存在");
        }
        JsonObject shop = store.byId("shops", Store.number(room, "shop_id"));
        JsonObject info = new JsonObject();
        info.addProperty("shop_name", Store.text(shop, "shop_name"));
        info.addProperty("shop_face", Store.text(shop, "shop_face"));
        info.addProperty("shop_img", Store.text(room, "live_img"));
        info.addProperty("start_time", Store.text(room, "start_time"));
        info.addProperty("is_focus", viewer != null && Rows.focus(store, Rows.uid(viewer), Store.number(room, "shop_id")) != null ? 1 : 0);
        List<JsonObject> goods = new ArrayList<>();
        JsonArray ids = room.getAsJsonArray("goods_ids");
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject g = store.byId("goods", id.getAsLong());
                if (g != null && "1".equals(Store.text(g, "status"))) {
                    goods.add(g);
                }
            }
        }
        JsonArray lists = new JsonArray();
        for (JsonObject g : slice(goods, req.path.endsWith("details") ? req.page() : 1, req.path.endsWith("details") ? LIMIT : 100)) {
            JsonObject row = Rows.goods(store, g, viewer);
            // the preview's goods rows read these two names
            row.addProperty("goods_name", Store.text(g, "title"));
            row.addProperty("price", Store.text(g, "whole_price"));
            lists.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("liveInfo", info);
        out.add("shareInfo", Rows.share(Store.text(room, "title"), Store.text(room, "live_img"),
                Store.text(shop, "shop_name") + " " + Store.text(room, "start_time") + " 开播", ""));
        out.add("lists", lists);
        return out;
    }

    /** A start reminder for a coming room (set once per viewer). */
    private Object setNotice(Req req) {
        JsonObject user = req.requireUser();
        JsonObject room = store.byId("live_rooms", req.num("id", 0));
        if (room == null) {
            throw new Fail("直播间不存在");
        }
        if (Store.number(room, "status") != 1) {
            throw new Fail("直播已开始，无需提醒");
        }
        for (JsonObject n : store.where("live_notice", "uid", Store.text(user, "id"))) {
            if (Store.number(n, "live_id") == room.get("id").getAsLong()) {
                throw new Fail("已设置开播提醒");
            }
        }
        JsonObject n = new JsonObject();
        n.add("uid", user.get("id"));
        n.add("live_id", room.get("id"));
        store.insert("live_notice", n);
        return new JsonObject();
    }

    /**
     * SPHFBean / Live_BackBean: replays, newest first, of one shop or of all. The app sends its
     * page in "type" (listDatas) or "page" (getLiveBack).
     */
    private Object replays(Req req) {
        // listDatas comes without hashid: its uid still tells which paid replays the viewer paid
        JsonObject viewer = req.user() != null ? req.user() : store.byId("users", req.num("uid", 0));
        String shopId = req.str("shop_id", "").trim();
        String search = req.str("search", "").trim();
        int page = (int) Math.max(1, req.path.endsWith("listDatas") ? req.num("type", 1) : req.num("page", 1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.table("live_replays")) {
            if ((shopId.isEmpty() || shopId.equals("0") || shopId.equals(Store.text(r, "shop_id")))
                    && Store.text(r, "title").contains(search)) {
                rows.add(0, r);
            }
        }
        JsonArray lists = new JsonArray();
        for (JsonObject r : slice(rows, page, LIMIT)) {
            JsonObject shop = store.byId("shops", Store.number(r, "shop_id"));
            JsonObject row = new JsonObject();
            row.add("id", r.get("id"));
            row.add("live_record_id", r.get("id"));
            row.addProperty("live_id", Store.number(r, "live_id"));
            row.addProperty("uid", Store.number(shop, "uid"));
            row.addProperty("shop_id", Store.number(r, "shop_id"));
            row.addProperty("shop_name", Store.text(shop, "shop_name"));
            row.addProperty("shop_face", Store.text(shop, "shop_face"));
            row.addProperty("title", Store.text(r, "title"));
            row.addProperty("live_img", Store.text(r, "live_img"));
            row.addProperty("play_rtmp_url", Store.text(r, "video_url"));
            row.addProperty("play_hls_url", Store.text(r, "video_url"));
            String price = Store.text(r, "live_price").isEmpty() ? "0.00" : Store.text(r, "live_price");
            row.addProperty("live_price", price);
            row.addProperty("create_time", Store.text(r, "create_time"));
            row.addProperty("start_time", Store.text(r, "create_time"));
            row.addProperty("status", 3);
            row.addProperty("status_t", "回放");
            row.addProperty("watch_num", Store.number(r, "watch_num"));
            boolean paid = viewer != null && replayPaid(Rows.uid(viewer), r.get("id").getAsLong());
            row.addProperty("is_pay", paid || Rows.money(price).signum() == 0 ? 1 : 0);
            row.addProperty("share_title", Store.text(r, "title"));
            row.addProperty("share_img", Store.text(r, "live_img"));
            row.addProperty("share_content", Store.text(shop, "shop_name") + "的直播回放");
            row.addProperty("share_url", "");
            lists.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    private boolean replayPaid(long uid, long replayId) {
        for (JsonObject p : store.where("replay_paid", "uid", String.valueOf(uid))) {
            if (Store.number(p, "replay_id") == replayId) {
                return true;
            }
        }
        return false;
    }
}
