/*
 * Walks the seller from the shop tab through the wallet into withdrawal. It checks picking a
 * payout account, the amount rules, and adding an account when none exists. Each test launches
 * AppDriver, in some tests with a hook that edits payout_accounts, and then calls openWithdrawal
 * to log in and navigate. Results are read back from the stub store's users, withdrawals and
 * payout_accounts tables.
 */
package bom.hzxmkuar.pzhiboplay.activity.person.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import bom.brirator.pzhiboplay.activity.person.wallet.WalletActivity;
import bom.hzxmkuar.pzhiboplay.activity.person.money.edit.WXInfoActivity;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Withdrawing the seller's balance: seller center → wallet → 提现 → account → amount → submit. */
@RunWith(RobolectricTestRunner.class)
public class PutForwardActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Adds a bank account, type 2, for seller uid 1, not marked default, so it has to be picked
     * from the list.
     */
    private static void addBankAccount(backend.StubBackend backend) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", 1);
        a.addProperty("type", 2);
        a.addProperty("username", "王丽");
        a.addProperty("code", "6222 0212 3456 7890");
        a.addProperty("bank", "工商银行");
        a.addProperty("is_default", 0);
        backend.store().insert("payout_accounts", a);
    }

    private void openWithdrawal() {
        app.logIn("13800138001");
        // The entries may sit below the fold, so each is scrolled into view before the tap.
        app.swipeTo("wddp");
        app.tap("wddp");
        app.swipeTo("ll_my_wallet");
        app.tap("ll_my_wallet");
        app.tap("tv_withdraw");
        assertTrue(app.top() instanceof PutForwardActivity);
    }

    @Test
    public void sellerWithdrawsToAnAccountPickedFromTheList() {
        app = AppDriver.launch(PutForwardActivityTest::addBankAccount);
        openWithdrawal();
        // The amount field starts with the whole-yuan part of the 1280.50 balance, 1280.
        assertEquals("1280", ((android.widget.EditText) app.find("et_money")).getText().toString());
        assertNotNull(app.find("可提余额1280.50元"));
        app.tap("fl_select");
        app.tap("工商银行");
        assertTrue(app.top() instanceof PutForwardActivity);
        assertEquals("工商银行", text(R.id.tv_bank_number));

        app.type("et_money", "500");
        app.tap("tv_confirm");
        assertEquals("提交成功", app.lastToast());
        assertTrue(app.top() instanceof WalletActivity);
        assertNotNull(app.find("780.50"));
        assertNotNull(app.find("-500.00"));
        JsonObject seller = app.backend.store().byId("users", 1);
        // 1280.50 minus 500 leaves 780.50; the wallet also shows a -500.00 entry.
        assertEquals("780.50", seller.get("account").getAsString());
        List<JsonObject> withdrawals = app.backend.store().where("withdrawals", "uid", "1");
        assertEquals(1, withdrawals.size());
        // account_id 2 is the account tapped in the list, the one this test inserted.
        assertEquals(2, withdrawals.get(0).get("account_id").getAsLong());
        assertEquals("500.00", withdrawals.get(0).get("amount").getAsString());
    }

    @Test
    public void amountChecksOnTheScreenAndTheBackendsRefusal() {
        app = AppDriver.launch();
        openWithdrawal();
        // Empty and 99.5 both fall under the 100 minimum and get the same toast; 20000.01 is just
        // over the 20000 maximum.
        app.type("et_money", "");
        app.tap("tv_confirm");
        assertEquals("提现金额不得少于100元", app.lastToast());
        app.type("et_money", "99.5");
        app.tap("tv_confirm");
        assertEquals("提现金额不得少于100元", app.lastToast());
        app.type("et_money", "20000.01");
        app.tap("tv_confirm");
        assertEquals("提现金额不得高于2万", app.lastToast());
        // 1300 passes the screen checks but exceeds the 1280.50 balance, so it is refused, and
        // neither the balance nor the withdrawals table changes.
        app.type("et_money", "1300");
        app.tap("tv_confirm");
        assertEquals("可提余额不足", app.lastToast());
        assertTrue(app.top() instanceof PutForwardActivity);
        assertEquals("1280.50", app.backend.store().byId("users", 1).get("account").getAsString());
        assertTrue(app.backend.store().where("withdrawals", "uid", "1").isEmpty());
    }

    @Test
    public void withNoAccountConfirmIsOffAndTheTypeDialogAddsOne() {
        // Clearing payout_accounts before start leaves the seller with no account, so the
        // empty-state view shows and confirm is disabled.
        app = AppDriver.launch(backend -> backend.store().table("payout_accounts").clear());
        openWithdrawal();
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.ll_no).getVisibility());
        assertFalse(app.top().findViewById(R.id.tv_confirm).isEnabled());

        app.tap("fl_select");
        app.tap("微信");
        assertTrue(app.top() instanceof WXInfoActivity);
        app.type("et_name", "王丽");
        app.type("et_number", "wangli_wx");
        app.tap("tv_confirm");
        assertTrue(app.top() instanceof PutForwardActivity);
        assertEquals("wangli_wx", text(R.id.tv_des));
        assertTrue(app.top().findViewById(R.id.tv_confirm).isEnabled());
        JsonObject account = app.backend.store().where("payout_accounts", "uid", "1").get(0);
        // The new WeChat account is stored as type 3 and marked default.
        assertEquals(3, account.get("type").getAsLong());
        assertEquals(1, account.get("is_default").getAsLong());
    }

    /**
     * Reads the text of a view on the top screen by id.
     */
    private String text(int id) {
        return ((android.widget.TextView) app.top().findViewById(id)).getText().toString();
    }
}
