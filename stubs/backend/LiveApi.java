/* Stand-in for the app's backend (not served): the seller's live rooms (request one, start it,
   delete it) and the hours a live may start. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * "live_rooms" rows: uid, shop_id, title, tel, start_time (yyyy-MM-dd HH:mm), live_img, goods_ids,
 * status (1 added not started, 2 live, 3 ended, 4 expired), room_sn, hx_room_id (chat room), push
 * and play addresses (on this backend's host; the streaming stand-in uses them). config.live_hours
 * maps the hours a live may start at to their labels.
 */
final class LiveApi {
    private final Store store;

    LiveApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubBackend.Handler> routes) {
        routes.put("live_room/getlivetime", this::liveHours);
        routes.put("live_room/addLive", this::addLive);
        routes.put("live_room/deleteLive", this::deleteLive);
        routes.put("live_room/dolive", this::startLive);
    }

    /** TimeBean: time is the JSON text of {hour: label}. */
    private Object liveHours(Req req) {
        req.requireUser();
        JsonObject hours = store.config.has("live_hours") ? store.config.getAsJsonObject("live_hours") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("time", hours.toString());
        return out;
    }

    private Object addLive(Req req) {
        JsonObject user = req.requireUser();
        JsonObject shop = SellerApi.approvedShop(store, user);
        String title = req.str("title", "").trim();
        if (title.isEmpty()) {
            throw new Fail("请输入直播名称");
        }
        Date start;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format.setLenient(false);
            start = format.parse(req.str("start_time", "").trim());
        } catch (ParseException e) {
            throw new Fail("请选择直播时间");
        }
        if (start.getTime() <= System.currentTimeMillis()) {
            throw new Fail("直播时间需晚于现在");
        }
        String hour = String.valueOf(Integer.parseInt(new SimpleDateFormat("HH", Locale.US).format(start)));
        if (store.config.has("live_hours") && !store.config.getAsJsonObject("live_hours").has(hour)) {
            throw new Fail("该时段不能开播");
        }
        String tel = req.str("tel", "").trim();
        if (!tel.matches("[0-9\\-]{7,20}")) {
            throw new Fail("请输入正确的联系电话");
        }
        JsonArray goods = new JsonArray();
        for (String id : req.str("goods_ids", "").replaceAll("[\\[\\]\\s\"]", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            JsonObject g = id.matches("\\d+") ? store.byId("goods", Long.parseLong(id)) : null;
            if (g == null || Store.number(g, "shop_id") != shop.get("id").getAsLong() || !"1".equals(Store.text(g, "status"))) {
                throw new Fail("只能选择本店在售的商品");
            }
            goods.add(g.get("id"));
        }
        if (goods.size() == 0) {
            throw new Fail("请选择直播商品");
        }
        String img = req.str("live_img", "").trim();
        if (img.isEmpty()) {
            throw new Fail("请上传直播封面");
        }
        JsonObject room = new JsonObject();
        room.add("uid", user.get("id"));
        room.add("shop_id", shop.get("id"));
        room.addProperty("title", title);
        room.addProperty("tel", tel);
        room.addProperty("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(start));
        room.addProperty("live_img_pid", img);
        room.addProperty("live_img", SellerApi.pictureUrl(store, img));
        room.add("goods_ids", goods);
        room.addProperty("live_price", "0.00");
        room.addProperty("is_pay", 0);
        room.addProperty("watch_num", 0);
        room.addProperty("status", 1);
        room.addProperty("status_t", "添加未开播");
        room.addProperty("create_time", Rows.nowText());
        store.insert("live_rooms", room);
        room.addProperty("room_sn", String.format("LR%04d", room.get("id").getAsLong()));
        room.addProperty("hx_room_id", "room" + room.get("id").getAsString());
        for (String f : new String[]{"push_url", "play_rtmp_url", "play_hls_url", "play_hdl_url"}) {
            room.addProperty(f, "");
        }
        return new JsonObject();
    }

    /** ids is "[1,2]"; a room that is live cannot be deleted. */
    private Object deleteLive(Req req) {
        JsonObject user = req.requireUser();
        java.util.List<JsonObject> rooms = new java.util.ArrayList<>();
        for (String id : req.str("ids", "").replaceAll("[\\[\\]\\s\"]", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            JsonObject room = id.matches("\\d+") ? store.byId("live_rooms", Long.parseLong(id)) : null;
            if (room == null || Store.number(room, "uid") != Rows.uid(user)) {
                throw new Fail("直播不存在");
            }
            if (Store.number(room, "status") == 2) {
                throw new Fail("正在直播，不能删除");
            }
            rooms.add(room);
        }
        if (rooms.isEmpty()) {
            throw new Fail("请选择直播");
        }
        store.table("live_rooms").removeAll(rooms);
        return new JsonObject();
    }

    /** ZBDetil: the room goes live; the answer carries its chat room and push address. */
    private Object startLive(Req req) {
        JsonObject user = req.requireUser();
        JsonObject room = store.byId("live_rooms", req.num("id", 0));
        if (room == null || Store.number(room, "uid") != Rows.uid(user)) {
            throw new Fail("直播不存在");
        }
        long status = Store.number(room, "status");
        if (status == 4) {
            throw new Fail("该直播已过期");
        }
        JsonObject shop = SellerApi.approvedShop(store, user);
        String host = URI.create(req.baseUrl()).getHost();
        String sn = Store.text(room, "room_sn");
        room.addProperty("push_url", "rtmp://" + host + "/live/" + sn);
        room.addProperty("play_rtmp_url", "rtmp://" + host + "/live/" + sn);
        room.addProperty("play_hls_url", "http://" + host + "/live/" + sn + ".m3u8");
        room.addProperty("play_hdl_url", "http://" + host + "/live/" + sn + ".flv");
        room.addProperty("status", 2);
        room.addProperty("status_t", "正在直播");
        room.addProperty("start_actual_time", Rows.now());
        for (JsonElement e : store.table("live_rooms").toArray(new JsonElement[0])) {
            JsonObject other = e.getAsJsonObject();
            if (other != room && Store.number(other, "uid") == Rows.uid(user) && Store.number(other, "status") == 2) {
                other.addProperty("status", 3);
                other.addProperty("status_t", "已经下播");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("hx_room_id", Store.text(room, "hx_room_id"));
        out.addProperty("push_url", Store.text(room, "push_url"));
        out.addProperty("shop_name", Store.text(shop, "shop_name"));
        out.addProperty("shop_face", Store.text(shop, "shop_face"));
        return out;
    }
}
