/*
 * Walks a seller from the shop's wallet through withdrawal to the payout account list. There it
 * adds an account, makes it default, edits it and deletes another, checking both the toasts and
 * the rows in the backend's payout_accounts table. openAccounts() must open each test, since it
 * creates the AppDriver that stop() later ends. tapInRow() reaches a button inside a list row by
 * climbing from the row's text, and account() reads a stored account by its code.
 */
package bom.brirator.pzhiboplay.activity.person.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import bom.brirator.pzhiboplay.activity.person.money.edit.ZFBInfoActivity;
import bom.hzxmkuar.pzhiboplay.activity.person.money.edit.BankInfoActivity;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's payout accounts, reached from the withdrawal screen's account row. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Ends by asserting the screen, so a broken route fails here rather than in a later step.
     */
    private void openAccounts() {
        app = AppDriver.launch();
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        app.swipeTo("ll_my_wallet");
        app.tap("ll_my_wallet");
        app.tap("tv_withdraw");
        app.tap("fl_select");
        assertTrue(app.top() instanceof PayManagerActivity);
    }

    /** Taps the view with this id in the list row that shows the text. */
    private void tapInRow(String rowText, int id) {
        View view = app.find(rowText);
        // Climbs parents until one contains the id; with no null check, a text outside any row
        // holding the id ends in an exception at the root.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        // A raw performClick goes around the driver's tap, so settle() is called by hand after it.
        view.findViewById(id).performClick();
        app.settle();
    }

    /**
     * Looks up the payout_accounts row whose code column equals the given number; the first test
     * expects null once that account is deleted.
     */
    private JsonObject account(String code) {
        return app.backend.store().find("payout_accounts", "code", code);
    }

    @Test
    public void addABankCardMakeItDefaultEditItAndDeleteTheOldAccount() {
        openAccounts();
        app.tap("tv_add");
        app.tap("银行卡");
        assertTrue(app.top() instanceof BankInfoActivity);
        app.type("et_name", "王丽");
        app.type("et_number", "6222021234567890");
        // The field groups the typed card number in fours: 6222021234567890 shows as 6222 0212
        // 3456 7890, while the list below finds it ungrouped.
        assertEquals("6222 0212 3456 7890", ((EditText) app.find("et_number")).getText().toString());
        app.type("et_bank_name", "工商银行");
        app.tap("tv_confirm");
        assertEquals("添加成功", app.lastToast());
        assertTrue(app.top() instanceof PayManagerActivity);
        assertNotNull(app.find("6222021234567890"));

        tapInRow("工商银行", R.id.radio_default);
        assertEquals("设置默认成功", app.lastToast());
        // Making the new card default clears the flag on the account with code 13800138001, so of
        // the two only the card has is_default 1.
        assertEquals(1, account("6222021234567890").get("is_default").getAsLong());
        assertEquals(0, account("13800138001").get("is_default").getAsLong());

        tapInRow("工商银行", R.id.ll_edit);
        assertNotNull(app.find("编辑"));
        app.type("et_bank_name", "建设银行");
        app.tap("保存");
        assertEquals("编辑成功", app.lastToast());
        assertNotNull(app.find("建设银行"));
        assertEquals("建设银行", account("6222021234567890").get("bank").getAsString());

        // The old account is no longer default at this point, so its delete goes through, unlike
        // in the second test.
        tapInRow("13800138001", R.id.ll_delete);
        app.tap("确定");
        assertEquals("删除成功", app.lastToast());
        android.support.v7.widget.RecyclerView list = app.top().findViewById(R.id.recyclerView);
        // One of two accounts is left, counted through the adapter's data rather than the visible
        // children.
        assertEquals(1, ((bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter) list.getAdapter()).getData().size());
        assertNull(account("13800138001"));
    }

    @Test
    public void refusalsOnTheListAndInTheForms() {
        openAccounts();
        // Deleting the default account is refused with a toast before any confirm step.
        tapInRow("13800138001", R.id.ll_delete);
        assertEquals("默认账户不可删除", app.lastToast());

        tapInRow("13800138001", R.id.ll_edit);
        assertTrue(app.top() instanceof ZFBInfoActivity);
        // Saving with nothing changed is refused.
        app.tap("保存");
        assertEquals("当前信息未变动", app.lastToast());
        app.type("et_number", "");
        app.tap("保存");
        assertEquals("信息不完整", app.lastToast());
        // Neither refusal wrote to the store: account 1 keeps its code.
        assertEquals("13800138001", app.backend.store().byId("payout_accounts", 1).get("code").getAsString());
    }
}
