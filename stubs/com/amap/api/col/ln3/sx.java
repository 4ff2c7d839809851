/* Stand-in for the AMap SDK's internal error reporter com.amap.api.col.ln3.sx (not served), which the
   map SDK pieces sy and sz call with (error, class tag, method tag): it logs the error. */
package com.amap.api.col.ln3;

import android.util.Log;

public final class sx {

    private sx() {
    }

    public static void a(Throwable error, String className, String methodName) {
        Log.w("AMap", className + "." + methodName, error);
    }
}
