/*
 * Reports whether a connectivity manager's active network is connected, and returns false when
 * there is no active network.
 */
package app.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkExtensions {

    public static final boolean isConnected(ConnectivityManager manager) {
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        return activeNetworkInfo != null ? activeNetworkInfo.isConnected() : false;
    }
}
