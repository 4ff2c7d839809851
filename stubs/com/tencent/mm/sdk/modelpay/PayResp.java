/* Stand-in for the WeChat SDK's PayResp (not served): the outcome of a WeChat Pay order (type 5). */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return PayReq.TYPE_PAY;
    }
}
