/* Stand-in for the app's backend (not served): what a buyer browses — the home feed, search,
   the discover shop list, goods detail, daily specials, group buys, favourites, followed shops and
   footprints (prefixes Home/, goods/, goods_category/, sample/, group/, collection/, focus/, record/). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads "banners" (place top/center, img, urls), "hot_words" (word), goods rows with is_special
 * (daily specials) and is_group (group buys), "groups" (goods_id, uid of the leader, members: uids,
 * end_time in seconds, status 0 forming / 1 formed / 2 failed), "comments" (goods_id, uid, star,
 * comment, attr, reply, create_time), "collections", "focus", "browse_history" (uid, goods_id, time)
 * and "services" (the service promises: title, description, is_default).
 */
final class CatalogApi {
    private static final int LIMIT = 10;
    private final Store store;

    CatalogApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubBackend.Handler> routes) {
        routes.put("Home/index", this::index);
        routes.put("Home/factory", this::factory);
        routes.put("Home/shop", this::shopList);
        routes.put("Home/searchshop", this::search);
        routes.put("goods/detailDataNew", this::detail);
        routes.put("goods/listData", this::goodsList);
        routes.put("goods/listVideo", this::goodsList);
        routes.put("goods/get_service_description", this::services);
        routes.put("goods_category/categoryPage", this::categoryPage);
        routes.put("goods_category/getSecondCate", this::secondCate);
        routes.put("sample/getSampleCoatList", this::specials);
        routes.put("group/groupGoodsList", this::groupGoods);
        routes.put("group/groupDetail", this::groupDetail);
        routes.put("group/groupSuccessList", this::groupSuccessList);
        routes.put("collection/listData", this::collections);
        routes.put("collection/saveData", this::collect);
        routes.put("focus/focus", this::focus);
        routes.put("focus/listDataf", this::focusList);
        routes.put("record/browsehistory", this::browseHistory);
    }

    private JsonArray goodsArray(List<JsonObject> rows, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject g : rows) {
            out.add(Rows.goods(store, g, viewer));
        }
        return out;
    }

    private static <T> List<T> slice(List<T> rows, int page, int limit) {
        int from = Math.min(rows.size(), (page - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    private static boolean has(String text, String key) {
        return key == null || key.trim().isEmpty() || text.contains(key.trim());
    }

    private List<JsonObject> videos() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Rows.onSale(store, 0)) {
            if (!Store.text(g, "video_url").isEmpty()) {
                out.add(g);
            }
        }
        return out;
    }

    private List<JsonObject> specialGoods() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Rows.onSale(store, 0)) {
            if (Store.number(g, "is_special") == 1) {
                out.add(g);
            }
        }
        return out;
    }

    private int unread(JsonObject user) {
        int n = 0;
        if (user != null) {
            for (JsonObject m : store.where("messages", "uid", Store.text(user, "id"))) {
                n += Store.number(m, "status") == 0 ? 1 : 0;
            }
        }
        return n;
    }

    /** HomeOneBean2: banners, live rooms on air or coming, specials, and the page's short videos. */
    private Object index(Req req) {
        JsonObject viewer = req.user();
        JsonObject ad = new JsonObject();
        ad.add("top", new JsonArray());
        ad.add("center", new JsonArray());
        for (JsonObject b : store.table("banners")) {
            JsonObject item = new JsonObject();
            item.addProperty("img", Store.text(b, "img"));
            item.addProperty("urls", Store.text(b, "urls"));
            ad.getAsJsonArray("center".equals(Store.text(b, "place")) ? "center" : "top").add(item);
        }
        JsonArray live = new JsonArray();
        for (JsonObject room : store.table("live_rooms")) {
            long status = Store.number(room, "status");
            if (status == 1 || status == 2) {
                live.add(Rows.live(store, room, viewer));
            }
        }
        JsonObject out = new JsonObject();
        out.add("ad", ad);
        out.add("live", live);
        out.add("special", goodsArray(slice(specialGoods(), 1, 6), viewer));
        out.add("video", goodsArray(slice(videos(), req.page(), LIMIT), viewer));
        out.addProperty("unread", unread(viewer));
        return out;
    }

    /** ThreeBean: the top-level categories, the discover tab's filter tags. */
    private Object factory(Req req) {
        JsonArray tags = new JsonArray();
        for (JsonObject c : store.where("categories", "pid", "0")) {
            JsonObject tag = new JsonObject();
            tag.add("category_id", c.get("id"));
            tag.add("title", c.get("title"));
            tags.add(tag);
        }
        JsonObject out = new JsonObject();
        out.add("category", tags);
        return out;
    }

    private boolean inCategory(JsonObject goods, long categoryId) {
        JsonObject c = store.byId("categories", Store.number(goods, "category_id"));
        while (c != null) {
            if (c.get("id").getAsLong() == categoryId) {
                return true;
            }
            c = Store.number(c, "pid") == 0 ? null : store.byId("categories", Store.number(c, "pid"));
        }
        return false;
    }

    private boolean shopSells(JsonObject shop, long categoryId) {
        for (JsonObject g : Rows.onSale(store, shop.get("id").getAsLong())) {
            if (inCategory(g, categoryId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * TwoBean: approved shops by category tag, and where = {"search": keyword, "city": city}; the
     * city is a name or an id of "cities" (the app's region list), an unknown id filters nothing.
     */
    private Object shopList(Req req) {
        String search = "";
        String city = "";
        String where = req.str("where", "");
        if (!where.trim().isEmpty()) {
            try {
                JsonObject w = JsonParser.parseString(where).getAsJsonObject();
                search = Store.text(w, "search");
                city = Store.text(w, "city");
            } catch (RuntimeException e) {
                throw new Fail("where 格式错误");
            }
        }
        if (city.matches("\\d+")) {
            JsonObject named = store.byId("cities", Long.parseLong(city));
            city = named == null ? "" : Store.text(named, "area");
        }
        long categoryId = req.num("category_id", 0);
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject s : store.table("shops")) {
            if (Rows.approved(s) && has(Store.text(s, "shop_name") + Store.text(s, "title"), search)
                    && has(Store.text(s, "address"), city.replace("市", ""))
                    && (categoryId == 0 || shopSells(s, categoryId))) {
                shops.add(s);
            }
        }
        JsonArray lists = new JsonArray();
        for (JsonObject s : slice(shops, req.page(), LIMIT)) {
            lists.add(Rows.shop(store, s, req.user(), 4));
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    /**
     * SearchBean. shop is the kind (0: the hot words only, 1: goods, 2: videos, 3: shops), platform
     * the keyword, offset the page (0 counts as 1). A shop matches on name, trade, kind or address.
     */
    private Object search(Req req) {
        String kind = req.str("shop", "0");
        String key = req.str("platform", "").trim();
        int page = (int) Math.max(1, req.num("offset", 1));
        JsonObject viewer = req.user();
        JsonObject out = new JsonObject();
        JsonArray hot = new JsonArray();
        for (JsonObject w : store.table("hot_words")) {
            hot.add(Store.text(w, "word"));
        }
        out.add("hot", hot);
        List<JsonObject> goods = new ArrayList<>();
        List<JsonObject> video = new ArrayList<>();
        if (!"0".equals(kind) || !key.isEmpty()) {
            for (JsonObject g : Rows.onSale(store, 0)) {
                if (has(Store.text(g, "title") + Store.text(g, "goods_sn") + Store.text(g, "desc"), key)) {
                    goods.add(g);
                    if (!Store.text(g, "video_url").isEmpty()) {
                        video.add(g);
                    }
                }
            }
        }
        List<JsonObject> shops = new ArrayList<>();
        if (!"0".equals(kind) || !key.isEmpty()) {
            for (JsonObject s : store.table("shops")) {
                if (Rows.approved(s) && has(Store.text(s, "shop_name") + Store.text(s, "trade") + Store.text(s, "shop_type_title")
                        + Store.text(s, "address"), key)) {
                    shops.add(s);
                }
            }
        }
        out.add("goods", "2".equals(kind) || "3".equals(kind) ? new JsonArray() : goodsArray(slice(goods, page, LIMIT), viewer));
        out.add("video", "3".equals(kind) ? new JsonArray() : goodsArray(slice(video, page, LIMIT), viewer));
        JsonArray shopRows = new JsonArray();
        if (!"2".equals(kind)) {
            for (JsonObject s : slice(shops, page, LIMIT)) {
                shopRows.add(Rows.shop(store, s, viewer, 3));
            }
        }
        out.add("shop", shopRows);
        return out;
    }

    private JsonObject goodsOrFail(long id) {
        JsonObject g = store.byId("goods", id);
        if (g == null || Store.number(g, "is_delete") == 1) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    /**
     * GoodsModule of one goods with its gallery, SKUs, newest comment, shop, services, share and,
     * for a group goods, the groups now forming. Viewing counts in read_num and adds to the viewer's
     * footprints.
     */
    private Object detail(Req req) {
        JsonObject viewer = req.user();
        JsonObject g = goodsOrFail(req.num("id", 0));
        g.addProperty("read_num", Store.number(g, "read_num") + 1);
        JsonObject out = Rows.goods(store, g, viewer);
        out.add("shopInfo", Rows.shop(store, store.byId("shops", Store.number(g, "shop_id")), viewer, 0));
        JsonObject category = store.byId("categories", Store.number(g, "category_id"));
        JsonObject categoryInfo = new JsonObject();
        categoryInfo.addProperty("title", Store.text(category, "title"));
        out.add("categoryInfo", categoryInfo);
        List<JsonObject> comments = store.where("comments", "goods_id", Store.text(g, "id"));
        JsonObject c = new JsonObject();
        c.addProperty("comments_num", comments.size());
        if (!comments.isEmpty()) {
            JsonObject last = comments.get(comments.size() - 1);
            JsonObject author = store.byId("users", Store.number(last, "uid"));
            c.addProperty("uid", Store.number(last, "uid"));
            c.addProperty("face", Store.text(author, "face_path"));
            c.addProperty("nickname", Store.text(author, "nickname"));
            c.addProperty("comments", Store.text(last, "comment"));
        }
        out.add("comments", c);
        out.add("shareInfo", Rows.share(Store.text(g, "title"), Rows.images(g).isEmpty() ? "" : Rows.images(g).get(0), Store.text(g, "desc"), ""));
        JsonArray services = servicesOf(g);
        out.add("service_description_info", services);
        StringBuilder ids = new StringBuilder();
        for (JsonElement s : services) {
            ids.append(ids.length() == 0 ? "" : ",").append(s.getAsJsonObject().get("id").getAsString());
        }
        out.addProperty("service_description", ids.toString());
        if (Store.number(g, "is_group") == 1) {
            out.add("group_info", openGroups(g, viewer));
        }
        if (viewer != null) {
            for (JsonObject h : new ArrayList<>(store.where("browse_history", "uid", Store.text(viewer, "id")))) {
                if (Store.number(h, "goods_id") == g.get("id").getAsLong()) {
                    store.table("browse_history").remove(h);
                }
            }
            JsonObject h = new JsonObject();
            h.add("uid", viewer.get("id"));
            h.add("goods_id", g.get("id"));
            h.addProperty("time", Rows.now());
            store.insert("browse_history", h);
        }
        return out;
    }

    private JsonArray servicesOf(JsonObject g) {
        JsonArray out = new JsonArray();
        String wanted = "," + Store.text(g, "service_description") + ",";
        for (JsonObject s : store.table("services")) {
            if (wanted.contains("," + Store.text(s, "id") + ",") || (wanted.equals(",,") && Store.number(s, "is_default") == 1)) {
                out.add(s.deepCopy());
            }
        }
        return out;
    }

    /** List<ServerSelectModule>: every service promise a goods can carry. */
    private Object services(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.table("services")) {
            out.add(s.deepCopy());
        }
        return out;
    }

    /** GroupOpenList: the goods' groups still forming (people = members a group has, as 2人团). */
    private JsonObject openGroups(JsonObject g, JsonObject viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject group : store.where("groups", "goods_id", Store.text(g, "id"))) {
            if (Store.number(group, "status") == 0 && Store.number(group, "end_time") > Rows.now()) {
                list.add(groupRow(group, viewer));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("people", Store.number(g, "group_number"));
        out.addProperty("num", list.size());
        out.add("list", list);
        return out;
    }

    /** GroupListScrollModule of one group, for the viewer (in_group, and the address if a member). */
    JsonObject groupRow(JsonObject group, JsonObject viewer) {
        JsonObject g = store.byId("goods", Store.number(group, "goods_id"));
        JsonObject leader = store.byId("users", Store.number(group, "uid"));
        JsonArray members = group.getAsJsonArray("members");
        JsonObject out = new JsonObject();
        out.add("id", group.get("id"));
        out.add("group_id", group.get("id"));
        out.addProperty("goods_id", Store.number(group, "goods_id"));
        out.addProperty("avatar", Store.text(leader, "face_path"));
        out.addProperty("name", Store.text(leader, "nickname"));
        out.addProperty("update_time", Store.number(group, "end_time"));
        out.addProperty("create_time", Store.number(group, "create_time"));
        long status = Store.number(group, "status");
        out.addProperty("status", status == 1 ? "拼团成功" : status == 2 ? "拼团失败" : "拼团中");
        int need = (int) Math.max(0, Store.number(g, "group_number") - members.size());
        out.addProperty("people", need);
        out.addProperty("group_number", Store.number(g, "group_number"));
        out.addProperty("goods_name", Store.text(g, "title"));
        out.addProperty("goods_img", Store.text(g, "goods_img"));
        out.addProperty("price", Store.text(g, "group_whole_price"));
        out.addProperty("retail_price", Store.text(g, "group_retail_price"));
        out.addProperty("is_seven", g != null && g.has("is_seven") ? Store.number(g, "is_seven") : 1);
        JsonArray faces = new JsonArray();
        boolean in = false;
        for (JsonElement m : members) {
            JsonObject u = store.byId("users", m.getAsLong());
            faces.add(Store.text(u, "face_path"));
            in |= viewer != null && m.getAsLong() == Rows.uid(viewer);
        }
        out.add("group_user", faces);
        out.addProperty("in_group", in ? 1 : 0);
        out.addProperty("info", status == 1 ? "拼团成功" : "发起了拼团");
        out.addProperty("group_delivery_time_info", "成团后48小时内发货");
        out.add("share", Rows.share(Store.text(g, "title"), Store.text(g, "goods_img"),
                "还差" + need + "人成团", ""));
        out.addProperty("url", "pgc://group-goods-detail?id=" + group.get("id").getAsString());
        if (in) {
            for (JsonObject o : store.where("orders", "group_id", Store.text(group, "id"))) {
                if (Store.number(o, "uid") == Rows.uid(viewer)) {
                    out.addProperty("person", Store.text(o, "person"));
                    out.addProperty("tel", Store.text(o, "tel"));
                    out.addProperty("address", Store.text(o, "address"));
                }
            }
        }
        out.add("service_description_info", g == null ? new JsonArray() : servicesOf(g));
        return out;
    }

    /** SPListBean: goods on sale; type is a category id (or "video" for goods with a video). */
    private Object goodsList(Req req) {
        String type = req.str("type", "");
        String search = req.str("search", "");
        boolean video = "video".equals(type) || req.path.endsWith("listVideo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : video ? videos() : Rows.onSale(store, 0)) {
            boolean cat = type.isEmpty() || "video".equals(type) || !type.matches("\\d+") || inCategory(g, Long.parseLong(type));
            if (cat && has(Store.text(g, "title"), search)) {
                rows.add(g);
            }
        }
        JsonObject out = new JsonObject();
        out.add("lists", goodsArray(slice(rows, req.page(), LIMIT), req.user()));
        return out;
    }

    /** FLBean: top-level categories, and the second level of the first one as recommendations. */
    private Object categoryPage(Req req) {
        JsonArray first = new JsonArray();
        List<JsonObject> tops = store.where("categories", "pid", "0");
        for (JsonObject c : tops) {
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.add("title", c.get("title"));
            first.add(row);
        }
        JsonObject recommend = new JsonObject();
        recommend.add("lists", tops.isEmpty() ? new JsonArray() : children(tops.get(0).get("id").getAsString()));
        JsonObject out = new JsonObject();
        out.add("fristLists", first);
        out.add("recommend", recommend);
        return out;
    }

    private JsonArray children(String pid) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.where("categories", "pid", pid)) {
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.add("title", c.get("title"));
            row.addProperty("img", Store.text(c, "img"));
            out.add(row);
        }
        return out;
    }

    /** FLTwoBean: the sub-categories of category id. */
    private Object secondCate(Req req) {
        JsonObject out = new JsonObject();
        out.add("lists", children(String.valueOf(req.num("id", 0))));
        return out;
    }

    /**
     * The app sends (keyword, 0, page, 10) into (keyword, page, size, sort/type): with page 0 the
     * page is in size and the page size in the last field.
     */
    private static int[] pageAndLimit(Req req, String last) {
        int page = (int) req.num("page", 1);
        int size = (int) req.num("size", LIMIT);
        if (page < 1) {
            page = Math.max(1, size);
            size = (int) req.num(last, LIMIT);
        }
        return new int[]{page, Math.max(1, size)};
    }

    private JsonObject managerPage(List<JsonObject> rows, int page, int limit, JsonObject viewer) {
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("limit", limit);
        out.addProperty("total", rows.size());
        out.addProperty("img_group_top", Store.text(store.config, "img_group_top"));
        out.add("lists", goodsArray(slice(rows, page, limit), viewer));
        return out;
    }

    /** GoodsManagerBean: the daily specials, by keyword. */
    private Object specials(Req req) {
        int[] pl = pageAndLimit(req, "sort");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : specialGoods()) {
            if (has(Store.text(g, "title"), req.str("keyword", ""))) {
                rows.add(g);
            }
        }
        return managerPage(rows, pl[0], pl[1], req.user());
    }

    /** GoodsManagerBean: group-buy goods on sale whose group deadline has not passed. */
    private Object groupGoods(Req req) {
        int[] pl = pageAndLimit(req, "type");
        JsonObject viewer = req.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Rows.onSale(store, 0)) {
            if (Store.number(g, "is_group") == 1 && Store.number(g, "group_deadline") > Rows.now()
                    && has(Store.text(g, "title"), req.str("goods_name", ""))) {
                rows.add(g);
            }
        }
        JsonObject out = managerPage(rows, pl[0], pl[1], viewer);
        for (JsonElement e : out.getAsJsonArray("lists")) {
            JsonObject row = e.getAsJsonObject();
            row.add("group_info", openGroups(store.byId("goods", row.get("id").getAsLong()), viewer));
        }
        return out;
    }

    /**
     * The app sends a group order's id from the viewer's orders (bought, or sold by the viewer's
     * shop), and the group's own id from a link.
     */
    private Object groupDetail(Req req) {
        JsonObject order = store.byId("orders", req.num("id", 0));
        JsonObject shop = req.user() == null ? null : store.find("shops", "uid", Store.text(req.user(), "id"));
        boolean mine = order != null && req.user() != null && (Store.number(order, "uid") == Rows.uid(req.user())
                || shop != null && Store.number(order, "shop_id") == shop.get("id").getAsLong());
        JsonObject group = store.byId("groups", mine && Store.number(order, "group_id") > 0
                ? Store.number(order, "group_id") : req.num("id", 0));
        if (group == null) {
            throw new Fail("拼团不存在");
        }
        return groupRow(group, req.user());
    }

    /** List<GroupListScrollModule>: the groups formed, newest first. */
    private Object groupSuccessList(Req req) {
        List<JsonObject> formed = new ArrayList<>();
        for (JsonObject group : store.table("groups")) {
            if (Store.number(group, "status") == 1) {
                formed.add(0, group);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject group : slice(formed, 1, 20)) {
            out.add(groupRow(group, null));
        }
        return out;
    }

    /** SCListBean: the user's collected goods, newest first. */
    private Object collections(Req req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.where("collections", "uid", Store.text(user, "id"))) {
            JsonObject g = store.byId("goods", Store.number(c, "goods_id"));
            if (g != null) {
                rows.add(0, g);
            }
        }
        JsonObject out = new JsonObject();
        out.add("lists", goodsArray(slice(rows, req.page(), LIMIT), user));
        return out;
    }

    /** Collects the goods, or un-collects it when already collected; answers {is_fav}. */
    private Object collect(Req req) {
        JsonObject user = req.requireUser();
        JsonObject g = goodsOrFail(req.num("goods_id", 0));
        JsonObject existing = Rows.collection(store, Rows.uid(user), g.get("id").getAsLong());
        JsonObject out = new JsonObject();
        if (existing != null) {
            store.table("collections").remove(existing);
            out.addProperty("is_fav", 0);
        } else {
            JsonObject c = new JsonObject();
            c.add("uid", user.get("id"));
            c.add("goods_id", g.get("id"));
            c.addProperty("create_time", Rows.now());
            store.insert("collections", c);
            out.addProperty("is_fav", 1);
        }
        return out;
    }

    /** Follows the shop, or unfollows it when followed; answers {is_focus}. */
    private Object focus(Req req) {
        JsonObject user = req.requireUser();
        JsonObject shop = store.byId("shops", req.num("shop_id", 0));
        if (shop == null) {
            throw new Fail("店铺不存在");
        }
        JsonObject existing = Rows.focus(store, Rows.uid(user), shop.get("id").getAsLong());
        JsonObject out = new JsonObject();
        if (existing != null) {
            store.table("focus").remove(existing);
            out.addProperty("is_focus", 0);
        } else {
            if (Store.number(shop, "uid") == Rows.uid(user)) {
                throw new Fail("不能关注自己的店铺");
            }
            JsonObject f = new JsonObject();
            f.add("uid", user.get("id"));
            f.add("shop_id", shop.get("id"));
            f.addProperty("create_time", Rows.now());
            store.insert("focus", f);
            out.addProperty("is_focus", 1);
        }
        return out;
    }

    /** AboutBean: the followed shops, newest first. */
    private Object focusList(Req req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = new ArrayList<>(store.where("focus", "uid", Store.text(user, "id")));
        Collections.reverse(rows);
        JsonArray lists = new JsonArray();
        for (JsonObject f : slice(rows, req.page(), LIMIT)) {
            JsonObject shop = store.byId("shops", Store.number(f, "shop_id"));
            if (shop != null) {
                JsonObject row = new JsonObject();
                row.add("shop_id", shop.get("id"));
                row.addProperty("shop_name", Store.text(shop, "shop_name"));
                row.addProperty("shop_face", Store.text(shop, "shop_face"));
                lists.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    /** MyzjBean: footprints grouped by day (title = date), newest first. */
    private Object browseHistory(Req req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = new ArrayList<>(store.where("browse_history", "uid", Store.text(user, "id")));
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Store.number(b, "time"), Store.number(a, "time"));
            }
        });
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject h : slice(rows, req.page(), 20)) {
            JsonObject g = store.byId("goods", Store.number(h, "goods_id"));
            if (g == null) {
                continue;
            }
            String day = Rows.time(Store.number(h, "time")).substring(0, 10);
            if (!byDay.containsKey(day)) {
                byDay.put(day, new JsonArray());
            }
            byDay.get(day).add(Rows.goods(store, g, user));
        }
        JsonArray lists = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("title", e.getKey());
            day.add("goods", e.getValue());
            lists.add(day);
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }
}
