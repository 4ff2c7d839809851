/*
 * Checks which unit price CartUtils.getSingleGoodsShouldUsePrice picks for a cart line. Retail
 * applies below the wholesale count and wholesale at or above it, counting the selected lines of
 * the same goods only. A positive privileged price wins when asked for. An unselected line with no
 * list gives its cart price divided by its quantity.
 */
package bom.hzxmkuar.pzhiboplay.util;

import static org.junit.Assert.assertEquals;

import com.common.module.GoodsModule;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartUtilsTest {

    private static GoodsModule line(long goodsId, int num, boolean selected, String privileged) {
        // Every line has wholesale count 5, retail 10.00, wholesale 8.00 and cart price 100.00;
        // only id, quantity, selection and privileged price vary.
        GoodsModule goods = new Gson().fromJson("{\"goods_id\":" + goodsId + ",\"num\":" + num
                + ",\"wholesale\":5,\"retail_price\":\"10.00\",\"whole_price\":\"8.00\",\"car_price\":\"100.00\""
                + ",\"privileged_price\":\"" + privileged + "\"}", GoodsModule.class);
        goods.setHasSelected(selected);
        return goods;
    }

    private static BigDecimal price(boolean judgePrivilege, List<GoodsModule> list, GoodsModule now) {
        return CartUtils.getSingleGoodsShouldUsePrice(judgePrivilege, list, now);
    }

    @Test
    public void selectedLinesPayRetailUntilTheSameGoodsReachesTheWholesaleCount() {
        GoodsModule a = line(1, 3, true, "0");
        GoodsModule other = line(2, 9, true, "0");
        // Goods 1 has 3 selected units, below 5, so retail 10; the 9 units of goods 2 do not
        // count.
        assertEquals(new BigDecimal("10"), price(true, Arrays.asList(a, other), a));

        GoodsModule b = line(1, 2, true, "0");
        // Selected units of goods 1 now total 3 + 2 = 5, reaching the count, so wholesale 8.
        assertEquals(new BigDecimal("8"), price(true, Arrays.asList(a, b, other), a));

        GoodsModule unselected = line(1, 9, false, "0");
        // The 9 unselected units of goods 1 are left out, so 3 stays below 5.
        assertEquals(new BigDecimal("10"), price(true, Arrays.asList(a, unselected), a));
    }

    @Test
    public void privilegedPriceWinsOnlyWhenAskedForAndAboveZero() {
        GoodsModule a = line(1, 6, true, "6.5");
        // Asked for, the privileged 6.5 wins; not asked for, 6 units reach 5, giving 8.
        assertEquals(new BigDecimal("6.5"), price(true, Arrays.asList(a), a));
        assertEquals(new BigDecimal("8"), price(false, Arrays.asList(a), a));
    }

    @Test
    public void unselectedLineSplitsItsCartPriceAndNullListGivesZero() {
        // 100.00 / 3 = 33.33; a selected line with a null list gives 0.
        assertEquals(new BigDecimal("33.33"), price(true, null, line(1, 3, false, "0")));
        assertEquals(new BigDecimal("0"), price(true, null, line(1, 3, true, "0")));
    }

    @Test(expected = ArithmeticException.class)
    public void unselectedLineWithNoQuantityThrows() {
        // Quantity 0 makes that division throw.
        price(true, null, line(1, 0, false, "0"));
    }
}
