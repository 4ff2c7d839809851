package bom.hzxmkuar.pzhiboplay.util;

import android.text.TextUtils;
import android.widget.TextView;

public class GoodsEditUtils {

    /**
     * Returns string only when both prices are non-negative and the discount does not exceed the
     * original; an empty field reads as -1 and fails. Non-numeric text makes parseDouble throw
     * NumberFormatException.
     */
    public static String judgeMoneyDiscount(TextView originPrice, TextView zheKou, String string) {
        if (getDouble(originPrice) >= 0 && getDouble(zheKou) >= 0 && getDouble(zheKou) <= getDouble(originPrice)) {
            return string;
        } else {
            return null;
        }
    }

    private static double getDouble(TextView textView) {
        return Double.parseDouble(TextUtils.isEmpty(textView.getText().toString().trim()) ? "-1" : textView.getText().toString().trim());
    }
}
