/* Stand-in for the Huawei HMS agent (the HMS SDK is not served): there is no HMS service here, so
   connecting reports failure on the main thread and Huawei push delivers nothing. */
package bom.hzxmkuar.pzhiboplay.push.hua_wei.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import bom.hzxmkuar.pzhiboplay.push.hua_wei.agent.common.handler.ConnectHandler;

public final class HMSAgent {

    /** Connect result when HMS is not installed on the device. */
    private static final int RESULT_HMS_NOT_AVAILABLE = -1005;

    private HMSAgent() {
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onConnect(RESULT_HMS_NOT_AVAILABLE);
                }
            }
        });
    }
}
