/* Stand-in for the app's backend (not served): the buyer's cart, checkout, payment and orders
   (prefixes shop_car/, goods_order/, order/, refund/). Alipay and WeChat answers are order strings
   for the billing stand-ins, which answer unpaid, so such an order stays unpaid. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart lines ("cart"): uid, goods_id, shop_id, sku, num, fid, buy_now (a line made by "buy now",
 * not shown in the cart), is_group and group_id (group buy: 0 starts a group). A user's "checkout"
 * field keeps the cart ids of the last confirmOrder. Orders: see {@link Rows}; a paid group order
 * joins (or starts) its group. Wallet records ("records"): uid, title, type (1 order, 2 top-up, 3 live, 4 shop plan), money (signed),
 * pay_info, create_time. Refunds ("refunds"): order_id, uid, shop_id, money, status (0 asked, 1 refunded),
 * create_time, done_time. Group duration: config group_hours (24 when unset).
 */
final class CartOrderApi {
    static final int CASH_NOT_ENOUGH = 3001;
    private static final int LIMIT = 10;
    private final Store store;

    CartOrderApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubBackend.Handler> routes) {
        routes.put("shop_car/listdata", this::cartList);
        routes.put("shop_car/saveDatas", this::addToCart);
        routes.put("shop_car/buyGoodsNow", this::buyNow);
        routes.put("shop_car/quickEditData", this::editQuantity);
        routes.put("shop_car/delData", this::deleteLines);
        routes.put("goods_order/confirmOrder", this::confirmOrder);
        routes.put("goods_order/goodsOrder", this::createOrders);
        routes.put("goods_order/listData", this::orderList);
        routes.put("goods_order/orderDetail", this::orderDetail);
        routes.put("goods_order/cancelOrder", this::orderAction);
        routes.put("goods_order/getOrderComments", this::comments);
        routes.put("goods_order/getlogistics", this::logistics);
        routes.put("goods_order/update_address", this::updateAddress);
        routes.put("order/authOrder", this::pay);
        routes.put("coupon/codeList", this::coupons);
        routes.put("refund/apply_refund", this::applyRefund);
        routes.put("refund/confirm_refund", this::confirmRefund);
        routes.put("goods/video_payment_method", this::videoPlans);
        routes.put("goods/video_pay", this::videoPay);
        routes.put("goods/add_video_number", this::videoWatched);
    }

    private static <T> List<T> slice(List<T> rows, int page, int limit) {
        int from = Math.min(rows.size(), (page - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    private JsonObject goodsOnSale(long id) {
        JsonObject g = store.byId("goods", id);
        if (g == null || !"1".equals(Store.text(g, "status")) || Store.number(g, "is_delete") == 1) {
            throw new Fail("商品已下架");
        }
        return g;
    }

    private static int quantity(Req req) {
        long num = req.num("num", 0);
        if (num < 1) {
            throw new Fail("数量必须大于0");
        }
        return (int) num;
    }

    private JsonObject line(JsonObject user, Req req, boolean buyNow) {
        JsonObject g = goodsOnSale(req.num("goods_id", 0));
        if (Store.number(store.byId("shops", Store.number(g, "shop_id")), "uid") == Rows.uid(user)) {
            throw new Fail("不能购买自己店铺的商品");
        }
        String sku = req.str("sku", "").trim();
        int num = quantity(req);
        if (num > Rows.stock(g, sku)) {
            throw new Fail("库存不足，剩余" + Rows.stock(g, sku) + "件");
        }
        JsonObject line = new JsonObject();
        line.add("uid", user.get("id"));
        line.add("goods_id", g.get("id"));
        line.addProperty("shop_id", Store.number(g, "shop_id"));
        line.addProperty("sku", sku);
        line.addProperty("num", num);
        line.addProperty("fid", req.str("fid", "0"));
        line.addProperty("buy_now", buyNow);
        line.addProperty("create_time", Rows.now());
        return line;
    }

    /** Adds to the cart; the same goods and SKU already there gets the quantity added. */
    private Object addToCart(Req req) {
        JsonObject user = req.requireUser();
        JsonObject line = line(user, req, false);
        for (JsonObject c : store.where("cart", "uid", Store.text(user, "id"))) {
            if (!c.get("buy_now").getAsBoolean() && Store.number(c, "goods_id") == Store.number(line, "goods_id")
                    && Store.text(c, "sku").equals(Store.text(line, "sku"))) {
                long num = Store.number(c, "num") + Store.number(line, "num");
                JsonObject g = store.byId("goods", Store.number(c, "goods_id"));
                if (num > Rows.stock(g, Store.text(c, "sku"))) {
                    throw new Fail("库存不足，购物车中已有" + Store.number(c, "num") + "件");
                }
                c.addProperty("num", num);
                return cartModule(c);
            }
        }
        return cartModule(store.insert("cart", line));
    }

    /** HttpRespBean<CarModule>: a checkout line of its own, then confirmed like cart lines. */
    private Object buyNow(Req req) {
        JsonObject user = req.requireUser();
        JsonObject line = line(user, req, true);
        JsonObject g = store.byId("goods", Store.number(line, "goods_id"));
        long groupId = req.num("group_id", 0);
        if (req.num("is_group", 0) == 1) {
            if (Store.number(g, "is_group") != 1 || Store.number(g, "group_deadline") <= Rows.now()) {
                throw new Fail("该商品不在拼团中");
            }
            if (groupId > 0) {
                JsonObject group = store.byId("groups", groupId);
                if (group == null || Store.number(group, "goods_id") != g.get("id").getAsLong()
                        || Store.number(group, "status") != 0 || Store.number(group, "end_time") <= Rows.now()) {
                    throw new Fail("该拼团已结束");
                }
                for (JsonElement m : group.getAsJsonArray("members")) {
                    if (m.getAsLong() == Rows.uid(user)) {
                        throw new Fail("您已在该拼团中");
                    }
                }
            }
            line.addProperty("is_group", 1);
            line.addProperty("group_id", groupId);
        }
        return cartModule(store.insert("cart", line));
    }

    private JsonObject cartModule(JsonObject c) {
        JsonObject g = store.byId("goods", Store.number(c, "goods_id"));
        JsonObject shop = store.byId("shops", Store.number(c, "shop_id"));
        int num = (int) Store.number(c, "num");
        JsonObject out = new JsonObject();
        out.add("id", c.get("id"));
        out.add("uid", c.get("uid"));
        out.add("goods_id", c.get("goods_id"));
        out.addProperty("shop_uid", Store.number(shop, "uid"));
        out.addProperty("shop_id", Store.number(c, "shop_id"));
        out.addProperty("retail_price", Store.text(g, "retail_price"));
        out.addProperty("whole_price", Store.text(g, "whole_price"));
        out.addProperty("car_price", Rows.money(Rows.unitPrice(g, num, Store.number(c, "is_group") == 1).multiply(new BigDecimal(num))));
        out.addProperty("sku", Store.text(c, "sku"));
        out.addProperty("num", num);
        out.addProperty("status", 1);
        out.add("create_time", c.get("create_time"));
        out.add("update_time", c.get("create_time"));
        return out;
    }

    /** A cart line as GoodsModule (car_id, goods_id, num, sku, prices; car_price the line total). */
    private JsonObject cartGoods(JsonObject c, JsonObject user, int sameGoodsNum) {
        JsonObject g = store.byId("goods", Store.number(c, "goods_id"));
        int num = (int) Store.number(c, "num");
        JsonObject out = Rows.goods(store, g, user);
        out.add("car_id", c.get("id"));
        out.add("goods_id", g.get("id"));
        out.addProperty("goods_name", Store.text(g, "title"));
        out.addProperty("sku", Store.text(c, "sku"));
        out.addProperty("num", num);
        out.addProperty("sku_num", Rows.stock(g, Store.text(c, "sku")));
        BigDecimal unit = Rows.unitPrice(g, Store.number(c, "is_group") == 1 ? num : sameGoodsNum, Store.number(c, "is_group") == 1);
        out.addProperty("price", Rows.money(unit));
        out.addProperty("car_price", Rows.money(unit.multiply(new BigDecimal(num))));
        out.addProperty("cart_img", Store.text(g, "goods_img"));
        return out;
    }

    private List<JsonObject> cartLines(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("cart", "uid", Store.text(user, "id"))) {
            if (!c.get("buy_now").getAsBoolean() && store.byId("goods", Store.number(c, "goods_id")) != null) {
                out.add(c);
            }
        }
        return out;
    }

    /** ShopCarBean: the cart grouped by shop (a page is shops), with the user's privileges. */
    private Object cartList(Req req) {
        JsonObject user = req.requireUser();
        Map<Long, List<JsonObject>> byShop = new LinkedHashMap<>();
        String search = req.str("search", "").trim();
        for (JsonObject c : cartLines(user)) {
            if (!Store.text(store.byId("goods", Store.number(c, "goods_id")), "title").contains(search)) {
                continue;
            }
            long shopId = Store.number(c, "shop_id");
            if (!byShop.containsKey(shopId)) {
                byShop.put(shopId, new ArrayList<JsonObject>());
            }
            byShop.get(shopId).add(c);
        }
        List<JsonObject> shops = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : byShop.entrySet()) {
            JsonObject shop = Rows.shop(store, store.byId("shops", e.getKey()), user, 0);
            JsonArray goods = new JsonArray();
            for (JsonObject c : e.getValue()) {
                goods.add(cartGoods(c, user, sameGoods(e.getValue(), Store.number(c, "goods_id"))));
            }
            shop.add("goodsList", goods);
            shop.add("goods", goods.deepCopy());
            shops.add(shop);
        }
        JsonObject out = Store.page(shops, req.page(), LIMIT);
        out.addProperty("privileges", Store.number(user, "privileges"));
        return out;
    }

    private static int sameGoods(List<JsonObject> lines, long goodsId) {
        int n = 0;
        for (JsonObject c : lines) {
            if (Store.number(c, "goods_id") == goodsId) {
                n += (int) Store.number(c, "num");
            }
        }
        return n;
    }

    private JsonObject ownLine(JsonObject user, long id) {
        JsonObject c = store.byId("cart", id);
        if (c == null || Store.number(c, "uid") != Rows.uid(user)) {
            throw new Fail("购物车商品不存在");
        }
        return c;
    }

    private static List<Long> ids(String text) {
        List<Long> out = new ArrayList<>();
        for (String part : text.replaceAll("[\\[\\]\\s\"]", "").split(",")) {
            if (!part.isEmpty()) {
                try {
                    out.add(Long.parseLong(part));
                } catch (NumberFormatException e) {
                    throw new Fail("id 格式错误");
                }
            }
        }
        return out;
    }

    private Object editQuantity(Req req) {
        JsonObject user = req.requireUser();
        JsonObject c = ownLine(user, req.num("car_id", 0));
        int num = quantity(req);
        JsonObject g = store.byId("goods", Store.number(c, "goods_id"));
        if (num > Rows.stock(g, Store.text(c, "sku"))) {
            throw new Fail("库存不足，剩余" + Rows.stock(g, Store.text(c, "sku")) + "件");
        }
        c.addProperty("num", num);
        return cartModule(c);
    }

    /** car_id: one id or a list like "[3, 4]". */
    private Object deleteLines(Req req) {
        JsonObject user = req.requireUser();
        List<Long> ids = ids(req.str("car_id", ""));
        if (ids.isEmpty()) {
            throw new Fail("请选择要删除的商品");
        }
        for (long id : ids) {
            store.table("cart").remove(ownLine(user, id));
        }
        return new JsonObject();
    }

    private JsonObject defaultAddress(JsonObject user) {
        JsonObject first = null;
        for (JsonObject a : store.where("addresses", "uid", Store.text(user, "id"))) {
            if (Store.number(a, "status") == -1) {
                continue;
            }
            if (Store.number(a, "is_default") == 1) {
                return a;
            }
            first = first == null ? a : first;
        }
        return first;
    }

    private Map<Long, List<JsonObject>> checkoutLines(JsonObject user, List<Long> ids) {
        if (ids.isEmpty()) {
            throw new Fail("请选择要结算的商品");
        }
        Map<Long, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (long id : ids) {
            JsonObject c = ownLine(user, id);
            JsonObject g = goodsOnSale(Store.number(c, "goods_id"));
            if (Store.number(c, "num") > Rows.stock(g, Store.text(c, "sku"))) {
                throw new Fail("「" + Store.text(g, "title") + "」库存不足");
            }
            long shopId = Store.number(c, "shop_id");
            if (!byShop.containsKey(shopId)) {
                byShop.put(shopId, new ArrayList<JsonObject>());
            }
            byShop.get(shopId).add(c);
        }
        return byShop;
    }

    /** QRDDBean: the default address, the lines by shop at the prices that apply, and the total. */
    private Object confirmOrder(Req req) {
        JsonObject user = req.requireUser();
        List<Long> ids = ids(req.str("id", ""));
        Map<Long, List<JsonObject>> byShop = checkoutLines(user, ids);
        JsonArray idList = new JsonArray();
        for (long id : ids) {
            idList.add(id);
        }
        user.add("checkout", idList);
        JsonObject out = new JsonObject();
        JsonObject address = defaultAddress(user);
        if (address != null) {
            JsonObject a = new JsonObject();
            a.add("id", address.get("id"));
            a.addProperty("person", Store.text(address, "person"));
            a.addProperty("tel", Store.text(address, "tel"));
            a.addProperty("address", Store.text(address, "area") + Store.text(address, "address"));
            out.add("address", a);
        } else {
            out.add("address", null);
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> e : byShop.entrySet()) {
            JsonObject shop = store.byId("shops", e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("shop_id", e.getKey());
            row.addProperty("shop_name", Store.text(shop, "shop_name"));
            row.addProperty("message", "");
            JsonArray goods = new JsonArray();
            for (JsonObject c : e.getValue()) {
                JsonObject g = cartGoods(c, user, sameGoods(e.getValue(), Store.number(c, "goods_id")));
                g.add("money", g.get("car_price"));
                total = total.add(Rows.money(Store.text(g, "car_price")));
                goods.add(g);
            }
            row.add("lists", goods);
            list.add(row);
        }
        out.add("goods_list", list);
        out.addProperty("total_price", total.doubleValue());
        return out;
    }

    /**
     * CouponModule: the coupons of uid (the app sends no hashid here) with this status (1 usable,
     * 2 used), a page of size; remainder is how many follow the page. Rows of "coupons": uid, title,
     * amount (taken off the order), much_amount (the least order total it applies to), status.
     */
    private Object coupons(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.where("coupons", "uid", String.valueOf(req.num("uid", 0)))) {
            if (Store.number(c, "status") == req.num("status", 1)) {
                rows.add(c);
            }
        }
        int size = (int) Math.max(1, req.num("size", LIMIT));
        JsonObject out = new JsonObject();
        out.addProperty("page", req.page());
        out.addProperty("limit", size);
        out.addProperty("remainder", Math.max(0, rows.size() - req.page() * size));
        JsonArray lists = new JsonArray();
        for (JsonObject c : slice(rows, req.page(), size)) {
            lists.add(c.deepCopy());
        }
        out.add("lists", lists);
        return out;
    }

    private JsonObject usableCoupon(JsonObject user, long couponId, BigDecimal total) {
        if (couponId <= 0) {
            return null;
        }
        JsonObject coupon = store.byId("coupons", couponId);
        if (coupon == null || Store.number(coupon, "uid") != Rows.uid(user) || Store.number(coupon, "status") != 1) {
            throw new Fail("优惠券不可用");
        }
        if (total.compareTo(Rows.money(Store.text(coupon, "much_amount"))) < 0) {
            throw new Fail("未达到优惠券使用金额");
        }
        return coupon;
    }

    /**
     * PaySnBean: one unpaid order per shop from the lines of the last confirmOrder (comments =
     * {"id": [cart ids], "comments": [{shop_id, comment}]}); stock falls and the lines leave the cart.
     */
    private Object createOrders(Req req) {
        JsonObject user = req.requireUser();
        JsonObject address = store.byId("addresses", req.num("address_id", 0));
        if (address == null || Store.number(address, "uid") != Rows.uid(user) || Store.number(address, "status") == -1) {
            throw new Fail("请选择收货地址");
        }
        List<Long> ids = new ArrayList<>();
        Map<Long, String> notes = new LinkedHashMap<>();
        String comments = req.str("comments", "").trim();
        if (!comments.isEmpty()) {
            try {
                JsonObject json = JsonParser.parseString(comments).getAsJsonObject();
                if (json.has("id")) {
                    for (JsonElement id : json.getAsJsonArray("id")) {
                        ids.add(id.getAsLong());
                    }
                }
                if (json.has("comments")) {
                    for (JsonElement c : json.getAsJsonArray("comments")) {
                        notes.put(Store.number(c.getAsJsonObject(), "shop_id"), Store.text(c.getAsJsonObject(), "comment"));
                    }
                }
            } catch (RuntimeException e) {
                throw new Fail("comments 格式错误");
            }
        }
        if (ids.isEmpty() && user.has("checkout")) {
            for (JsonElement id : user.getAsJsonArray("checkout")) {
                ids.add(id.getAsLong());
            }
        }
        Map<Long, List<JsonObject>> byShop = checkoutLines(user, ids);
        BigDecimal all = BigDecimal.ZERO;
        Map<Long, BigDecimal> totals = new LinkedHashMap<>();
        for (Map.Entry<Long, List<JsonObject>> e : byShop.entrySet()) {
            BigDecimal t = BigDecimal.ZERO;
            for (JsonObject c : e.getValue()) {
                t = t.add(Rows.money(Store.text(cartGoods(c, user, sameGoods(e.getValue(), Store.number(c, "goods_id"))), "car_price")));
            }
            totals.put(e.getKey(), t);
            all = all.add(t);
        }
        JsonObject coupon = usableCoupon(user, req.num("coupon_id", 0), all);
        BigDecimal discount = coupon == null ? BigDecimal.ZERO : Rows.money(Store.text(coupon, "amount")).min(all);
        String paySn = "PS" + System.currentTimeMillis() + Rows.uid(user);
        BigDecimal payAll = BigDecimal.ZERO;
        boolean first = true;
        for (Map.Entry<Long, List<JsonObject>> e : byShop.entrySet()) {
            JsonObject shop = store.byId("shops", e.getKey());
            JsonArray lines = new JsonArray();
            long groupId = 0;
            boolean group = false;
            for (JsonObject c : e.getValue()) {
                JsonObject g = store.byId("goods", Store.number(c, "goods_id"));
                JsonObject shown = cartGoods(c, user, sameGoods(e.getValue(), Store.number(c, "goods_id")));
                Rows.takeStock(g, Store.text(c, "sku"), (int) Store.number(c, "num"));
                JsonObject line = new JsonObject();
                line.add("goods_id", g.get("id"));
                line.addProperty("title", Store.text(g, "title"));
                line.addProperty("goods_img", Store.text(g, "goods_img"));
                line.addProperty("sku", Store.text(c, "sku"));
                line.addProperty("num", Store.number(c, "num"));
                line.add("price", shown.get("price"));
                lines.add(line);
                if (Store.number(c, "is_group") == 1) {
                    group = true;
                    groupId = Math.max(groupId, Store.number(c, "group_id"));
                }
                store.table("cart").remove(c);
            }
            long reqGroup = req.num("group_id", 0);
            if (group && reqGroup > 0) {
                groupId = reqGroup;
            }
            BigDecimal total = totals.get(e.getKey());
            BigDecimal off = first ? discount : BigDecimal.ZERO;
            JsonObject order = new JsonObject();
            order.add("uid", user.get("id"));
            order.addProperty("shop_id", e.getKey());
            order.addProperty("shop_uid", Store.number(shop, "uid"));
            order.addProperty("order_sn", "SN" + System.currentTimeMillis() + e.getKey());
            order.addProperty("pay_sn", paySn);
            order.addProperty("status", 1);
            order.addProperty("pay_status", 0);
            order.add("goods", lines);
            order.addProperty("total_price", Rows.money(total));
            order.addProperty("coupon_money", Rows.money(off));
            order.addProperty("pay_money", Rows.money(total.subtract(off)));
            order.addProperty("coupon_id", first && coupon != null ? coupon.get("id").getAsLong() : 0);
            order.addProperty("comments", notes.containsKey(e.getKey()) ? notes.get(e.getKey()) : "");
            order.addProperty("person", Store.text(address, "person"));
            order.addProperty("tel", Store.text(address, "tel"));
            order.addProperty("address", Store.text(address, "area") + Store.text(address, "address"));
            order.addProperty("is_group", group ? 1 : 0);
            order.addProperty("group_id", groupId);
            order.addProperty("create_time", Rows.now());
            store.insert("orders", order);
            payAll = payAll.add(total.subtract(off));
            first = false;
        }
        if (coupon != null) {
            coupon.addProperty("status", 2);
        }
        user.remove("checkout");
        JsonObject out = new JsonObject();
        out.addProperty("pay_sn", paySn);
        out.addProperty("money", Rows.money(payAll));
        return out;
    }

    private String groupInfo(JsonObject order) {
        if (Store.number(order, "is_group") != 1) {
            return "";
        }
        JsonObject group = store.byId("groups", Store.number(order, "group_id"));
        if (group == null) {
            return "待支付后开团";
        }
        JsonObject g = store.byId("goods", Store.number(group, "goods_id"));
        long need = Store.number(g, "group_number") - group.getAsJsonArray("members").size();
        long status = Store.number(group, "status");
        // only while the group forms: the app shows its invite block for any group_info
        return status == 0 ? "拼团中，还差" + Math.max(0, need) + "人" : "";
    }

    /** OrderModule. */
    private JsonObject orderModule(JsonObject o) {
        JsonObject shop = store.byId("shops", Store.number(o, "shop_id"));
        JsonObject out = new JsonObject();
        out.add("id", o.get("id"));
        out.add("order_id", o.get("id"));
        out.add("uid", o.get("uid"));
        out.addProperty("shop_uid", Store.number(shop, "uid"));
        out.addProperty("shop_id", Store.number(o, "shop_id"));
        out.addProperty("shop_name", Store.text(shop, "shop_name"));
        out.addProperty("shop_face", Store.text(shop, "shop_face"));
        out.addProperty("hx_username", "hx" + Store.number(shop, "uid"));
        for (String f : new String[]{"order_sn", "pay_sn", "pay_money", "total_price", "comments", "person", "tel",
                "address", "logistics_com", "logistics_code"}) {
            out.addProperty(f, Store.text(o, f));
        }
        out.addProperty("out_trade_no", Store.text(o, "pay_sn"));
        out.addProperty("pay_type", Store.number(o, "pay_type"));
        out.addProperty("pay_status", Store.number(o, "pay_status"));
        out.addProperty("status", Store.number(o, "status"));
        out.addProperty("status_t", Rows.statusText(o));
        out.addProperty("create_time", Store.number(o, "create_time"));
        out.addProperty("update_time", Math.max(Store.number(o, "create_time"), Store.number(o, "update_time")));
        out.addProperty("group_type", Store.number(o, "is_group"));
        String info = groupInfo(o);
        out.addProperty("group_info", Store.number(o, "status") == 1 || Store.number(o, "status") >= 6 ? "" : info);
        out.addProperty("group_delivery_time", Store.number(o, "is_group") == 1 ? "成团后48小时内发货" : "");
        out.addProperty("comments_num", store.where("comments", "order_id", Store.text(o, "id")).size());
        out.add("goodsList", Rows.orderGoods(store, o));
        JsonArray lines = o.getAsJsonArray("goods");
        String img = lines.size() == 0 ? "" : Store.text(lines.get(0).getAsJsonObject(), "goods_img");
        out.add("share", Rows.share(Store.text(shop, "shop_name"), img, info, ""));
        return out;
    }

    /** The order seen by this user: a buyer's own (type_person not 1) or one of the seller's shop. */
    private JsonObject visibleOrder(JsonObject user, long id, boolean seller) {
        JsonObject o = store.byId("orders", id);
        if (o == null) {
            throw new Fail("订单不存在");
        }
        boolean mine = seller ? Store.number(store.byId("shops", Store.number(o, "shop_id")), "uid") == Rows.uid(user)
                : Store.number(o, "uid") == Rows.uid(user);
        if (!mine) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** MyOrderBean: type 0 all, else the orders of that status; type_person 1 the seller's shop. */
    private Object orderList(Req req) {
        JsonObject user = req.requireUser();
        boolean seller = "1".equals(req.str("type_person", "2"));
        long type = req.num("type", 0);
        JsonObject shop = store.find("shops", "uid", Store.text(user, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.table("orders")) {
            boolean mine = seller ? shop != null && Store.number(o, "shop_id") == shop.get("id").getAsLong()
                    : Store.number(o, "uid") == Rows.uid(user);
            if (mine && (type == 0 || Store.number(o, "status") == type)) {
                rows.add(0, o);
            }
        }
        JsonArray lists = new JsonArray();
        for (JsonObject o : slice(rows, req.page(), LIMIT)) {
            lists.add(orderModule(o));
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    /** OrderDetailModule. */
    private Object orderDetail(Req req) {
        JsonObject user = req.requireUser();
        JsonObject o = visibleOrder(user, req.num("id", 0), req.num("type_person", 2) == 1);
        JsonObject m = orderModule(o);
        JsonObject out = new JsonObject();
        out.add("id", o.get("id"));
        out.add("shop_id", m.get("shop_id"));
        out.add("goodsList", m.get("goodsList"));
        for (String f : new String[]{"person", "tel", "address", "shop_name", "shop_face", "hx_username", "group_info",
                "status", "pay_status", "total_price", "pay_money", "order_sn", "status_t", "out_trade_no", "share"}) {
            out.add(f, m.get(f));
        }
        out.addProperty("is_group", Store.number(o, "is_group"));
        out.addProperty("coupon_money", Store.text(o, "coupon_money").isEmpty() ? "0.00" : Store.text(o, "coupon_money"));
        out.addProperty("free_money", "0.00");
        JsonObject group = store.byId("groups", Store.number(o, "group_id"));
        JsonArray faces = new JsonArray();
        if (group != null) {
            for (JsonElement uid : group.getAsJsonArray("members")) {
                faces.add(Store.text(store.byId("users", uid.getAsLong()), "face_path"));
            }
        }
        out.addProperty("group_number", Store.number(store.byId("goods", group == null ? 0 : Store.number(group, "goods_id")), "group_number"));
        out.add("group_user", faces);
        out.addProperty("create_time", Rows.time(Store.number(o, "create_time")));
        for (String f : new String[]{"pay_time", "delivery_time", "transaction_time"}) {
            out.addProperty(f, Store.number(o, f) > 0 ? Rows.time(Store.number(o, f)) : "");
        }
        return out;
    }

    private void message(long uid, String title, String msg, JsonObject order) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid);
        m.addProperty("type", 1);
        m.addProperty("title", title);
        m.addProperty("msg", msg);
        m.addProperty("status", 0);
        m.addProperty("create_time", Rows.nowText());
        m.addProperty("url", "pgc://order-detail?order_id=" + order.get("id").getAsString());
        store.insert("messages", m);
    }

    /** type as the wallet shows it: 1 goods order, 3 live, 4 deposit/shop plan; out: money leaves. */
    private void record(JsonObject user, String title, int type, BigDecimal money, boolean out, String info) {
        JsonObject r = new JsonObject();
        r.add("uid", user.get("id"));
        r.addProperty("title", title);
        r.addProperty("type", type);
        r.addProperty("money", (out ? "-" : "+") + Rows.money(money));
        r.addProperty("pay_info", info);
        r.addProperty("create_time", Rows.nowText());
        store.insert("records", r);
    }

    private void refundToBalance(JsonObject o, String why) {
        JsonObject buyer = store.byId("users", Store.number(o, "uid"));
        BigDecimal paid = Rows.money(Store.text(o, "pay_money"));
        if (Store.number(o, "pay_type") == 3 && buyer != null) {
            buyer.addProperty("account", Rows.money(Rows.money(Store.text(buyer, "account")).add(paid)));
            record(buyer, why, 1, paid, false, "订单" + Store.text(o, "order_sn"));
        }
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            Rows.giveBackStock(store.byId("goods", Store.number(line, "goods_id")), Store.text(line, "sku"), (int) Store.number(line, "num"));
        }
    }

    private static void need(JsonObject o, long status, String msg) {
        if (Store.number(o, "status") != status) {
            throw new Fail(msg);
        }
    }

    /**
     * action: cancel (buyer: an unpaid order; seller: an unpaid or paid, unshipped one, refunded),
     * send (remind the seller to ship), extend (receipt deadline, once), confirm (receipt), comment
     * (content = the review of every goods line).
     */
    private Object orderAction(Req req) {
        JsonObject user = req.requireUser();
        JsonObject o = store.byId("orders", req.num("id", 0));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        boolean buyer = Store.number(o, "uid") == Rows.uid(user);
        boolean seller = Store.number(store.byId("shops", Store.number(o, "shop_id")), "uid") == Rows.uid(user);
        if (!buyer && !seller) {
            throw new Fail("订单不存在");
        }
        String action = req.str("action", "");
        String content = req.str("content", "").trim();
        switch (action) {
            case "cancel":
                long status = Store.number(o, "status");
                if (status == 1) {
                    refundToBalance(o, "订单取消");
                } else if (seller && status == 2) {
                    refundToBalance(o, "卖家取消订单退款");
                    o.addProperty("pay_status", 2);
                    message(Store.number(o, "uid"), "订单已取消", content.isEmpty() ? "卖家取消了订单" : content, o);
                } else {
                    throw new Fail("订单当前状态不能取消");
                }
                o.addProperty("status", 7);
                o.addProperty("cancel_reason", content);
                break;
            case "send":
                need(o, 2, "订单当前状态不能催发货");
                if (Rows.now() - Store.number(o, "remind_time") < 3600) {
                    throw new Fail("已提醒卖家发货，请稍后再试");
                }
                o.addProperty("remind_time", Rows.now());
                message(Store.number(o, "shop_uid"), "买家催发货", "订单" + Store.text(o, "order_sn") + "的买家提醒您尽快发货", o);
                break;
            case "extend":
                need(o, 3, "订单当前状态不能延长收货");
                if (Store.number(o, "extended") == 1) {
                    throw new Fail("每个订单只能延长一次收货");
                }
                o.addProperty("extended", 1);
                break;
            case "confirm":
                if (!buyer) {
                    throw new Fail("只有买家可以确认收货");
                }
                need(o, 3, "订单当前状态不能确认收货");
                o.addProperty("status", 4);
                o.addProperty("transaction_time", Rows.now());
                break;
            case "comment":
                if (!buyer) {
                    throw new Fail("只有买家可以评价");
                }
                need(o, 4, "订单当前状态不能评价");
                if (content.isEmpty()) {
                    throw new Fail("请输入评价内容");
                }
                for (JsonElement e : o.getAsJsonArray("goods")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject c = new JsonObject();
                    c.add("goods_id", line.get("goods_id"));
                    c.add("order_id", o.get("id"));
                    c.addProperty("shop_id", Store.number(o, "shop_id"));
                    c.add("uid", user.get("id"));
                    c.addProperty("star", 5);
                    c.addProperty("comment", content);
                    c.addProperty("attr", Store.text(line, "sku"));
                    c.addProperty("reply", "");
                    c.addProperty("create_time", Rows.nowText());
                    store.insert("comments", c);
                }
                o.addProperty("status", 5);
                break;
            default:
                throw new Fail("未知操作: " + action);
        }
        o.addProperty("update_time", Rows.now());
        return new JsonObject();
    }

    /** SPPJBean: a goods' reviews, or (no goods_id) every review of the user's shop, newest first. */
    private Object comments(Req req) {
        String goodsId = req.str("goods_id", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        if (goodsId.isEmpty()) {
            JsonObject shop = store.find("shops", "uid", Store.text(req.requireUser(), "id"));
            if (shop != null) {
                rows.addAll(store.where("comments", "shop_id", Store.text(shop, "id")));
            }
        } else {
            rows.addAll(store.where("comments", "goods_id", goodsId));
        }
        java.util.Collections.reverse(rows);
        JsonArray lists = new JsonArray();
        for (JsonObject c : slice(rows, req.page(), LIMIT)) {
            JsonObject author = store.byId("users", Store.number(c, "uid"));
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.addProperty("nickname", Store.text(author, "nickname"));
            row.addProperty("face", Store.text(author, "face_path"));
            row.addProperty("comment", Store.text(c, "comment"));
            row.addProperty("attr", attrList(Store.text(c, "attr")));
            row.addProperty("reply", Store.text(c, "reply"));
            row.addProperty("create_time", Store.text(c, "create_time"));
            lists.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    /** WLDetilBean: the parcel's carrier and number and its steps as this backend knows them. */
    private Object logistics(Req req) {
        JsonObject user = req.requireUser();
        JsonObject o = store.byId("orders", req.num("id", 0));
        if (o == null || (Store.number(o, "uid") != Rows.uid(user) && Store.number(o, "shop_uid") != Rows.uid(user))) {
            throw new Fail("订单不存在");
        }
        if (Store.text(o, "logistics_code").isEmpty()) {
            throw new Fail("订单尚未发货");
        }
        JsonArray steps = new JsonArray();
        if (Store.number(o, "transaction_time") > 0) {
            steps.add(step(Store.number(o, "transaction_time"), "已签收，收件人：" + Store.text(o, "person")));
        }
        steps.add(step(Math.max(Store.number(o, "delivery_time"), Store.number(o, "pay_time")),
                "卖家已发货，" + Store.text(o, "logistics_com") + " 运单号 " + Store.text(o, "logistics_code")));
        JsonObject parcel = new JsonObject();
        parcel.addProperty("title", Store.text(o, "logistics_com"));
        parcel.add("logisticsData", steps);
        JsonArray lists = new JsonArray();
        lists.add(parcel);
        JsonArray lines = o.getAsJsonArray("goods");
        JsonObject out = new JsonObject();
        out.addProperty("code", Store.text(o, "logistics_code"));
        out.addProperty("tel", Store.text(o, "tel"));
        out.addProperty("address", Store.text(o, "address"));
        out.addProperty("goods_img", lines.size() == 0 ? "" : Store.text(lines.get(0).getAsJsonObject(), "goods_img"));
        out.add("lists", lists);
        return out;
    }

    private static JsonObject step(long time, String station) {
        JsonObject s = new JsonObject();
        s.addProperty("acceptTime", Rows.time(time));
        s.addProperty("acceptStation", station);
        return s;
    }

    /** The delivery address of an order not yet shipped. */
    private Object updateAddress(Req req) {
        JsonObject user = req.requireUser();
        JsonObject o = visibleOrder(user, req.num("order_id", 0), false);
        if (Store.number(o, "status") != 1 && Store.number(o, "status") != 2) {
            throw new Fail("订单已发货，不能修改地址");
        }
        String person = req.str("receiver_name", "").trim();
        String tel = req.str("tel", "").trim();
        String address = req.str("address", "").trim();
        if (person.isEmpty() || tel.isEmpty() || address.isEmpty()) {
            throw new Fail("请填写完整的收货信息");
        }
        o.addProperty("person", person);
        o.addProperty("tel", tel);
        o.addProperty("address", address);
        return new JsonObject();
    }

    /**
     * PayBeansss for tag: a pay_sn (orders of one checkout), one of the user's unpaid order ids, a
     * paid live room id, a paid replay id (these ids share one sequence, see Store), or a shop plan
     * tag (config shop_plans: tag, a word, money, months), or a top-up "recharge_AMOUNT" (CZActivity).
     * type 3 pays from the balance at once (3001 when it falls short); 1 and 2 answer the Alipay
     * order string / WeChat request for the SDK, and the payment waits for its notice (none comes).
     * A top-up is kept unpaid in "recharges" (uid, money, pay_type, status 0, create_time); its notice
     * would add the money to the balance and a 充值 wallet record (type 2). The balance can't top itself up.
     */
    private Object pay(Req req) {
        JsonObject user = req.requireUser();
        long type = req.num("type", 1);
        String tag = req.str("tag", "").trim();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : store.where("orders", "pay_sn", tag)) {
            if (Store.number(o, "uid") == Rows.uid(user) && Store.number(o, "status") == 1) {
                orders.add(o);
            }
        }
        if (orders.isEmpty() && tag.matches("\\d+")) {
            JsonObject o = store.byId("orders", Long.parseLong(tag));
            if (o != null && Store.number(o, "uid") == Rows.uid(user) && Store.number(o, "status") == 1) {
                orders.add(o);
            }
        }
        String what;
        BigDecimal amount;
        JsonObject liveRoom = null;
        JsonObject replay = null;
        JsonObject plan = null;
        if ((plan = shopPlan(tag)) != null) {
            // A plan tag is a word (KDSJActivity sends it), never the id of an order, room or replay.
            orders.clear();
            if (store.find("shops", "uid", Store.text(user, "id")) == null) {
                throw new Fail("请先开通店铺");
            }
            amount = Rows.money(Store.text(plan, "money"));
            what = "店铺会员";
        } else if (!orders.isEmpty()) {
            amount = BigDecimal.ZERO;
            for (JsonObject o : orders) {
                amount = amount.add(Rows.money(Store.text(o, "pay_money")));
            }
            what = "购物订单";
        } else if (tag.matches("\\d+") && (liveRoom = store.byId("live_rooms", Long.parseLong(tag))) != null
                && Rows.money(Store.text(liveRoom, "live_price")).signum() > 0) {
            if (Rows.livePaid(store, Rows.uid(user), liveRoom)) {
                throw new Fail("已支付过该直播");
            }
            amount = Rows.money(Store.text(liveRoom, "live_price"));
            what = "付费直播";
        } else if (tag.matches("\\d+") && (replay = store.byId("live_replays", Long.parseLong(tag))) != null
                && Rows.money(Store.text(replay, "live_price")).signum() > 0) {
            liveRoom = null;
            amount = Rows.money(Store.text(replay, "live_price"));
            what = "直播回放";
        } else if (tag.startsWith("recharge_") && (amount = Rows.money(tag.substring(9))).signum() > 0) {
            if (type != 1 && type != 2) {
                throw new Fail("充值请选择支付宝或微信支付");
            }
            JsonObject r = new JsonObject();
            r.add("uid", user.get("id"));
            r.addProperty("money", Rows.money(amount));
            r.addProperty("pay_type", type);
            r.addProperty("status", 0);
            r.addProperty("create_time", Rows.now());
            return bill(type, "CZ" + store.insert("recharges", r).get("id").getAsString(), amount, "余额充值");
        } else {
            throw new Fail("订单不存在或已支付");
        }
        if (type == 1 || type == 2) {
            return bill(type, tag, amount, what);
        }
        BigDecimal balance = Rows.money(Store.text(user, "account"));
        if (balance.compareTo(amount) < 0) {
            throw new Fail(CASH_NOT_ENOUGH, "余额不足");
        }
        user.addProperty("account", Rows.money(balance.subtract(amount)));
        record(user, what, orders.isEmpty() ? (plan != null ? 4 : 3) : 1, amount, true, "余额支付");
        if (!orders.isEmpty()) {
            for (JsonObject o : orders) {
                o.addProperty("status", 2);
                o.addProperty("pay_status", 1);
                o.addProperty("pay_type", 3);
                o.addProperty("pay_time", Rows.now());
                joinGroup(user, o);
            }
        } else if (liveRoom != null) {
            JsonObject p = new JsonObject();
            p.add("uid", user.get("id"));
            p.add("live_id", liveRoom.get("id"));
            store.insert("live_paid", p);
        } else if (replay != null) {
            JsonObject p = new JsonObject();
            p.add("uid", user.get("id"));
            p.add("replay_id", replay.get("id"));
            store.insert("replay_paid", p);
        } else {
            JsonObject shop = store.find("shops", "uid", Store.text(user, "id"));
            shop.addProperty("is_pay", 1);
            shop.addProperty("expire_at", extend(Store.text(shop, "expire_at"), (int) Store.number(plan, "months")));
        }
        JsonObject out = new JsonObject();
        out.addProperty("alipay", "");
        out.add("wxpay", new JsonArray());
        return out;
    }

    /** PayBeansss for the SDK: type 1 the Alipay order string, 2 the WeChat pay request. */
    private static JsonObject bill(long type, String tradeNo, BigDecimal amount, String what) {
        JsonObject out = new JsonObject();
        JsonArray wxpay = new JsonArray();
        if (type == 1) {
            // Real Alipay app-pay order strings also carry a sign parameter computed over the
            // other parameters with the merchant key. This string names RSA2 as the sign type but
            // has no sign, and its biz_content is not URL-encoded.
            out.addProperty("alipay", "app_id=YOUR_ALIPAY_APP_ID&biz_content={\"out_trade_no\":\"" + tradeNo
                    + "\",\"total_amount\":\"" + Rows.money(amount) + "\",\"subject\":\"" + what + "\"}"
                    + "&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2");
        } else {
            out.addProperty("alipay", "");
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wx.addProperty("partnerid", "YOUR_WECHAT_MCH_ID");
            // In WeChat app payment, the prepayid comes back from WeChat's unified-order call made
            // by the merchant server. Here it is built locally from the clock, so WeChat never
            // issued it.
            wx.addProperty("prepayid", "wx" + System.currentTimeMillis());
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(Rows.now()));
            wx.addProperty("package", "Sign=WXPay");
            // WeChat's app payment needs a sign computed over these fields with the merchant API
            // key. This stub leaves it empty.
            wx.addProperty("sign", "");
            wxpay.add(wx);
        }
        out.add("wxpay", wxpay);
        return out;
    }

    /** SPPJBean.attr: the JSON text of the SKU values as a list of strings, as the review rows parse it. */
    private static String attrList(String attr) {
        if (attr.trim().startsWith("[")) {
            return attr;
        }
        JsonArray list = new JsonArray();
        for (String part : attr.trim().split("\\s+")) {
            if (!part.isEmpty()) {
                list.add(part);
            }
        }
        return list.toString();
    }

    private JsonObject shopPlan(String tag) {
        if (!store.config.has("shop_plans")) {
            return null;
        }
        for (JsonElement e : store.config.getAsJsonArray("shop_plans")) {
            if (tag.equals(Store.text(e.getAsJsonObject(), "tag"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String extend(String date, int months) {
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

    /** A paid group order joins its group, or starts one; a full group is formed. */
    private void joinGroup(JsonObject user, JsonObject order) {
        if (Store.number(order, "is_group") != 1) {
            return;
        }
        long goodsId = Store.number(order.getAsJsonArray("goods").get(0).getAsJsonObject(), "goods_id");
        JsonObject g = store.byId("goods", goodsId);
        JsonObject group = store.byId("groups", Store.number(order, "group_id"));
        if (group == null || Store.number(group, "status") != 0) {
            group = new JsonObject();
            group.addProperty("goods_id", goodsId);
            group.add("uid", user.get("id"));
            group.add("members", new JsonArray());
            group.addProperty("status", 0);
            group.addProperty("create_time", Rows.now());
            long hours = store.config.has("group_hours") ? Store.number(store.config, "group_hours") : 24;
            group.addProperty("end_time", Math.min(Rows.now() + hours * 3600,
                    Math.max(Rows.now() + 3600, Store.number(g, "group_deadline"))));
            store.insert("groups", group);
            order.add("group_id", group.get("id"));
        }
        group.getAsJsonArray("members").add(user.get("id"));
        if (group.getAsJsonArray("members").size() >= Store.number(g, "group_number")) {
            group.addProperty("status", 1);
        }
    }

    private JsonObject videoPlan(String tag) {
        if (store.config.has("video_plans")) {
            for (JsonElement e : store.config.getAsJsonArray("video_plans")) {
                if (tag.equals(Store.text(e.getAsJsonObject(), "tag"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Fail("付费方式不存在");
    }

    /** HttpRespBean<List<PaySelectModule>>: the paid-video plans of config video_plans. */
    private Object videoPlans(Req req) {
        req.requireUser();
        JsonArray out = new JsonArray();
        if (store.config.has("video_plans")) {
            for (JsonElement e : store.config.getAsJsonArray("video_plans")) {
                JsonObject plan = e.getAsJsonObject().deepCopy();
                plan.addProperty("select", false);
                out.add(plan);
            }
        }
        return out;
    }

    /**
     * HttpRespBean<PayBeansss> for a paid-video plan. The app sends the pay type in video_id
     * (1 Alipay, 2 WeChat, 3 balance), the plan tag in pay_method and the count in type: "frequency"
     * buys that many views at money each, another plan "number" days of unlimited viewing.
     */
    private Object videoPay(Req req) {
        JsonObject user = req.requireUser();
        long payType = req.num("video_id", 0);
        JsonObject plan = videoPlan(req.str("pay_method", ""));
        boolean frequency = "frequency".equals(Store.text(plan, "tag"));
        long count = frequency ? req.num("type", 0) : Math.max(1, Store.number(plan, "number"));
        if (count < 1) {
            throw new Fail("请选择次数");
        }
        BigDecimal amount = Rows.money(Store.text(plan, "money")).multiply(new BigDecimal(frequency ? count : 1));
        JsonObject out = new JsonObject();
        out.addProperty("alipay", "");
        out.add("wxpay", new JsonArray());
        if (payType == 1 || payType == 2) {
            return bill(payType, "VP" + System.currentTimeMillis() + Rows.uid(user), amount, Store.text(plan, "title"));
        }
        if (payType != 3) {
            throw new Fail("请选择支付方式");
        }
        BigDecimal balance = Rows.money(Store.text(user, "account"));
        if (balance.compareTo(amount) < 0) {
            throw new Fail(CASH_NOT_ENOUGH, "余额不足");
        }
        user.addProperty("account", Rows.money(balance.subtract(amount)));
        record(user, Store.text(plan, "title"), 5, amount, true, "余额支付");
        if (frequency) {
            user.addProperty("video_views", Store.number(user, "video_views") + count);
        } else {
            user.addProperty("video_until", Math.max(Rows.now(), Store.number(user, "video_until")) + count * 86400L);
        }
        return out;
    }

    /** A view of a paid video uses one bought view (none needed within a day plan). */
    private Object videoWatched(Req req) {
        JsonObject user = req.requireUser();
        JsonObject g = store.byId("goods", req.num("video_id", 0));
        if (g == null) {
            throw new Fail("视频不存在");
        }
        g.addProperty("read_num", Store.number(g, "read_num") + 1);
        if (Store.number(g, "is_pay") == 1 && Store.number(user, "video_until") <= Rows.now()) {
            if (Store.number(user, "video_views") < 1) {
                throw new Fail("请先购买观看次数");
            }
            user.addProperty("video_views", Store.number(user, "video_views") - 1);
        }
        return new JsonObject();
    }

    /** A paid order not yet shipped asks for its refund (status 6, waiting for the seller). */
    private Object applyRefund(Req req) {
        JsonObject user = req.requireUser();
        JsonObject o = visibleOrder(user, req.num("order_id", 0), false);
        need(o, 2, "订单当前状态不能申请退款");
        o.addProperty("status", 6);
        o.addProperty("pay_status", 1);
        o.addProperty("update_time", Rows.now());
        JsonObject refund = new JsonObject();
        refund.add("order_id", o.get("id"));
        refund.add("uid", user.get("id"));
        refund.addProperty("shop_id", Store.number(o, "shop_id"));
        refund.addProperty("money", Store.text(o, "pay_money"));
        refund.addProperty("status", 0);
        refund.addProperty("create_time", Rows.now());
        store.insert("refunds", refund);
        message(Store.number(o, "shop_uid"), "退款申请", "订单" + Store.text(o, "order_sn") + "的买家申请退款", o);
        return new JsonObject();
    }

    /** The seller agrees to a refund: the money goes back (balance payments) and the stock returns. */
    private Object confirmRefund(Req req) {
        JsonObject user = req.requireUser();
        JsonObject o = visibleOrder(user, req.num("order_id", 0), true);
        if (Store.number(o, "status") != 6 || Store.number(o, "pay_status") != 1) {
            throw new Fail("该订单没有待处理的退款");
        }
        refundToBalance(o, "订单退款");
        for (JsonObject r : store.where("refunds", "order_id", Store.text(o, "id"))) {
            r.addProperty("status", 1);
            r.addProperty("done_time", Rows.now());
        }
        o.addProperty("pay_status", 2);
        o.addProperty("update_time", Rows.now());
        message(Store.number(o, "uid"), "退款成功", "订单" + Store.text(o, "order_sn") + "已退款", o);
        return new JsonObject();
    }
}
