/* Stand-in for the Xiaomi push SDK's MiPushClient (not served): there is no push service here, so alias
   and pause/resume calls register nothing and no message is ever delivered. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }

    public static void pausePush(Context context, String category) {
    }

    public static void resumePush(Context context, String category) {
    }
}
