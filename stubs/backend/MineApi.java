/* Stand-in for the app's backend (not served): the buyer's own things — addresses, wallet records,
   points and daily sign-in, messages and the upload token (prefixes address/, record/, sign/,
   message/, Upload/). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Addresses ("addresses"): uid, person, tel, area, address, is_default, status (-1 deleted).
 * Sign-ins ("signs"): uid, day (yyyy-MM-dd), score; config sign_score is the points a day's
 * sign-in gives (5 when unset). Point records ("points"): uid, type (1 income, 2 spending), title,
 * score (unsigned), create_time; a sign-in adds one. Messages ("messages"): uid, type (99 system, 1 order/member),
 * title, msg, url, status (0 unread, 1 read), create_time. The upload token carries config
 * qiniu_bucket as its scope; the storage itself is the qiniu service the app uploads to.
 */
final class MineApi {
    private static final int LIMIT = 10;
    private final Store store;

    MineApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubBackend.Handler> routes) {
        routes.put("address/listData", this::addresses);
        routes.put("address/detaildata", this::address);
        routes.put("address/saveData", this::saveAddress);
        routes.put("address/quickEditData", this::editAddress);
        routes.put("record/caseRecord", this::wallet);
        routes.put("sign/listdata", this::points);
        routes.put("sign/sign", this::sign);
        routes.put("message/messageList", this::messageList);
        routes.put("message/messageAll_read", this::read);
        routes.put("message/messageDelete", this::delete);
        routes.put("message/listData", this::messageListData);
        routes.put("message/delData", this::delData);
        routes.put("Upload/getqiniutoken", this::uploadToken);
    }

    private static <T> List<T> slice(List<T> rows, int page, int limit) {
        int from = Math.min(rows.size(), (page - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    private List<JsonObject> liveAddresses(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.where("addresses", "uid", Store.text(user, "id"))) {
            if (Store.number(a, "status") != -1) {
                out.add(a);
            }
        }
        return out;
    }

    private JsonObject ownAddress(JsonObject user, long id) {
        JsonObject a = store.byId("addresses", id);
        if (a == null || Store.number(a, "uid") != Rows.uid(user) || Store.number(a, "status") == -1) {
            throw new Fail("地址不存在");
        }
        return a;
    }

    /** AddressBean: the default first, then the newest. */
    private Object addresses(Req req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = liveAddresses(user);
        Collections.reverse(rows);
        for (JsonObject a : new ArrayList<>(rows)) {
            if (Store.number(a, "is_default") == 1) {
                rows.remove(a);
                rows.add(0, a);
            }
        }
        String search = req.str("search", "").trim();
        List<JsonObject> lists = new ArrayList<>();
        for (JsonObject a : rows) {
            if ((Store.text(a, "person") + Store.text(a, "tel") + Store.text(a, "area") + Store.text(a, "address")).contains(search)) {
                JsonObject row = new JsonObject();
                row.add("id", a.get("id"));
                row.addProperty("person", Store.text(a, "person"));
                row.addProperty("tel", Store.text(a, "tel"));
                row.addProperty("address", Store.text(a, "area") + Store.text(a, "address"));
                row.addProperty("is_default", Store.number(a, "is_default") == 1 ? 1 : 2);
                lists.add(row);
            }
        }
        return Store.page(lists, req.page(), LIMIT);
    }

    /** AddressResBean. */
    private Object address(Req req) {
        JsonObject a = ownAddress(req.requireUser(), req.num("id", 0));
        JsonObject out = new JsonObject();
        for (String f : new String[]{"person", "tel", "area", "address"}) {
            out.addProperty(f, Store.text(a, f));
        }
        return out;
    }

    /** Adds (empty id) or edits an address; the user's first address becomes the default. */
    private Object saveAddress(Req req) {
        JsonObject user = req.requireUser();
        String person = req.str("person", "").trim();
        String tel = req.str("tel", "").trim();
        String area = req.str("area", "").trim();
        String address = req.str("address", "").trim();
        if (person.isEmpty()) {
            throw new Fail("请输入收货人");
        }
        if (!tel.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        if (area.isEmpty()) {
            throw new Fail("请选择所在地区");
        }
        if (address.isEmpty()) {
            throw new Fail("请输入详细地址");
        }
        long id = req.num("id", 0);
        JsonObject a;
        if (id > 0) {
            a = ownAddress(user, id);
        } else {
            a = new JsonObject();
            a.add("uid", user.get("id"));
            a.addProperty("is_default", liveAddresses(user).isEmpty() ? 1 : 0);
            a.addProperty("status", 1);
            store.insert("addresses", a);
        }
        a.addProperty("person", person);
        a.addProperty("tel", tel);
        a.addProperty("area", area);
        a.addProperty("address", address);
        JsonObject out = new JsonObject();
        out.add("id", a.get("id"));
        return out;
    }

    /** field is_default (value 1: this one becomes the default) or status (value -1: delete). */
    private Object editAddress(Req req) {
        JsonObject user = req.requireUser();
        JsonObject a = ownAddress(user, req.num("id", 0));
        String field = req.str("field", "");
        String value = req.str("value", "").trim();
        if ("is_default".equals(field)) {
            boolean on = "1".equals(value);
            for (JsonObject other : liveAddresses(user)) {
                if (on) {
                    other.addProperty("is_default", 0);
                }
            }
            a.addProperty("is_default", on ? 1 : 0);
        } else if ("status".equals(field) && "-1".equals(value)) {
            a.addProperty("status", -1);
            if (Store.number(a, "is_default") == 1) {
                a.addProperty("is_default", 0);
                List<JsonObject> left = liveAddresses(user);
                if (!left.isEmpty()) {
                    left.get(left.size() - 1).addProperty("is_default", 1);
                }
            }
        } else {
            throw new Fail("不支持的修改: " + field);
        }
        return new JsonObject();
    }

    /** WallBean: the balance, the frozen amount and the records, newest first. */
    private Object wallet(Req req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = new ArrayList<>(store.where("records", "uid", Store.text(user, "id")));
        Collections.reverse(rows);
        JsonArray lists = new JsonArray();
        for (JsonObject r : slice(rows, req.page(), LIMIT)) {
            JsonObject row = new JsonObject();
            row.addProperty("title", Store.text(r, "title"));
            row.addProperty("type", Store.number(r, "type"));
            row.addProperty("money", Store.text(r, "money"));
            row.addProperty("pay_info", Store.text(r, "pay_info"));
            row.addProperty("create_time", Store.text(r, "create_time"));
            lists.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("money", Store.text(user, "account").isEmpty() ? "0.00" : Store.text(user, "account"));
        out.addProperty("freeze_amount", Store.text(user, "freeze_amount").isEmpty() ? "0.00" : Store.text(user, "freeze_amount"));
        out.add("lists", lists);
        return out;
    }

    /** JFBean: the user's points and a page of the records of kind type (1 income, 2 spending, 0 both), newest first. */
    private Object points(Req req) {
        JsonObject user = req.requireUser();
        long type = req.num("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.where("points", "uid", Store.text(user, "id"))) {
            if (type == 0 || Store.number(p, "type") == type) {
                rows.add(p);
            }
        }
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject p : slice(rows, req.page(), LIMIT)) {
            JsonObject row = new JsonObject();
            row.addProperty("title", Store.text(p, "title"));
            row.addProperty("score", (Store.number(p, "type") == 2 ? "-" : "+") + Store.number(p, "score"));
            row.addProperty("create_time", Store.text(p, "create_time"));
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("score", String.valueOf(Store.number(user, "score")));
        out.add("list", list);
        return out;
    }

    /** Once a day: records the sign-in and adds its points. */
    private Object sign(Req req) {
        JsonObject user = req.requireUser();
        String today = Rows.nowText().substring(0, 10);
        for (JsonObject s : store.where("signs", "uid", Store.text(user, "id"))) {
            if (today.equals(Store.text(s, "day"))) {
                throw new Fail("今天已经签到过了");
            }
        }
        long score = store.config.has("sign_score") ? Store.number(store.config, "sign_score") : 5;
        JsonObject s = new JsonObject();
        s.add("uid", user.get("id"));
        s.addProperty("day", today);
        s.addProperty("score", score);
        store.insert("signs", s);
        JsonObject p = new JsonObject();
        p.add("uid", user.get("id"));
        p.addProperty("type", 1);
        p.addProperty("title", "每日签到");
        p.addProperty("score", score);
        p.addProperty("create_time", Rows.nowText());
        store.insert("points", p);
        user.addProperty("score", Store.number(user, "score") + score);
        JsonObject out = new JsonObject();
        out.addProperty("score", String.valueOf(Store.number(user, "score")));
        return out;
    }

    private boolean ofKind(JsonObject m, long kind) {
        return kind == 99 ? Store.number(m, "type") == 99 : Store.number(m, "type") != 99;
    }

    private List<JsonObject> messages(JsonObject user) {
        List<JsonObject> out = new ArrayList<>(store.where("messages", "uid", Store.text(user, "id")));
        Collections.reverse(out);
        return out;
    }

    private int unread(JsonObject user) {
        return unread(user, 99) + unread(user, 1);
    }

    /** Unread messages of one kind: the app keeps these counts apart (system and member). */
    private int unread(JsonObject user, long kind) {
        int n = 0;
        for (JsonObject m : messages(user)) {
            n += Store.number(m, "status") == 0 && ofKind(m, kind) ? 1 : 0;
        }
        return n;
    }

    /**
     * MessageModule. The app sends the kind in "status" (99 system, else member) and its page in
     * "type"; size is the page size. unread counts all the user's unread messages.
     */
    private Object messageList(Req req) {
        JsonObject user = req.requireUser();
        long kind = req.num("status", 99);
        int page = (int) Math.max(1, req.num("type", 1));
        int size = (int) Math.max(1, req.num("size", LIMIT));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages(user)) {
            if (ofKind(m, kind)) {
                rows.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : slice(rows, page, size)) {
            JsonObject row = new JsonObject();
            row.add("id", m.get("id"));
            row.addProperty("title", Store.text(m, "title"));
            row.addProperty("msg", Store.text(m, "msg"));
            row.addProperty("create_time", Store.text(m, "create_time"));
            row.addProperty("type", Store.number(m, "type"));
            row.addProperty("status", Store.number(m, "status"));
            JsonObject extras = new JsonObject();
            extras.add("id", m.get("id"));
            extras.addProperty("type", Store.number(m, "type"));
            extras.addProperty("msg_style", 1);
            extras.addProperty("user_type", Store.number(user, "user_type"));
            extras.addProperty("jump_type", Store.text(m, "url").isEmpty() ? 0 : 1);
            extras.addProperty("url", Store.text(m, "url"));
            row.add("extras", extras);
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("unread", unread(user));
        return out;
    }

    /** Marks one message read (last_id), or all of a kind when last_id is 0; answers the kind's unread count. */
    private Object read(Req req) {
        JsonObject user = req.requireUser();
        long id = req.num("last_id", 0);
        long kind = req.num("type", 99);
        boolean found = id == 0;
        for (JsonObject m : messages(user)) {
            if (id == 0 ? ofKind(m, kind) : m.get("id").getAsLong() == id) {
                m.addProperty("status", 1);
                found = true;
            }
        }
        if (!found) {
            throw new Fail("消息不存在");
        }
        return unread(user, kind);
    }

    private void remove(JsonObject user, long id) {
        for (JsonObject m : messages(user)) {
            if (m.get("id").getAsLong() == id) {
                store.table("messages").remove(m);
                return;
            }
        }
        throw new Fail("消息不存在");
    }

    /** Deletes one message; answers the unread count of its kind (type). */
    private Object delete(Req req) {
        JsonObject user = req.requireUser();
        remove(user, req.num("id", 0));
        return unread(user, req.num("type", 99));
    }

    /** MsgBena: the message centre's list (all kinds), newest first. */
    private Object messageListData(Req req) {
        JsonObject user = req.requireUser();
        JsonArray lists = new JsonArray();
        for (JsonObject m : slice(messages(user), req.page(), LIMIT)) {
            JsonObject row = new JsonObject();
            row.add("id", m.get("id"));
            row.addProperty("title", Store.text(m, "title"));
            row.addProperty("msg", Store.text(m, "msg"));
            row.addProperty("create_time", Store.text(m, "create_time"));
            lists.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("lists", lists);
        return out;
    }

    private Object delData(Req req) {
        remove(req.requireUser(), req.num("id", 0));
        return new JsonObject();
    }

    /**
     * TokenBean: an upload token in qiniu's form (access key, signature, encoded put policy) for
     * the bucket in config qiniu_bucket, valid one hour; its returnBody gives the app the picture's
     * pid and url (see QiniuUpload).
     */
    private Object uploadToken(Req req) {
        req.requireUser();
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", Store.text(store.config, "qiniu_bucket"));
        policy.addProperty("deadline", Rows.now() + 3600);
        policy.addProperty("returnBody", "{\"pid\":$(pid),\"url\":\"$(url)\",\"key\":\"$(key)\"}");
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject out = new JsonObject();
        out.addProperty("token", Store.text(store.config, "qiniu_access_key") + ":" + ":" + encoded);
        return out;
    }
}
