/*
 * Opens the wallet statement for a buyer and for a seller and reads the header and the record rows
 * out of its RecyclerView by view id. Child 0 of the list is the balance header and later children
 * are records. text() turns a view id inside a child into its shown string. The seller test seeds
 * one extra record into the backend through launch() before logging in.
 */
package bom.brirator.pzhiboplay.activity.person.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet statement: the buyer's from the mine tab, the seller's from the seller center. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void buyerSeesBalanceAndRecordsWithNoDividerUnderTheLastRow() {
        app = AppDriver.launch();
        app.logIn("13900139002");
        app.tap("mine_money");
        assertTrue(app.top() instanceof WalletActivity);
        RecyclerView list = app.top().findViewById(R.id.recyclerView);
        // Two items: the header plus a single record.
        assertEquals(2, list.getAdapter().getItemCount());
        View header = list.getChildAt(0);
        assertEquals("300.00", text(header, R.id.tv_money));
        assertEquals("充值", text(header, R.id.tv_withdraw));
        View row = list.getChildAt(1);
        assertEquals("+300.00", text(row, R.id.tv_money));
        assertEquals("支付宝", text(row, R.id.tv_status));
        // The single record is also the last row, so its divider is gone.
        assertEquals(View.GONE, row.findViewById(R.id.view_line).getVisibility());
    }

    @Test
    public void sellerWalletFromTheSellerCenterOffersWithdrawal() {
        // The seeding lambda is handed to launch(), so the record is in the store before the
        // seller logs in and opens the wallet.
        app = AppDriver.launch(backend -> {
            com.google.gson.JsonObject r = new com.google.gson.JsonObject();
            r.addProperty("uid", 1);
            r.addProperty("title", "订单收入");
            r.addProperty("type", 1);
            r.addProperty("money", "+80.50");
            r.addProperty("pay_info", "订单结算");
            r.addProperty("create_time", "2024-05-02 10:00:00");
            backend.store().insert("records", r);
        });
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        app.swipeTo("ll_my_wallet");
        app.tap("ll_my_wallet");
        RecyclerView list = app.top().findViewById(R.id.recyclerView);
        assertEquals("1280.50", text(list.getChildAt(0), R.id.tv_money));
        // The same tv_withdraw view reads 提现 for the seller where the buyer's read 充值.
        assertEquals("提现", text(list.getChildAt(0), R.id.tv_withdraw));
        assertEquals("订单收入", text(list.getChildAt(1), R.id.tv_tag));
    }

    /**
     * findViewById searches parent and its descendants; the id must name a TextView there, or the
     * cast fails.
     */
    static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }
}
