/* Stand-in for the app's backend (not served): the seller's goods manager (lists, shelving,
   delete, add and edit with photos, video, SKUs and services), the attribute library and the
   pickers the goods form loads (categories, sizes, colours). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Goods rows of the seller's shop: status "1" on sale, "0" off sale; is_sample 1 with
 * sample_status for sample goods, numbered as the app's sample tabs send it (SampleCoatGoodsManagerActivity:
 * 出售中 1, 已下架 2, 审核中 3, 未通过 4, 已失效 5);
 * is_group 1 with the group fields for group-buy goods. "attributes" rows: uid (0 = offered to
 * every seller), title, list (the values). config.clothes_sizes / clothes_colors feed the pickers.
 *
 * NormalMethods.addNewGoods/editGoods post to goods/add_address and goods/edit_address with field
 * names of a freight form; the app puts the goods form into them by position:
 * good_name title, weight_to retail_price, volume whole_price, freight privileged_price,
 * good_id wholesale, huodao goods_sn, huodao_id goods_num, customs_code_id category_id,
 * period selected SKU combinations (JSON), receiver_name SKU attributes (JSON), tel goods_imgs
 * (pids), freight_type video pid, order_type cover pid, specs detail-photo pids, weight_type is_new,
 * good_freight / service_type video width / height, remittance_type service ids, card_type is_group,
 * start_freight group_retail_price, add_freight group_whole_price, freight_limit group_wholesale,
 * limit_type group_number, start_time group_deadline, end_time group_delivery_time (seconds).
 */
final class GoodsManageApi {
    private static final int LIMIT = 10;
    private final Store store;

    GoodsManageApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubBackend.Handler> routes) {
        routes.put("goods/getMyGoods", this::myGoods);
        routes.put("goods/GoodsShelves", this::shelves);
        routes.put("goods/GoodsDelete", this::delete);
        routes.put("goods/add_address", this::addGoods);
        routes.put("goods/edit_address", this::editGoods);
        routes.put("goods/attributes", this::attributes);
        routes.put("goods/save_attributes", this::saveAttribute);
        routes.put("goods/delete_attributes", this::deleteAttribute);
        routes.put("goods_category/category", this::categories);
        routes.put("system_config/getClothesSize", this::sizes);
        routes.put("system_config/getclothescolor", this::colors);
    }

    /**
     * GoodsManagerBean. status names the list: "1" goods on sale, "0" goods off sale, "sample_N" /
     * "group_N" the sample / group-buy goods of tab N; page and size are the page and its size. A
     * uid other than the logged-in user's lists that shop's goods on sale.
     */
    private Object myGoods(Req req) {
        JsonObject viewer = req.user();
        JsonObject owner = store.byId("users", req.num("uid", 0));
        JsonObject shop = owner == null ? null : store.find("shops", "uid", Store.text(owner, "id"));
        if (shop == null) {
            throw new Fail("店铺不存在");
        }
        boolean own = viewer != null && Rows.uid(viewer) == Rows.uid(owner);
        String status = req.str("status", "1").trim();
        String kind = status.startsWith("sample_") ? "sample" : status.startsWith("group_") ? "group" : "shop";
        String tabText = status.substring(status.indexOf('_') + 1);
        long tab = tabText.matches("\\d+") ? Long.parseLong(tabText) : 1;
        int page = req.page();
        int limit = (int) Math.max(1, req.num("size", LIMIT));
        if (!own) {
            kind = "shop";
            tab = 1;
        }
        long now = Rows.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : store.where("goods", "shop_id", Store.text(shop, "id"))) {
            boolean onSale = "1".equals(Store.text(g, "status"));
            boolean keep;
            if (kind.equals("sample")) {
                keep = Store.number(g, "is_sample") == 1 && Store.number(g, "sample_status") == tab;
            } else if (kind.equals("group")) {
                long deadline = Store.number(g, "group_deadline");
                long delivery = Store.number(g, "group_delivery_time");
                keep = Store.number(g, "is_group") == 1 && (tab == 2 ? !onSale : onSale && (tab == 1 ? deadline > now
                        : tab == 3 ? deadline <= now && delivery > now : deadline <= now && delivery <= now));
            } else {
                keep = Store.number(g, "is_group") != 1 && onSale == (tab == 1)
                        && (Store.number(g, "is_sample") != 1 || Store.number(g, "sample_status") == 1 || !onSale);
            }
            if (keep) {
                rows.add(0, g);
            }
        }
        JsonArray lists = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            lists.add(Rows.goods(store, rows.get(i), viewer));
        }
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("limit", limit);
        out.addProperty("total", rows.size());
        out.addProperty("img_group_top", Store.text(store.config, "img_group_top"));
        out.add("lists", lists);
        return out;
    }

    /** Puts the goods up (status 1) or takes them down (0); goods_id lists one or more ids. */
    private Object shelves(Req req) {
        List<JsonObject> goods = ownGoods(req);
        long status = req.num("status", -1);
        if (status != 0 && status != 1) {
            throw new Fail("状态错误");
        }
        for (JsonObject g : goods) {
            if (status == 1 && Store.number(g, "goods_num") <= 0) {
                throw new Fail("「" + Store.text(g, "title") + "」库存为0，不能上架");
            }
            if (status == 1 && Store.number(g, "is_sample") == 1 && Store.number(g, "sample_status") >= 3) {
                throw new Fail("「" + Store.text(g, "title") + "」未通过审核，不能上架");
            }
        }
        for (JsonObject g : goods) {
            g.addProperty("status", String.valueOf(status));
            if (Store.number(g, "is_sample") == 1) {
                g.addProperty("sample_status", status == 1 ? 1 : 2);
            }
        }
        return new JsonObject();
    }

    private Object delete(Req req) {
        List<JsonObject> goods = ownGoods(req);
        for (JsonObject g : goods) {
            if ("1".equals(Store.text(g, "status"))) {
                throw new Fail("请先下架「" + Store.text(g, "title") + "」再删除");
            }
        }
        store.table("goods").removeAll(goods);
        for (JsonObject room : store.table("live_rooms")) {
            JsonArray ids = room.getAsJsonArray("goods_ids");
            if (ids != null) {
                for (JsonObject g : goods) {
                    ids.remove(g.get("id"));
                }
            }
        }
        return new JsonObject();
    }

    private Object addGoods(Req req) {
        JsonObject user = req.requireUser();
        JsonObject shop = SellerApi.approvedShop(store, user);
        JsonObject g = new JsonObject();
        g.addProperty("shop_id", shop.get("id").getAsLong());
        g.addProperty("uid", Store.text(user, "id"));
        g.addProperty("sold_num", "0");
        g.addProperty("read_num", 0);
        g.addProperty("create_time", Rows.nowText());
        fill(g, req, true);
        store.insert("goods", g);
        return new JsonObject();
    }

    private Object editGoods(Req req) {
        JsonObject user = req.requireUser();
        JsonObject shop = SellerApi.approvedShop(store, user);
        JsonObject g = store.byId("goods", req.num("id", 0));
        if (g == null || Store.number(g, "shop_id") != shop.get("id").getAsLong()) {
            throw new Fail("商品不存在");
        }
        fill(g, req, false);
        return new JsonObject();
    }

    private void fill(JsonObject g, Req req, boolean isNew) {
        String title = req.str("good_name", "").trim();
        if (title.isEmpty()) {
            throw new Fail("请输入商品标题");
        }
        double retail = price(req, "weight_to", "零售价");
        double whole = price(req, "volume", "批发价");
        double privileged = req.str("freight", "").trim().isEmpty() ? 0 : Double.parseDouble(req.str("freight").trim());
        if (retail <= 0 || whole <= 0) {
            throw new Fail("请输入商品价格");
        }
        if (whole > retail) {
            throw new Fail("零售价格需大于批发价格");
        }
        if (privileged > whole) {
            throw new Fail("批发价格需大于特权价格");
        }
        long category = req.num("customs_code_id", 0);
        if (store.byId("categories", category) == null) {
            throw new Fail("请选择商品分类");
        }
        List<String> photos = pictures(req.str("tel", ""));
        if (req.str("tel", "").replaceAll("[,\\s0]", "").isEmpty()) {
            throw new Fail("请上传商品图片");
        }
        JsonArray skus = jsonArray(req.str("receiver_name"), "商品属性");
        JsonArray combos = jsonArray(req.str("period"), "商品库存");
        long stock = req.num("huodao_id", 0);
        if (combos.size() > 0) {
            stock = 0;
            for (JsonElement c : combos) {
                long n = Store.number(c.getAsJsonObject(), "number");
                if (n < 0) {
                    throw new Fail("库存不能为负数");
                }
                stock += n;
            }
        }
        if (stock <= 0) {
            throw new Fail("请填写商品库存");
        }
        boolean group = req.num("card_type", 0) == 1;
        if (group) {
            double groupRetail = price(req, "start_freight", "团购零售价");
            double groupWhole = price(req, "add_freight", "团购批发价");
            if (groupRetail <= 0 || groupWhole <= 0 || groupWhole > groupRetail) {
                throw new Fail("请输入正确的团购价格");
            }
            if (req.num("limit_type", 0) < 2) {
                throw new Fail("成团人数至少2人");
            }
            if (req.num("start_time", 0) <= Rows.now()) {
                throw new Fail("拼团截止时间需晚于现在");
            }
            g.addProperty("is_group", 1);
            g.addProperty("group_retail_price", money(groupRetail));
            g.addProperty("group_whole_price", money(groupWhole));
            g.addProperty("group_wholesale", req.num("freight_limit", 0));
            g.addProperty("group_number", req.num("limit_type", 0));
            g.addProperty("group_deadline", req.num("start_time", 0));
            g.addProperty("group_delivery_time", req.num("end_time", 0));
        }
        Set<String> services = new LinkedHashSet<>();
        for (String s : req.str("remittance_type", "").replaceAll("[\\[\\]\\s\"]", "").split(",")) {
            if (!s.isEmpty()) {
                services.add(s);
            }
        }
        if (services.size() < 3) {
            throw new Fail("请至少选择3项服务说明");
        }
        g.addProperty("title", title);
        g.addProperty("retail_price", money(retail));
        g.addProperty("whole_price", money(whole));
        g.addProperty("privileged_price", money(privileged));
        long wholesale = req.num("good_id", 0);
        g.addProperty("wholesale", wholesale > 0 ? wholesale : Rows.DEFAULT_WHOLESALE);
        g.addProperty("goods_sn", req.str("huodao", "").trim());
        g.addProperty("goods_num", stock);
        g.addProperty("category_id", String.valueOf(category));
        g.add("skuModules", skus);
        g.add("selectSKUModules", combos);
        g.addProperty("goods_imgs_pid", req.str("tel", ""));
        g.addProperty("goods_imgs", String.join(",", photos));
        g.addProperty("desc_imgs_pid", req.str("specs", ""));
        g.addProperty("desc_imgs", String.join(",", pictures(req.str("specs", ""))));
        String video = req.str("freight_type", "0").trim();
        String cover = req.str("order_type", "0").trim();
        g.addProperty("goods_video_pid", video);
        g.addProperty("video_url", SellerApi.pictureUrl(store, video));
        g.addProperty("goods_video_img_pid", cover);
        String coverUrl = SellerApi.pictureUrl(store, cover);
        g.addProperty("goods_img", !coverUrl.isEmpty() || photos.isEmpty() ? coverUrl : photos.get(0));
        g.addProperty("video_width", req.num("good_freight", 0));
        g.addProperty("video_height", req.num("service_type", 0));
        g.addProperty("is_new", String.valueOf(req.num("weight_type", 0)));
        g.addProperty("service_description", String.join(",", services));
        g.addProperty("update_time", Rows.now());
        if (isNew) {
            if (privileged > 0) {
                g.addProperty("is_sample", 1);
                g.addProperty("sample_status", 3);
                g.addProperty("status", "0");
            } else {
                g.addProperty("status", "1");
            }
        } else if (Store.number(g, "is_sample") == 1) {
            g.addProperty("sample_status", 3);
            g.addProperty("status", "0");
        }
    }

    /** HttpRespBean of SKUMyManagerModule: type 1 the seller's library, 0 also the common ones. */
    private Object attributes(Req req) {
        JsonObject user = req.requireUser();
        boolean mineOnly = req.num("type", 0) == 1;
        JsonArray lists = new JsonArray();
        for (JsonObject a : store.table("attributes")) {
            long uid = Store.number(a, "uid");
            if (uid == Rows.uid(user) || (!mineOnly && uid == 0)) {
                lists.add(attribute(a));
            }
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    /** id 0 adds to the seller's library, else edits one of its rows; answers [the saved row]. */
    private Object saveAttribute(Req req) {
        JsonObject user = req.requireUser();
        String title = req.str("title", "").trim();
        if (title.isEmpty()) {
            throw new Fail("请输入属性名称");
        }
        Set<String> values = new LinkedHashSet<>();
        for (String v : req.str("list", "").split(",")) {
            if (!v.trim().isEmpty()) {
                values.add(v.trim());
            }
        }
        if (values.isEmpty()) {
            throw new Fail("请至少添加一个属性值");
        }
        long id = req.num("id", 0);
        JsonObject a;
        if (id == 0) {
            for (JsonObject other : store.where("attributes", "uid", Store.text(user, "id"))) {
                if (title.equals(Store.text(other, "title"))) {
                    throw new Fail("属性「" + title + "」已存在");
                }
            }
            a = new JsonObject();
            a.add("uid", user.get("id"));
            store.insert("attributes", a);
        } else {
            a = store.byId("attributes", id);
            if (a == null || Store.number(a, "uid") != Rows.uid(user)) {
                throw new Fail("只能修改自己的属性");
            }
        }
        a.addProperty("title", title);
        JsonArray list = new JsonArray();
        for (String v : values) {
            list.add(v);
        }
        a.add("list", list);
        JsonArray out = new JsonArray();
        out.add(attribute(a));
        return out;
    }

    private Object deleteAttribute(Req req) {
        JsonObject user = req.requireUser();
        JsonObject a = store.byId("attributes", req.num("id", 0));
        if (a == null || Store.number(a, "uid") != Rows.uid(user)) {
            throw new Fail("属性不存在");
        }
        store.table("attributes").remove(a);
        return new JsonObject();
    }

    /** ChooseFLBean: top categories, each with its sub categories. */
    private Object categories(Req req) {
        JsonArray data = new JsonArray();
        for (JsonObject top : store.where("categories", "pid", "0")) {
            JsonObject row = category(top);
            JsonArray sub = new JsonArray();
            for (JsonObject c : store.where("categories", "pid", Store.text(top, "id"))) {
                JsonObject child = category(c);
                child.add("sub", new JsonArray());
                sub.add(child);
            }
            row.add("sub", sub);
            data.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** CCBean: size is the JSON text of [{size}]. */
    private Object sizes(Req req) {
        return textList("size", "clothes_sizes");
    }

    /** YSBean: color is the JSON text of [{color}]. */
    private Object colors(Req req) {
        return textList("color", "clothes_colors");
    }

    private JsonObject textList(String field, String configKey) {
        JsonArray list = new JsonArray();
        JsonArray values = store.config.getAsJsonArray(configKey);
        for (int i = 0; values != null && i < values.size(); i++) {
            JsonObject item = new JsonObject();
            item.add(field, values.get(i));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty(field, list.toString());
        return out;
    }

    private List<JsonObject> ownGoods(Req req) {
        JsonObject shop = SellerApi.myShop(store, req.requireUser());
        List<JsonObject> goods = new ArrayList<>();
        for (String id : req.str("goods_id", "").replaceAll("[\\[\\]\\s\"]", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            JsonObject g = id.matches("\\d+") ? store.byId("goods", Long.parseLong(id)) : null;
            if (g == null || Store.number(g, "shop_id") != shop.get("id").getAsLong()) {
                throw new Fail("商品不存在");
            }
            goods.add(g);
        }
        if (goods.isEmpty()) {
            throw new Fail("请选择商品");
        }
        return goods;
    }

    private List<String> pictures(String pids) {
        List<String> out = new ArrayList<>();
        for (String pid : pids.split(",")) {
            String url = SellerApi.pictureUrl(store, pid);
            if (!url.isEmpty()) {
                out.add(url);
            }
        }
        return out;
    }

    private static JsonObject attribute(JsonObject a) {
        JsonObject out = new JsonObject();
        out.add("id", a.get("id"));
        out.addProperty("title", Store.text(a, "title"));
        out.add("list", a.has("list") ? a.get("list").deepCopy() : new JsonArray());
        return out;
    }

    private static JsonObject category(JsonObject c) {
        JsonObject out = new JsonObject();
        out.add("id", c.get("id"));
        out.addProperty("title", Store.text(c, "title"));
        return out;
    }

    private static JsonArray jsonArray(String text, String what) {
        if (text == null || text.trim().isEmpty() || text.trim().equals("null")) {
            return new JsonArray();
        }
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(what + "格式错误");
        }
    }

    private static double price(Req req, String field, String what) {
        String v = req.str(field, "").trim();
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(what + "格式错误");
        }
    }

    private static String money(double v) {
        return Rows.money(new java.math.BigDecimal(v));
    }
}
