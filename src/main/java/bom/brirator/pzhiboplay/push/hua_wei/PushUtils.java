/* Stand-in for the app's Huawei push helper over the HMS push SDK (the HMS SDK is not served): there is no
   HMS service here, so asking for a token gets none, and the receive switches are only remembered; Huawei
   push delivers nothing. */
package bom.brirator.pzhiboplay.push.hua_wei;

public final class PushUtils {

    private static boolean receiveNormalMsg = true;
    private static boolean receiveNotifyMsg = true;

    private PushUtils() {
    }

    /** Asks HMS for a push token; without HMS no token arrives. */
    public static void getToken() {
    }

    /** Drops the push token so this device gets no more pushes; there is none without HMS. */
    public static void removeToken() {
    }

    public static void setReceiveNormalMsg(boolean enable) {
        receiveNormalMsg = enable;
    }

    public static void setReceiveNotifyMsg(boolean enable) {
        receiveNotifyMsg = enable;
    }
}
