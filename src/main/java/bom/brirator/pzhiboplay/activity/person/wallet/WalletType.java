/*
 * Turns a wallet record's numeric type into a display color, an icon resource and a label through
 * three independent static lookups. Each lookup starts from a default and overrides it only for
 * the codes it knows, so an unknown code falls back instead of failing. The tables cover different
 * ranges: icons know codes 1 to 8, while color and label know 1 to 6.
 */
package bom.brirator.pzhiboplay.activity.person.wallet;

import android.graphics.Color;

import com.brirator.pzhiboplay.R;

public class WalletType {
    public static int getTypeColor(int type) {
        // Codes 2, 5 and 6 get the second color string; every other code, including ones outside 1
        // to 6, keeps this default.
        String color = "#000000";
        switch (type) {
            case 1:
                color = "#000000";
                break;
            case 2:
                color = "#D8B056";
                break;
            case 3:
                color = "#000000";
                break;
            case 4:
                color = "#000000";
                break;
            case 5:
                color = "#D8B056";
                break;
            case 6:
                color = "#D8B056";
                break;

        }
        // Only the fixed hex strings above reach parseColor, so parsing always succeeds.
        return Color.parseColor(color);
    }

    public static int getMipmapRes(int type) {
        // This default icon is used for any code outside 1 to 8. The icon numbering does not
        // follow the code order; for example, code 1 maps to wallet_icon02.
        int res = R.mipmap.morenicon;
        switch (type) {
            case 1:
                res = R.mipmap.wallet_icon02;
                break;
            case 2:
                res = R.mipmap.wallet_icon01;
                break;
            case 3:
                res = R.mipmap.wallet_icon06;
                break;
            case 4:
                res = R.mipmap.wallet_icon04;
                break;
            case 5:
                res = R.mipmap.wallet_icon05;
                break;
            case 6:
                res = R.mipmap.wallet_icon03;
                break;
            case 7:
                res = R.mipmap.wallet_icon07;
                break;
            case 8:
                res = R.mipmap.xiadanfanxian;
                break;

        }
        return res;
    }

    public static String getTypeString(int type) {
        // Codes 7 and 8 have icons but no label, so they display this default text.
        String typeStr = "未知";
        switch (type) {
            case 1:
                typeStr = "商品订单";
                break;
            case 2:
                typeStr = "充值";
                break;
            case 3:
                typeStr = "直播";
                break;
            case 4:
                typeStr = "押金";
                break;
            case 5:
                typeStr = "视频付费";
                break;
            case 6:
                typeStr = "提现";
                break;

        }
        return typeStr;
    }
}
