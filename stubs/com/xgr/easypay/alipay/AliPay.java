/* Stand-in for the EasyPay library's AliPay strategy (not served): paying through Alipay. */
package com.xgr.easypay.alipay;

public class AliPay {
}
