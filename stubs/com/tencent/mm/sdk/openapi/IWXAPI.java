/* Stand-in for the WeChat SDK's IWXAPI (not served). */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** True when the request went out. */
    boolean sendReq(BaseReq req);

    /** True when {@code intent} carried an answer, which then goes to {@code handler}. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
