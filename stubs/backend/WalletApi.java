/* Stand-in for the app's backend (not served): payout accounts and withdrawals from the balance. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "payout_accounts" rows: uid, type (1 Alipay, 2 bank card, 3 WeChat), username (real name), code
 * (account or card number), bank, is_default. A withdrawal takes the amount off the user's balance
 * ("account"), into "withdrawals" (pending) and the wallet statement ("records", type 2).
 */
final class WalletApi {
    private static final BigDecimal MAX = new BigDecimal("20000");
    private static final int LIMIT = 10;
    private final Store store;

    WalletApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubBackend.Handler> routes) {
        routes.put("withdraw_amount/payPage", this::page);
        routes.put("withdraw_amount/payList", this::list);
        routes.put("withdraw_amount/editWithdraw", this::edit);
        routes.put("withdraw_amount/defaultWithdrawPanel", this::setDefault);
        routes.put("withdraw_amount/deleteWithdraw", this::delete);
        routes.put("withdraw/withdraw", this::withdraw);
    }

    /** WithdrawModule: the balance (whole yuan and as text) and the default account. */
    private Object page(Req req) {
        JsonObject user = req.requireUser();
        BigDecimal balance = Rows.money(Store.text(user, "account"));
        JsonObject out = new JsonObject();
        out.addProperty("account", balance.intValue());
        out.addProperty("accounts", Rows.money(balance));
        JsonObject def = null;
        for (JsonObject a : accounts(user)) {
            if (def == null || Store.number(a, "is_default") == 1) {
                def = a;
            }
        }
        out.add("amount", def == null ? null : account(def));
        return out;
    }

    /** WithdrawListModule. */
    private Object list(Req req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = accounts(user);
        int page = req.page();
        int size = (int) Math.max(1, req.num("size", LIMIT));
        JsonArray lists = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            lists.add(account(rows.get(i)));
        }
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("limit", size);
        out.addProperty("total", rows.size());
        out.add("lists", lists);
        return out;
    }

    /** Adds (id 0) or changes an account; answers PayChildModule. The first account is the default. */
    private Object edit(Req req) {
        JsonObject user = req.requireUser();
        long type = req.num("type", 0);
        if (type < 1 || type > 3) {
            throw new Fail("收款方式错误");
        }
        String name = req.str("real_name", "").trim();
        if (name.isEmpty()) {
            throw new Fail("请输入真实姓名");
        }
        String code = req.str("account_no", "").trim();
        if (code.isEmpty()) {
            throw new Fail("请输入收款账号");
        }
        String bank = req.str("bank_name", "").trim();
        if (type == 2) {
            // the card number comes grouped as BankInfoActivity shows it; the digits are kept
            code = code.replace(" ", "");
            if (!code.matches("\\d{12,19}")) {
                throw new Fail("银行卡号不正确");
            }
            if (bank.isEmpty()) {
                throw new Fail("请输入开户银行");
            }
        }
        long id = req.num("id", 0);
        JsonObject a;
        if (id > 0) {
            a = own(user, id);
        } else {
            a = new JsonObject();
            a.add("uid", user.get("id"));
            a.addProperty("is_default", accounts(user).isEmpty() ? 1 : 0);
            store.insert("payout_accounts", a);
        }
        a.addProperty("type", type);
        a.addProperty("username", name);
        a.addProperty("code", code);
        a.addProperty("bank", type == 2 ? bank : "");
        return account(a);
    }

    /** The app sends the account id in "type". */
    private Object setDefault(Req req) {
        JsonObject user = req.requireUser();
        JsonObject a = own(user, req.num("type", 0));
        for (JsonObject other : accounts(user)) {
            other.addProperty("is_default", 0);
        }
        a.addProperty("is_default", 1);
        return account(a);
    }

    private Object delete(Req req) {
        JsonObject user = req.requireUser();
        JsonObject a = own(user, req.num("id", 0));
        store.table("payout_accounts").remove(a);
        List<JsonObject> rest = accounts(user);
        if (Store.number(a, "is_default") == 1 && !rest.isEmpty()) {
            rest.get(0).addProperty("is_default", 1);
        }
        return new JsonObject();
    }

    /**
     * Withdraws to the user's account account_id; account_no, real_name and account_type must be that
     * account's number, name and type.
     */
    private Object withdraw(Req req) {
        JsonObject user = req.requireUser();
        JsonObject target = own(user, req.num("account_id", 0), "请选择收款账户");
        if (!Store.text(target, "code").equals(req.str("account_no", "").trim())
                || !Store.text(target, "username").equals(req.str("real_name", "").trim())
                || Store.number(target, "type") != req.num("account_type", 0)) {
            throw new Fail("收款账户信息不符");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.str("amount", "").trim());
        } catch (NumberFormatException e) {
            throw new Fail("请输入提现金额");
        }
        if (amount.signum() <= 0) {
            throw new Fail("提现金额需大于0");
        }
        if (amount.compareTo(MAX) > 0) {
            throw new Fail("单次提现不能超过20000元");
        }
        BigDecimal balance = Rows.money(Store.text(user, "account"));
        if (amount.compareTo(balance) > 0) {
            throw new Fail("可提余额不足");
        }
        user.addProperty("account", Rows.money(balance.subtract(amount)));
        JsonObject w = new JsonObject();
        w.add("uid", user.get("id"));
        w.add("account_id", target.get("id"));
        w.addProperty("amount", Rows.money(amount));
        w.addProperty("status", 0);
        w.addProperty("create_time", Rows.nowText());
        store.insert("withdrawals", w);
        JsonObject r = new JsonObject();
        r.add("uid", user.get("id"));
        r.addProperty("title", "余额提现");
        r.addProperty("type", 2);
        r.addProperty("money", "-" + Rows.money(amount));
        r.addProperty("pay_info", "提现至" + label(target));
        r.addProperty("create_time", Rows.nowText());
        store.insert("records", r);
        return account(target);
    }

    private List<JsonObject> accounts(JsonObject user) {
        return new ArrayList<>(store.where("payout_accounts", "uid", Store.text(user, "id")));
    }

    private JsonObject own(JsonObject user, long id) {
        return own(user, id, "收款账户不存在");
    }

    private JsonObject own(JsonObject user, long id, String missing) {
        JsonObject a = id > 0 ? store.byId("payout_accounts", id) : null;
        if (a == null || Store.number(a, "uid") != Rows.uid(user)) {
            throw new Fail(missing);
        }
        return a;
    }

    private static String label(JsonObject a) {
        String code = Store.text(a, "code");
        String tail = code.length() > 4 ? code.substring(code.length() - 4) : code;
        long type = Store.number(a, "type");
        return (type == 1 ? "支付宝" : type == 3 ? "微信" : Store.text(a, "bank")) + "(" + tail + ")";
    }

    private static JsonObject account(JsonObject a) {
        JsonObject out = new JsonObject();
        out.add("id", a.get("id"));
        out.addProperty("type", Store.number(a, "type"));
        out.addProperty("username", Store.text(a, "username"));
        out.addProperty("code", Store.text(a, "code"));
        out.addProperty("bank", Store.text(a, "bank"));
        out.addProperty("is_default", Store.number(a, "is_default"));
        return out;
    }
}
