/* Stand-in for the app's backend (not served): the seller's shop (application and review, plans,
   free opening, profile, announcement), certification, shipping and review replies. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Shops: status 0 none, 1 in review, 2 approved, 3 rejected (comments = why); address as the app
 * reads it, province·city·area·street, and address_detail the street as applied; is_pay and expire_at
 * (yyyy-MM-dd) come from a plan; shop_type is the kind applied for (step 1 store, 2 factory,
 * 3 designer). Pictures arrive as upload pids; "pictures" rows (id, url) give their addresses.
 * config.shop_plans (tag: a word, as order/authOrder tells it from an id; title, money, months) are
 * the paid plans, config.free_plans (tag, title, months) the free ones offered while
 * config.free_status is 1. Users: is_auth 2 = certification in review, rows of "certifications"
 * keep what was sent.
 */
final class SellerApi {
    private static final String[] KINDS = {"", "实体店", "工厂", "设计师"};
    private final Store store;
    private Map<String, String> areaNames;
    private Map<String, String> carriers;

    SellerApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubBackend.Handler> routes) {
        routes.put("shop/paydata", this::payData);
        routes.put("shop/openFreeShop", this::openFreeShop);
        routes.put("shop/saveData", this::saveApplication);
        routes.put("shop/details", this::application);
        routes.put("shop/noticedetail", this::notice);
        routes.put("shop/noticeSave", this::saveNotice);
        routes.put("User/saveShopDetailData", this::saveShopProfile);
        routes.put("certification/auth", this::certify);
        routes.put("goods_order/logistics", this::ship);
        routes.put("goods_order/reply", this::reply);
    }

    static JsonObject myShop(Store store, JsonObject user) {
        JsonObject shop = store.find("shops", "uid", Store.text(user, "id"));
        if (shop == null) {
            throw new Fail("您还没有店铺");
        }
        return shop;
    }

    static JsonObject approvedShop(Store store, JsonObject user) {
        JsonObject shop = myShop(store, user);
        if (Store.number(shop, "status") != 2) {
            throw new Fail("店铺尚未审核通过");
        }
        return shop;
    }

    /** The address of an uploaded picture, or "" when the pid is unknown here. */
    static String pictureUrl(Store store, String pid) {
        if (pid == null || !pid.trim().matches("\\d+")) {
            return "";
        }
        return Store.text(store.byId("pictures", Long.parseLong(pid.trim())), "url");
    }

    /** KDSJBean: the paid plans. */
    private Object payData(Req req) {
        approvedShop(store, req.requireUser());
        JsonArray lists = new JsonArray();
        JsonArray plans = store.config.getAsJsonArray("shop_plans");
        if (plans != null) {
            for (JsonElement e : plans) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("title", Store.text(p, "title"));
                row.addProperty("money", Store.text(p, "money"));
                row.addProperty("tag", Store.text(p, "tag"));
                lists.add(row);
            }
        }
        if (lists.size() == 0) {
            throw new Fail("暂无可购买的套餐");
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    /** A free plan (once per shop) opens an approved shop for the plan's months. */
    private Object openFreeShop(Req req) {
        JsonObject shop = approvedShop(store, req.requireUser());
        if (Store.number(store.config, "free_status") != 1) {
            throw new Fail("暂未开放免费开店");
        }
        String tag = req.str("type", "").trim();
        JsonObject plan = null;
        JsonArray plans = store.config.getAsJsonArray("free_plans");
        for (int i = 0; plans != null && i < plans.size(); i++) {
            if (tag.equals(Store.text(plans.get(i).getAsJsonObject(), "tag"))) {
                plan = plans.get(i).getAsJsonObject();
            }
        }
        if (plan == null) {
            throw new Fail("请选择开店套餐");
        }
        if (Store.number(shop, "free_used") == 1) {
            throw new Fail("免费开店只能使用一次");
        }
        shop.addProperty("free_used", 1);
        shop.addProperty("is_pay", 1);
        shop.addProperty("plan_tag", tag);
        shop.addProperty("expire_at", addMonths(Store.text(shop, "expire_at"), (int) Store.number(plan, "months")));
        return new JsonObject();
    }

    /** A new or resubmitted application; it waits in review (status 1). */
    private Object saveApplication(Req req) {
        JsonObject user = req.requireUser();
        String step = req.str("step", "").trim();
        if (!step.matches("[123]")) {
            throw new Fail("店铺类型错误");
        }
        String title = need(req, "title", "请输入店铺名称");
        String person = need(req, "person", "请输入联系人");
        String tel = need(req, "tel", "请输入联系电话");
        if (!tel.matches("[0-9\\-]{7,20}")) {
            throw new Fail("联系电话不正确");
        }
        String address = need(req, "address", "请输入详细地址");
        if (req.str("shop_face", "").trim().isEmpty()) {
            throw new Fail("请上传店铺头像");
        }
        JsonObject shop = store.find("shops", "uid", Store.text(user, "id"));
        String shopId = req.str("shop_id", "").trim();
        if (!shopId.isEmpty() && !shopId.equals("0") && (shop == null || !shopId.equals(Store.text(shop, "id")))) {
            throw new Fail("店铺不存在");
        }
        if (shop != null && Store.number(shop, "status") == 2) {
            throw new Fail("店铺已审核通过，请在店铺管理中修改资料");
        }
        if (shop == null) {
            shop = new JsonObject();
            shop.add("uid", user.get("id"));
            shop.addProperty("is_pay", 0);
            shop.addProperty("expire_at", "");
            shop.addProperty("money", "0.00");
            shop.addProperty("shop_time", Rows.nowText().substring(0, 10));
            shop.addProperty("sold_num", 0);
            shop.addProperty("month_update", 0);
            shop.addProperty("is_recommend", 0);
            shop.addProperty("notice", "");
            store.insert("shops", shop);
        }
        shop.addProperty("title", title);
        shop.addProperty("shop_name", title);
        shop.addProperty("person", person);
        shop.addProperty("tel", tel);
        shop.addProperty("address_detail", address);
        for (String f : new String[]{"province_id", "city_id", "area_id", "floor", "sell_sn", "arbitration_name",
                "arbitration_sn", "arbitration_img", "main_type", "id_cart_1", "id_cart_2"}) {
            shop.addProperty(f, req.str(f, "").trim());
        }
        // the app reads a shop's address as province·city·area·street (ShopDetailHeaderView.location)
        StringBuilder full = new StringBuilder();
        for (String f : new String[]{"province_id", "city_id", "area_id"}) {
            String name = areaName(Store.text(shop, f));
            full.append(name.isEmpty() ? "" : name + "·");
        }
        shop.addProperty("address", full + address);
        setPicture(shop, "shop_face", req.str("shop_face"));
        setPicture(shop, "shop_img", req.str("shop_img"));
        shop.addProperty("shop_type", Integer.parseInt(step));
        shop.addProperty("shop_type_title", KINDS[Integer.parseInt(step)]);
        shop.addProperty("status", 1);
        shop.addProperty("comments", "");
        StubBackend.log("shop " + shop.get("id") + " application (" + KINDS[Integer.parseInt(step)] + ") waits in review");
        return new JsonObject();
    }

    /** SHBean: the owner's application as it was sent, for the edit form. */
    private Object application(Req req) {
        JsonObject user = req.requireUser();
        JsonObject shop = store.byId("shops", req.num("shop_id", 0));
        if (shop == null || Store.number(shop, "uid") != Rows.uid(user)) {
            throw new Fail("店铺不存在");
        }
        JsonObject out = new JsonObject();
        for (String f : new String[]{"title", "person", "tel", "floor", "sell_sn", "arbitration_name",
                "arbitration_sn", "arbitration_img", "id_cart_1", "id_cart_2"}) {
            out.addProperty(f, Store.text(shop, f));
        }
        out.addProperty("address", Store.text(shop, shop.has("address_detail") ? "address_detail" : "address"));
        out.addProperty("shop_face", Store.text(shop, "shop_face_id"));
        out.addProperty("shop_face_img", Store.text(shop, "shop_face"));
        out.addProperty("shop_img", Store.text(shop, "shop_img_id"));
        out.addProperty("shop_img_img", Store.text(shop, "shop_img"));
        for (String f : new String[]{"province", "city", "area"}) {
            String id = Store.text(shop, f + "_id");
            out.addProperty(f + "_id", id.matches("\\d+") ? Long.parseLong(id) : 0);
            out.addProperty(f + "_text", areaName(id));
        }
        String main = Store.text(shop, "main_type");
        out.addProperty("main_type", main.matches("\\d+") ? Integer.parseInt(main) : 1);
        out.addProperty("arbitration_img_img", pictureUrl(store, Store.text(shop, "arbitration_img")));
        out.addProperty("id_cart_img_1", pictureUrl(store, Store.text(shop, "id_cart_1")));
        out.addProperty("id_cart_img_2", pictureUrl(store, Store.text(shop, "id_cart_2")));
        return out;
    }

    /** GGBean. */
    private Object notice(Req req) {
        JsonObject out = new JsonObject();
        out.addProperty("notice", Store.text(myShop(store, req.requireUser()), "notice"));
        return out;
    }

    private Object saveNotice(Req req) {
        JsonObject shop = approvedShop(store, req.requireUser());
        String notice = req.str("notice", "").trim();
        if (notice.isEmpty()) {
            throw new Fail("请输入公告内容");
        }
        if (notice.length() > 200) {
            throw new Fail("公告不能超过200字");
        }
        shop.addProperty("notice", notice);
        return new JsonObject();
    }

    /** update is the JSON of the changed fields: shop_face and shop_img (pids), person, tel. */
    private Object saveShopProfile(Req req) {
        JsonObject shop = approvedShop(store, req.requireUser());
        JsonObject update;
        try {
            update = JsonParser.parseString(req.str("update", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("update 格式错误");
        }
        String tel = Store.text(update, "tel").trim();
        if (!tel.isEmpty() && !tel.matches("[0-9\\-]{7,20}")) {
            throw new Fail("联系电话不正确");
        }
        String person = Store.text(update, "person").trim();
        if (!person.isEmpty()) {
            shop.addProperty("person", person);
        }
        if (!tel.isEmpty()) {
            shop.addProperty("tel", tel);
        }
        setPicture(shop, "shop_face", Store.text(update, "shop_face"));
        setPicture(shop, "shop_img", Store.text(update, "shop_img"));
        return new JsonObject();
    }

    /** type 1..7 (the kind of proof) and its photo; the user's certification goes to review. */
    private Object certify(Req req) {
        JsonObject user = req.requireUser();
        long type = req.num("type", 0);
        if (type < 1 || type > 7) {
            throw new Fail("请选择认证类型");
        }
        String img = req.str("shop_img", "").trim();
        if (img.isEmpty()) {
            throw new Fail("请上传认证照片");
        }
        if (Store.number(user, "is_auth") == 2) {
            throw new Fail("认证审核中，请耐心等待");
        }
        JsonObject row = new JsonObject();
        row.add("uid", user.get("id"));
        row.addProperty("type", type);
        row.addProperty("img", img);
        row.addProperty("img_url", pictureUrl(store, img));
        row.addProperty("status", 0);
        row.addProperty("create_time", Rows.nowText());
        store.insert("certifications", row);
        user.addProperty("is_auth", 2);
        return new JsonObject();
    }

    /** The seller ships an order waiting for delivery: carrier code (name) and tracking number. */
    private Object ship(Req req) {
        JsonObject user = req.requireUser();
        JsonObject shop = myShop(store, user);
        JsonObject order = store.byId("orders", req.num("id", 0));
        if (order == null || Store.number(order, "shop_id") != shop.get("id").getAsLong()) {
            throw new Fail("订单不存在");
        }
        if (Store.number(order, "status") != 2) {
            throw new Fail("订单当前状态不能发货");
        }
        String code = req.str("name", "").trim();
        if (code.isEmpty()) {
            throw new Fail("请选择快递公司");
        }
        String num = req.str("num", "").trim();
        if (!num.matches("[A-Za-z0-9]{6,32}")) {
            throw new Fail("请输入正确的快递单号");
        }
        order.addProperty("status", 3);
        order.addProperty("shop_uid", Rows.uid(user));
        order.addProperty("logistics_com_code", code);
        order.addProperty("logistics_com", carrierName(code));
        order.addProperty("logistics_code", num);
        order.addProperty("delivery_time", Rows.now());
        return new JsonObject();
    }

    /** The shop's reply to a review of its goods (once). */
    private Object reply(Req req) {
        JsonObject shop = myShop(store, req.requireUser());
        JsonObject comment = store.byId("comments", req.num("id", 0));
        if (comment == null || Store.number(comment, "shop_id") != shop.get("id").getAsLong()) {
            throw new Fail("评价不存在");
        }
        String content = req.str("content", "").trim();
        if (content.isEmpty()) {
            throw new Fail("请输入回复内容");
        }
        if (!Store.text(comment, "reply").isEmpty()) {
            throw new Fail("该评价已回复");
        }
        comment.addProperty("reply", content);
        comment.addProperty("reply_time", Rows.nowText());
        return new JsonObject();
    }

    private void setPicture(JsonObject shop, String field, String pid) {
        if (pid == null || pid.trim().isEmpty() || pid.trim().equals("0")) {
            return;
        }
        shop.addProperty(field + "_id", pid.trim());
        String url = pictureUrl(store, pid);
        if (!url.isEmpty()) {
            shop.addProperty(field, url);
        }
    }

    /** The date months after date (or after today, when date is empty or past), as yyyy-MM-dd. */
    static String addMonths(String date, int months) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        try {
            java.util.Date from = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(date);
            if (from.getTime() > cal.getTimeInMillis()) {
                cal.setTime(from);
            }
        } catch (java.text.ParseException e) {
            // no valid date: the plan starts today
        }
        cal.add(java.util.Calendar.MONTH, Math.max(1, months));
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(cal.getTime());
    }

    private static String need(Req req, String field, String msg) {
        String v = req.str(field, "").trim();
        if (v.isEmpty()) {
            throw new Fail(msg);
        }
        return v;
    }

    /** Region names from the app's own city list (src/main/assets/city.json), when it is at hand. */
    private String areaName(String id) {
        if (areaNames == null) {
            areaNames = new HashMap<>();
            for (JsonElement e : asset("city.json")) {
                addAreas(e.getAsJsonObject());
            }
        }
        String name = areaNames.get(id);
        return name == null ? "" : name;
    }

    private void addAreas(JsonObject area) {
        areaNames.put(Store.text(area, "id"), Store.text(area, "area"));
        if (area.has("children")) {
            for (JsonElement c : area.getAsJsonArray("children")) {
                addAreas(c.getAsJsonObject());
            }
        }
    }

    /** Carrier names from the app's own list (src/main/assets/wuliu.json: name, com). */
    private String carrierName(String code) {
        if (carriers == null) {
            carriers = new HashMap<>();
            for (JsonElement e : asset("wuliu.json")) {
                carriers.put(Store.text(e.getAsJsonObject(), "com"), Store.text(e.getAsJsonObject(), "name"));
            }
        }
        String name = carriers.get(code);
        return name == null ? code : name;
    }

    private static JsonArray asset(String name) {
        File file = new File("src/main/assets/" + name);
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (Exception e) {
            return new JsonArray();
        }
    }
}
