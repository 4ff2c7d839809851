/*
 * Turns each received broadcast into exactly one delegate call. The call depends on the active
 * network at that moment, not on the broadcast's own extras.
 */
package bom.hzxmkuar.pzhiboplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its delegate whether the device is online after each wifi/connectivity broadcast.
 */
public class NetBroadCastReceiver extends BroadcastReceiver {

    public interface NetChangeDelegate {
        void connectNet(boolean isConnect, boolean isWiFi);

        void disconnectNet();
    }

    private final NetChangeDelegate netChangeDelegate;

    public NetBroadCastReceiver(NetChangeDelegate netChangeDelegate) {
        this.netChangeDelegate = netChangeDelegate;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // isConnect is always true on this branch, and isWiFi is true only for a wifi network,
            // so mobile data gives (true, false).
            netChangeDelegate.connectNet(true, info.getType() == ConnectivityManager.TYPE_WIFI);
        } else {
            netChangeDelegate.disconnectNet();
        }
    }
}
