/*
 * Works out the unit price to charge for one cart line. Selected goods get the privileged,
 * wholesale or retail price; unselected goods get a price derived from the stored line total.
 */
package bom.hzxmkuar.pzhiboplay.util;

import android.support.annotation.NonNull;

import com.common.module.GoodsModule;
import bom.brirator.pzhiboplay.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CartUtils {

    public static BigDecimal getSingleGoodsShouldUsePrice(boolean shouldJudgePrivilegePrice, List<GoodsModule> shopList, @NonNull GoodsModule now) {
        BigDecimal carPrice;
        if (now.isHasSelected()) {
            int sameGoodsAllSelectedNum = 0;
            if (shopList != null) {
                for (GoodsModule temp : shopList) {
                    // The quantity adds up every selected line with the same goods id, including
                    // now if it is in shopList. Example: selected lines of 6 and 5 against a
                    // wholesale threshold of 10 give 11, so whole_price applies.
                    if (temp.getGoods_id() == now.getGoods_id() && temp.isHasSelected()) {
                        sameGoodsAllSelectedNum += temp.getNum();
                    }
                }
                // A positive privileged price wins over wholesale and retail, but only when the
                // caller asks for it.
                if (shouldJudgePrivilegePrice && Double.parseDouble(StringUtils.judgeStringAndConvertToJinDu(now.getPrivileged_price(), 2)) > 0) {
                    carPrice = new BigDecimal(StringUtils.judgeStringAndConvertToJinDu(now.getPrivileged_price(), 2));
                } else if (sameGoodsAllSelectedNum >= now.getWholesale()) {
                    carPrice = new BigDecimal(StringUtils.judgeStringAndConvertToJinDu(now.getWhole_price(), 2));
                } else {
                    carPrice = new BigDecimal(StringUtils.judgeStringAndConvertToJinDu(now.getRetail_price(), 2));
                }
            } else {
                // With no list there is no quantity to judge tiers by, so the price is 0.
                carPrice = new BigDecimal(0);
            }
        } else {
            BigDecimal temp1 = new BigDecimal(StringUtils.judgeStringAndConvertToJinDu(now.getCar_price(), 2));
            BigDecimal temp2 = new BigDecimal(now.getNum());
            // Unselected lines divide the line total by the quantity: car_price 10.00 with num 3
            // gives 3.33 (HALF_UP); num 0 makes divide throw ArithmeticException.
            carPrice = new BigDecimal(StringUtils.judgeStringAndConvertToJinDu(temp1.divide(temp2, 2, RoundingMode.HALF_UP), 2));
        }

        return carPrice;
    }
}
