/* Stand-in for the app's backend (not served): builds the buyer-side reply rows (GoodsModule,
   ShopInfoModule, LiveModule, OrderModule shapes) from the stored rows, and the shared money,
   stock and time rules of the buyer endpoints. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Goods rows: retail_price and whole_price (wholesale from "wholesale" units of one goods in a
 * cart/order, 3 when unset), goods_num (stock) and selectSKUModules (stock per SKU combination),
 * is_group with group_* prices and group_number (members a group needs), group_deadline (seconds),
 * is_pay 1 for a paid video (free to a viewer with bought views, video_views, or a day plan, video_until).
 * Orders ("orders"): uid, shop_id, order_sn, pay_sn, status (1 to pay, 2 to deliver, 3 shipped,
 * 4 to comment, 5 commented, 6 refund, 7 cancelled), pay_status (0 unpaid, 1 paid, 2 refunded),
 * goods (lines: goods_id, title, goods_img, sku, num, price), total_price, person/tel/address.
 */
final class Rows {
    static final int DEFAULT_WHOLESALE = 3;

    private Rows() {
    }

    static long uid(JsonObject user) {
        return user == null ? 0 : user.get("id").getAsLong();
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }

    static String nowText() {
        return time(now());
    }

    /** Seconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it is not one. */
    static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000L;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text == null || text.trim().isEmpty() ? "0" : text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static int wholesale(JsonObject goods) {
        return goods.has("wholesale") ? (int) Store.number(goods, "wholesale") : DEFAULT_WHOLESALE;
    }

    /** Unit price for qty units of one goods bought together: wholesale from wholesale() units on. */
    static BigDecimal unitPrice(JsonObject goods, int qty, boolean group) {
        if (group && Store.number(goods, "is_group") == 1) {
            return money(Store.text(goods, qty > Store.number(goods, "group_wholesale")
                    ? "group_whole_price" : "group_retail_price"));
        }
        return money(Store.text(goods, qty >= wholesale(goods) ? "whole_price" : "retail_price"));
    }

