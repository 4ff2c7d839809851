/*
 * Reads one int or boolean from a private SharedPreferences file. A missing key yields 200 or
 * true, and any thrown error is passed to sx.a before the same default is returned.
 */
package com.amap.api.col.ln3;

import android.content.Context;
import android.content.SharedPreferences;

public final class sz {
    public static int a(Context context, String pref, String key) {
        try {
            SharedPreferences setPre = context
                    .getSharedPreferences(pref, Context.MODE_PRIVATE);
            // A key stored with another type makes getInt throw ClassCastException, which the
            // catch turns into 200.
            return setPre.getInt(key, 200);
        } catch (Throwable e) {
            sx.a(e, "SPUtil", "getPrefsInt");
            return 200;
        }
    }

    public static boolean b(Context context, String pref, String key) {
        try {
            SharedPreferences setPre = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
            return setPre.getBoolean(key, true);
        } catch (Throwable e) {
            sx.a(e, "SPUtil", "getPrefsBoolean");
            return true;
        }
    }

}
