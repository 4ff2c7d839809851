/*
 * Checks GoodsEditUtils.judgeMoneyDiscount, which returns the value passed in when both fields are
 * filled and the discount is not above the price, and null otherwise. A price that is not a number
 * throws.
 */
package bom.hzxmkuar.pzhiboplay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsEditUtilsTest {

    private static TextView field(String text) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText(text);
        return view;
    }

    @Test
    public void discountIsAcceptedOnlyWhenFilledAndNotAboveThePrice() {
        assertEquals("ok", GoodsEditUtils.judgeMoneyDiscount(field("100"), field("80"), "ok"));
        // Spaces around the price are accepted, and a discount equal to the price passes.
        assertEquals("ok", GoodsEditUtils.judgeMoneyDiscount(field(" 100 "), field("100"), "ok"));
        // A discount above the price, or either field empty, gives null.
        assertNull(GoodsEditUtils.judgeMoneyDiscount(field("100"), field("120"), "ok"));
        assertNull(GoodsEditUtils.judgeMoneyDiscount(field(""), field("10"), "ok"));
        assertNull(GoodsEditUtils.judgeMoneyDiscount(field("100"), field(""), "ok"));
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericPriceThrows() {
        // A non-numeric price throws NumberFormatException instead of returning null.
        GoodsEditUtils.judgeMoneyDiscount(field("abc"), field("1"), "ok");
    }
}