    /** "颜色:红色 尺码:S" (the app's SKU text) as title -> value. */
    static Map<String, String> parseSku(String sku) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String part : sku.trim().split("\\s+")) {
            int colon = part.indexOf(':');
            if (colon > 0) {
                out.put(part.substring(0, colon), part.substring(colon + 1));
            }
        }
        return out;
    }

    /** The SKU combination row of the goods that the text names, or null (no SKU goods: null too). */
    static JsonObject skuCombo(JsonObject goods, String sku) {
        JsonArray combos = goods.getAsJsonArray("selectSKUModules");
        if (combos == null || combos.size() == 0) {
            return null;
        }
        Map<String, String> wanted = parseSku(sku);
        for (JsonElement e : combos) {
            JsonObject combo = e.getAsJsonObject();
            JsonArray list = combo.getAsJsonArray("list");
            if (list.size() != wanted.size()) {
                continue;
            }
            boolean all = true;
            for (JsonElement v : list) {
                JsonObject value = v.getAsJsonObject();
                if (!Store.text(value, "selectValue").equals(wanted.get(Store.text(value, "title")))) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return combo;
            }
        }
        throw new Fail("请选择商品属性");
    }

    /** Units left of this goods (and SKU, when it has SKUs). */
    static long stock(JsonObject goods, String sku) {
        JsonObject combo = skuCombo(goods, sku);
        long total = Store.number(goods, "goods_num");
        return combo == null ? total : Math.min(total, Store.number(combo, "number"));
    }

    /** Takes qty units off the stock (goods and SKU) and adds them to the sales; refuses when short. */
    static void takeStock(JsonObject goods, String sku, int qty) {
        if (qty > stock(goods, sku)) {
            throw new Fail("「" + Store.text(goods, "title") + "」库存不足");
        }
        JsonObject combo = skuCombo(goods, sku);
        if (combo != null) {
            combo.addProperty("number", Store.number(combo, "number") - qty);
        }
        goods.addProperty("goods_num", Store.number(goods, "goods_num") - qty);
        goods.addProperty("sold_num", String.valueOf(Store.number(goods, "sold_num") + qty));
    }

    static void giveBackStock(JsonObject goods, String sku, int qty) {
        if (goods == null) {
            return;
        }
        JsonObject combo;
        try {
            combo = skuCombo(goods, sku);
        } catch (Fail e) {
            combo = null;
        }
        if (combo != null) {
            combo.addProperty("number", Store.number(combo, "number") + qty);
        }
        goods.addProperty("goods_num", Store.number(goods, "goods_num") + qty);
        goods.addProperty("sold_num", String.valueOf(Math.max(0, Store.number(goods, "sold_num") - qty)));
    }

    static List<String> images(JsonObject goods) {
        List<String> out = new ArrayList<>();
        for (String img : Store.text(goods, "goods_imgs").split(",")) {
            if (!img.trim().isEmpty()) {
                out.add(img.trim());
            }
        }
        if (out.isEmpty() && !Store.text(goods, "goods_img").isEmpty()) {
            out.add(Store.text(goods, "goods_img"));
        }
        return out;
    }

    /**
     * GoodsImgsBean rows of pictures: id the upload pid (from the comma list pids, 0 when not
     * known), img the address, src empty (a non-empty src marks the goods video's entry).
     */
    private static JsonArray imageList(List<String> images, String pids) {
        String[] ids = pids.split(",");
        JsonArray out = new JsonArray();
        for (int i = 0; i < images.size(); i++) {
            JsonObject img = new JsonObject();
            img.addProperty("id", i < ids.length && ids[i].trim().matches("\\d+") ? Long.parseLong(ids[i].trim()) : 0);
            img.addProperty("img", images.get(i));
            img.addProperty("src", "");
            out.add(img);
        }
        return out;
    }

    /** The goods's banner: its video first (src the video, img its cover) when it has one, then the pictures. */
    private static JsonArray bannerList(JsonObject g, List<String> images) {
        JsonArray out = new JsonArray();
        if (!Store.text(g, "video_url").isEmpty()) {
            JsonObject video = new JsonObject();
            video.addProperty("id", Store.number(g, "goods_video_pid"));
            video.addProperty("img", Store.text(g, "goods_img"));
            video.addProperty("src", Store.text(g, "video_url"));
            out.add(video);
        }
        out.addAll(imageList(images, Store.text(g, "goods_imgs_pid")));
        return out;
    }

    static JsonObject share(String title, String img, String content, String url) {
        JsonObject share = new JsonObject();
        share.addProperty("title", title);
        share.addProperty("img", img);
        share.addProperty("content", content);
        share.addProperty("url", url);
        return share;
    }

    /** A goods row as the list beans show it (GoodsModule), with the viewer's collect flag. */
    static JsonObject goods(Store store, JsonObject g, JsonObject viewer) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"title", "goods_img", "video_url", "retail_price", "whole_price", "uid",
                "category_id", "goods_sn", "desc", "status", "create_time", "goods_imgs", "desc_imgs", "sold_num", "is_new", "remark"}) {
            out.addProperty(f, Store.text(g, f));
        }
        out.add("id", g.get("id"));
        out.add("goods_id", g.get("id"));
        out.addProperty("goods_name", Store.text(g, "title"));
        out.addProperty("shop_id", Store.number(g, "shop_id"));
        out.addProperty("goods_num", Store.number(g, "goods_num"));
        out.addProperty("total_sold_num", Store.text(g, "sold_num"));
        out.addProperty("wholesale", wholesale(g));
        out.addProperty("wholesales", wholesale(g) + "件起批");
        out.addProperty("retail", "¥" + Store.text(g, "retail_price"));
        out.addProperty("privileged_price", g.has("privileged_price") ? Store.text(g, "privileged_price") : "0.00");
        boolean access = viewer != null && (Store.number(viewer, "video_until") > now() || Store.number(viewer, "video_views") > 0);
        out.addProperty("is_pay", Store.number(g, "is_pay") == 1 && !access ? 1 : 0);
        out.addProperty("read_num", String.valueOf(Store.number(g, "read_num")));
        // seconds, as the rows' "N天前" reads it: the last edit, else the listing
        out.addProperty("update_time", g.has("update_time") ? Store.number(g, "update_time") : seconds(Store.text(g, "create_time")));
        out.addProperty("is_group", Store.number(g, "is_group"));
        out.addProperty("is_seven", g.has("is_seven") ? Store.number(g, "is_seven") : 1);
        out.addProperty("goods_video", Store.number(g, "goods_video_pid"));
        out.addProperty("video_img", Store.text(g, "video_url").isEmpty() ? "" : Store.text(g, "goods_img"));
        out.addProperty("goods_video_img", Store.text(store.byId("pictures", Store.number(g, "goods_video_img_pid")), "url"));
        out.addProperty("goods_video_img_id", Store.number(g, "goods_video_img_pid"));
        List<String> images = images(g);
        out.add("goods_imgs_all", bannerList(g, images));
        List<String> desc = new ArrayList<>();
        for (String img : Store.text(g, "desc_imgs").split(",")) {
            if (!img.trim().isEmpty()) {
                desc.add(img.trim());
            }
        }
        out.add("desc_imgs_all", imageList(desc, Store.text(g, "desc_imgs_pid")));
        if (g.has("skuModules")) {
            out.add("skuModules", g.get("skuModules"));
        }
        if (g.has("selectSKUModules")) {
            out.add("selectSKUModules", g.get("selectSKUModules"));
            out.addProperty("sku_count", g.getAsJsonArray("selectSKUModules").size());
        }
        out.addProperty("fav_num", String.valueOf(store.where("collections", "goods_id", Store.text(g, "id")).size()));
        boolean collected = viewer != null && collection(store, uid(viewer), g.get("id").getAsLong()) != null;
        out.addProperty("is_fav", collected ? 1 : 0);
        out.addProperty("is_collection", collected ? 1 : 0);
        out.addProperty("comments_num", String.valueOf(store.where("comments", "goods_id", Store.text(g, "id")).size()));
        JsonObject shop = store.byId("shops", Store.number(g, "shop_id"));
        out.addProperty("shop_name", Store.text(shop, "shop_name"));
        out.addProperty("shop_face", Store.text(shop, "shop_face"));
        out.addProperty("shop_type", Store.number(shop, "shop_type"));
        out.addProperty("shop_uid", Store.number(shop, "uid"));
        out.addProperty("is_focus", viewer != null && focus(store, uid(viewer), Store.number(shop, "id")) != null ? 1 : 0);
        if (Store.number(g, "is_group") == 1) {
            for (String f : new String[]{"group_whole_price", "group_retail_price"}) {
                out.addProperty(f, Store.text(g, f));
            }
            for (String f : new String[]{"group_number", "group_wholesale", "group_deadline", "group_delivery_time"}) {
                out.addProperty(f, Store.number(g, f));
            }
            out.addProperty("group_delivery_time_info", Store.number(g, "group_delivery_time") > 0
                    ? time(Store.number(g, "group_delivery_time")).substring(0, 10) + "前发货" : "成团后48小时内发货");
            out.addProperty("is_open", store.find("groups", "goods_id", Store.text(g, "id")) != null ? 1 : 0);
        }
        out.addProperty("share_title", Store.text(g, "title"));
        out.addProperty("share_img", images.isEmpty() ? "" : images.get(0));
        out.addProperty("share_content", Store.text(g, "desc"));
        out.addProperty("share_url", "");
        return out;
    }

    static JsonObject collection(Store store, long uid, long goodsId) {
        for (JsonObject c : store.where("collections", "uid", String.valueOf(uid))) {
            if (Store.number(c, "goods_id") == goodsId) {
                return c;
            }
        }
        return null;
    }

    static JsonObject focus(Store store, long uid, long shopId) {
        for (JsonObject f : store.where("focus", "uid", String.valueOf(uid))) {
            if (Store.number(f, "shop_id") == shopId) {
                return f;
            }
        }
        return null;
    }

    /** Goods of a shop on sale (status "1"), newest first. */
    static List<JsonObject> onSale(Store store, long shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.table("goods")) {
            if ((shopId == 0 || Store.number(g, "shop_id") == shopId) && "1".equals(Store.text(g, "status"))) {
                out.add(0, g);
            }
        }
        return out;
    }

    static boolean approved(JsonObject shop) {
        return Store.number(shop, "status") == 2;
    }

    /** ShopInfoModule of a shop (for the viewer), with up to goodsCount of its goods on sale. */
    static JsonObject shop(Store store, JsonObject s, JsonObject viewer, int goodsCount) {
        JsonObject out = new JsonObject();
        out.add("id", s.get("id"));
        out.add("shop_id", s.get("id"));
        for (String f : new String[]{"title", "shop_name", "shop_face", "shop_img", "address", "notice", "shop_time"}) {
            out.addProperty(f, Store.text(s, f));
        }
        out.addProperty("face", Store.text(s, "shop_face"));
        JsonObject owner = store.byId("users", Store.number(s, "uid"));
        out.addProperty("nickname", Store.text(owner, "nickname"));
        out.addProperty("hx_username", owner == null ? "" : "hx" + Store.text(owner, "id"));
        out.addProperty("month_update", Store.number(s, "month_update"));
        out.addProperty("sold_num", Store.number(s, "sold_num"));
        out.addProperty("is_recommend", Store.number(s, "is_recommend"));
        out.addProperty("is_focus", viewer != null && focus(store, uid(viewer), s.get("id").getAsLong()) != null ? 1 : 0);
        List<JsonObject> goods = onSale(store, s.get("id").getAsLong());
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(goodsCount, goods.size()); i++) {
            list.add(goods(store, goods.get(i), viewer));
        }
        out.addProperty("new_time", goods.isEmpty() ? "" : Store.text(goods.get(0), "create_time"));
        out.addProperty("time", Store.text(s, "shop_time"));
        out.add("goods", list);
        out.add("goodsList", list.deepCopy());
        return out;
    }

    /** LiveModule of a live room (status 1 coming, 2 live, 3 ended; is_pay 1 when the viewer paid its live_price). */
    static JsonObject live(Store store, JsonObject room, JsonObject viewer) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"room_sn", "title", "start_time", "live_price", "live_img", "play_hls_url",
                "play_hdl_url", "play_rtmp_url", "hx_room_id", "status_t"}) {
            out.addProperty(f, Store.text(room, f));
        }
        out.add("id", room.get("id"));
        out.addProperty("uid", Store.number(room, "uid"));
        out.addProperty("live_id", Store.number(room, "id"));
        out.addProperty("status", Store.number(room, "status"));
        out.addProperty("watch_num", Store.number(room, "watch_num"));
        out.addProperty("shop_id", Store.number(room, "shop_id"));
        out.addProperty("live_record_id", Store.number(room, "live_record_id"));
        // the coming-live rows show it as "… 开播"
        out.addProperty("create_time", Store.text(room, "start_time"));
        JsonObject shop = store.byId("shops", Store.number(room, "shop_id"));
        out.addProperty("shop_name", Store.text(shop, "shop_name"));
        out.addProperty("shop_face", Store.text(shop, "shop_face"));
        boolean paid = viewer != null && livePaid(store, uid(viewer), room);
        out.addProperty("is_pay", paid ? 1 : 0);
        out.addProperty("is_focus", viewer != null && focus(store, uid(viewer), Store.number(room, "shop_id")) != null ? 1 : 0);
        out.addProperty("share_title", Store.text(room, "title"));
        out.addProperty("share_content", Store.text(shop, "shop_name") + "正在直播");
        out.addProperty("share_img", Store.text(room, "live_img"));
        out.addProperty("share_url", "");
        return out;
    }

    static boolean livePaid(Store store, long uid, JsonObject room) {
        for (JsonObject p : store.where("live_paid", "uid", String.valueOf(uid))) {
            if (Store.number(p, "live_id") == room.get("id").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    static String statusText(JsonObject order) {
        switch ((int) Store.number(order, "status")) {
            case 1: return "待付款";
            case 2: return "待发货";
            case 3: return "待收货";
            case 4: return "待评价";
            case 5: return "已完成";
            case 6: return Store.number(order, "pay_status") == 2 ? "已退款" : "退款中";
            default: return "已取消";
        }
    }

    /** The goods lines of an order as GoodsModule rows. */
    static JsonArray orderGoods(Store store, JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.add("id", line.get("goods_id"));
            g.add("goods_id", line.get("goods_id"));
            g.add("title", line.get("title"));
            g.add("goods_name", line.get("title"));
            g.add("goods_img", line.get("goods_img"));
            g.add("sku", line.get("sku"));
            g.add("num", line.get("num"));
            g.add("price", line.get("price"));
            g.addProperty("total_price", money(money(Store.text(line, "price")).multiply(new BigDecimal(Store.number(line, "num")))));
            g.addProperty("shop_id", Store.number(order, "shop_id"));
            g.addProperty("is_group", Store.number(order, "group_id") > 0 ? 1 : 0);
            out.add(g);
        }
        return out;
    }
}
