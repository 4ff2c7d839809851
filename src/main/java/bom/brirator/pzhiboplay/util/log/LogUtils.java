/*
 * Writes info-level messages to the Android log under one of two fixed tags.
 */
package bom.brirator.pzhiboplay.util.log;

import android.util.Log;

public class LogUtils {

    public static void showXiaoMiLog(String msg) {
        Log.i("XiaoMi", msg);
    }

    public static void showHuaWeiLog(String msg) {
        Log.i("HuaWei", msg);
    }

}
