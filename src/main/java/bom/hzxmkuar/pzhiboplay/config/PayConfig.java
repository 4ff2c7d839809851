/*
 * Maps a payout account type code to its icon drawable.
 */
package bom.hzxmkuar.pzhiboplay.config;

import com.brirator.pzhiboplay.R;

/**
 * Icons of the payout account kinds: 1 Alipay, 2 bank card, 3 WeChat.
 */
public class PayConfig {
    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_BANK = 2;
    public static final int TYPE_WECHAT = 3;

    public static int getTypeRes(int payType) {
        switch (payType) {
            case TYPE_ALIPAY:
                return R.drawable.ic_pay_alipay;
            case TYPE_WECHAT:
                return R.drawable.ic_pay_wechat;
            // Any code other than 1 or 3, including 2 and unknown values, gets the bank icon.
            default:
                return R.drawable.ic_pay_bank;
        }
    }
}
