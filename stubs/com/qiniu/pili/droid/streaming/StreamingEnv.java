/* Stand-in for the PLDroid streaming SDK's StreamingEnv (not served): start-up of the streaming engine,
   which has nothing to set up here. */
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {

    public static void init(Context context) {
    }
}
