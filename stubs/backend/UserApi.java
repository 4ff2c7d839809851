/* Stand-in for the app's backend (not served): log-in and profile endpoints (prefixes sms/, User/, user/). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Users are rows of "users" (id, mobile, nickname, face_path, user_type, account, score, privileges,
 * is_auth as the app reads it: 1 not certified, 2 in review, 3 certified; jpush_id; hashid,
 * hx_username and hx_password once logged in). A user's shop is the row of
 * "shops" whose uid is the user's id. Order counters read "orders" rows (uid, shop_id, status:
 * 1 to pay, 2 to deliver, 3 to confirm, 4 to comment); favourites, followed shops, footprints and
 * coupons are the rows of "collections", "focus", "browse_history" and "coupons" with the user's uid.
 */
final class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubBackend.Handler> routes) {
        routes.put("sms/sendCode", this::sendCode);
        routes.put("User/mobileSmsLogin", this::mobileSmsLogin);
        routes.put("User/thirdPartyLogin", this::thirdPartyLogin);
        routes.put("User/thirdPartyBind", this::thirdPartyBind);
        routes.put("User/userDetail", this::userDetail);
        routes.put("User/saveUserDetailData", this::saveUserDetailData);
        routes.put("user/update_jpush_id", this::updateJpushId);
    }

    /** Stands in for the SMS gateway too: the code goes to the log and to StubBackend.lastCode. */
    private Object sendCode(Req req) {
        String mobile = validMobile(req);
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        store.smsCodes.put(mobile, code);
        StubBackend.log("SMS to " + mobile + " (type " + req.str("type", "") + "): 验证码 " + code);
        return new JsonObject();
    }

    /** A code is used once; a phone seen for the first time becomes a new user. */
    private Object mobileSmsLogin(Req req) {
        String mobile = validMobile(req);
        useCode(mobile, req.str("sms_code", "").trim());
        JsonObject user = userOf(mobile, "用户" + mobile.substring(mobile.length() - 4), "", req.str("invite_code", ""));
        return session(user, req.str("jpush_id"), 0);
    }

    /**
     * A third-party account (thirdType 1 QQ, 2 WeChat, 3 Weibo, as the app sends them) is a row of
     * "third_parties" (type, auth_id, auth_name, auth_head, uid). One not yet bound to a user answers
     * uid 0 with its thirdId, for the app to bind a phone to it.
     */
    private Object thirdPartyLogin(Req req) {
        long type = req.num("thirdType", 0);
        String authId = req.str("authId", "").trim();
        if (type < 1 || type > 3 || authId.isEmpty()) {
            throw new Fail("第三方登录信息不全");
        }
        JsonObject third = null;
        for (JsonObject row : store.where("third_parties", "auth_id", authId)) {
            if (Store.number(row, "type") == type) {
                third = row;
            }
        }
        if (third == null) {
            third = new JsonObject();
            third.addProperty("type", type);
            third.addProperty("auth_id", authId);
            third.addProperty("uid", 0);
            store.insert("third_parties", third);
        }
        third.addProperty("auth_name", req.str("authName", ""));
        third.addProperty("auth_head", req.str("authHead", ""));
        JsonObject user = store.byId("users", Store.number(third, "uid"));
        if (user == null) {
            JsonObject bean = new JsonObject();
            bean.addProperty("uid", 0);
            bean.addProperty("thirdId", third.get("id").getAsLong());
            return bean;
        }
        return session(user, req.str("jpush_id"), third.get("id").getAsLong());
    }

    /** Binds the phone (checked with its SMS code) to the third-party account, which then logs in as that user. */
    private Object thirdPartyBind(Req req) {
        String mobile = validMobile(req);
        JsonObject third = store.byId("third_parties", req.num("thirdId", 0));
        if (third == null) {
            throw new Fail("第三方账号不存在");
        }
        useCode(mobile, req.str("sms_code", "").trim());
        String name = Store.text(third, "auth_name");
        JsonObject user = userOf(mobile, name.isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : name,
                Store.text(third, "auth_head"), "");
        third.add("uid", user.get("id"));
        return session(user, req.str("jpush_id"), third.get("id").getAsLong());
    }

    private void useCode(String mobile, String code) {
        if (code.isEmpty()) {
            throw new Fail("请输入验证码");
        }
        String sent = store.smsCodes.get(mobile);
        if (sent == null) {
            throw new Fail("请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new Fail("验证码错误");
        }
        store.smsCodes.remove(mobile);
    }

    /** The user with this phone; a new one (not certified: is_auth 1) when the phone is new. */
    private JsonObject userOf(String mobile, String nickname, String face, String inviteCode) {
        JsonObject user = store.find("users", "mobile", mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("nickname", nickname);
            user.addProperty("face_path", face);
            user.addProperty("user_type", 1);
            user.addProperty("account", "0.00");
            user.addProperty("score", 0);
            user.addProperty("privileges", 0);
            user.addProperty("is_auth", 1);
            user.addProperty("invite_code", inviteCode);
            store.insert("users", user);
            StubBackend.log("new user " + user.get("id") + " for " + mobile);
        }
        return user;
    }

    /** Starts a session: a new hashid, the chat account, the push id; answers the UserBean. */
    private JsonObject session(JsonObject user, String jpushId, long thirdId) {
        if (!user.has("hx_username")) {
            user.addProperty("hx_username", "hx" + user.get("id").getAsString());
            user.addProperty("hx_password", token(8));
        }
        user.addProperty("hashid", token(16));
        if (jpushId != null) {
            user.addProperty("jpush_id", jpushId);
        }
        JsonObject bean = new JsonObject();
        bean.add("uid", user.get("id"));
        bean.add("hashid", user.get("hashid"));
        bean.add("nickname", user.get("nickname"));
        bean.add("hx_username", user.get("hx_username"));
        bean.add("hx_password", user.get("hx_password"));
        bean.addProperty("thirdId", thirdId);
        return bean;
    }

    /** UserInfoBean: the profile, the wallet, the counters of the mine tab and the user's shop. */
    private Object userDetail(Req req) {
        JsonObject user = req.requireUser();
        String uid = user.get("id").getAsString();
        JsonObject info = new JsonObject();
        info.add("uid", user.get("id"));
        info.addProperty("nickname", Store.text(user, "nickname"));
        info.addProperty("face_path", Store.text(user, "face_path"));
        info.addProperty("jpush_id", Store.text(user, "jpush_id"));
        info.addProperty("user_type", Store.number(user, "user_type"));
        info.addProperty("is_auth", Store.number(user, "is_auth"));
        info.addProperty("account", Store.text(user, "account").isEmpty() ? "0.00" : Store.text(user, "account"));
        info.addProperty("score", Store.number(user, "score"));
        info.addProperty("privileges", Store.number(user, "privileges"));
        info.addProperty("kefu_tel", Store.text(store.config, "kefu_tel"));
        info.addProperty("coupon_num", store.where("coupons", "uid", uid).size());
        info.addProperty("goods_collection", store.where("collections", "uid", uid).size());
        info.addProperty("shop_focus", store.where("focus", "uid", uid).size());
        info.addProperty("browse_history", store.where("browse_history", "uid", uid).size());
        List<JsonObject> orders = store.where("orders", "uid", uid);
        info.addProperty("pending_payment", count(orders, 1));
        info.addProperty("pending_deliver", count(orders, 2));
        info.addProperty("pending_confirm", count(orders, 3));
        info.addProperty("pending_comment", count(orders, 4));

        JsonObject shop = store.find("shops", "uid", uid);
        info.addProperty("shop_id", Store.number(shop, "id"));
        info.addProperty("shop_status", Store.number(shop, "status"));
        info.addProperty("is_pay", Store.number(shop, "is_pay"));
        info.addProperty("shop_type", Store.number(shop, "shop_type"));
        info.addProperty("shop_type_title", Store.text(shop, "shop_type_title"));
        info.addProperty("shop_name", Store.text(shop, "shop_name"));
        info.addProperty("shop_face", Store.text(shop, "shop_face"));
        info.addProperty("shop_img", Store.text(shop, "shop_img"));
        info.addProperty("shop_person", Store.text(shop, "person"));
        info.addProperty("shop_tel", Store.text(shop, "tel"));
        info.addProperty("shop_comments", Store.text(shop, "comments"));
        info.addProperty("money", shop == null ? "0.00" : Store.text(shop, "money"));
        info.addProperty("expire_at", Store.text(shop, "expire_at"));
        info.addProperty("expire_time", daysLeft(Store.text(shop, "expire_at")));
        info.addProperty("order_number", shop == null ? 0 : store.where("orders", "shop_id", shop.get("id").getAsString()).size());
        return info;
    }

    /** update is the JSON of the changed fields: nickname, and face (an uploaded picture's pid; "0" = unchanged). */
    private Object saveUserDetailData(Req req) {
        JsonObject user = req.requireUser();
        JsonObject update;
        try {
            JsonElement parsed = JsonParser.parseString(req.str("update", ""));
            if (!parsed.isJsonObject()) {
                throw new Fail("update 格式错误");
            }
            update = parsed.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw new Fail("update 格式错误");
        }
        String nickname = Store.text(update, "nickname").trim();
        if (!nickname.isEmpty()) {
            user.addProperty("nickname", nickname);
        }
        String face = Store.text(update, "face").trim();
        if (!face.isEmpty() && !face.equals("0")) {
            String url = SellerApi.pictureUrl(store, face);
            if (url.isEmpty()) {
                throw new Fail("头像图片不存在");
            }
            user.addProperty("face_path", url);
        }
        return new JsonObject();
    }

    /** List<JPushModule>: the user's push record after the change. */
    private Object updateJpushId(Req req) {
        JsonObject user = req.requireUser();
        user.addProperty("jpush_id", req.str("jpush_id", ""));
        JsonObject push = new JsonObject();
        push.add("id", user.get("id"));
        push.addProperty("username", Store.text(user, "nickname"));
        push.addProperty("mobile", Store.text(user, "mobile"));
        push.addProperty("hx_username", Store.text(user, "hx_username"));
        push.addProperty("hx_password", Store.text(user, "hx_password"));
        push.addProperty("jpush_id", Store.text(user, "jpush_id"));
        push.addProperty("status", 1);
        JsonArray list = new JsonArray();
        list.add(push);
        return list;
    }

    private static String validMobile(Req req) {
        String mobile = req.str("mobile", "").trim();
        if (mobile.isEmpty()) {
            throw new Fail("请输入手机号");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("手机号不正确");
        }
        return mobile;
    }

    private static int count(List<JsonObject> orders, int status) {
        int n = 0;
        for (JsonObject order : orders) {
            if (Store.number(order, "status") == status) {
                n++;
            }
        }
        return n;
    }

    private static long daysLeft(String date) {
        if (date.isEmpty()) {
            return 0;
        }
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return Math.max(0, TimeUnit.MILLISECONDS.toDays(end.getTime() - System.currentTimeMillis()));
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String token(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }
}
