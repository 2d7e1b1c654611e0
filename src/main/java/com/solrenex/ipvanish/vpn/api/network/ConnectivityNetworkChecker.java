/*
 * Reports whether the device has a connected active network. The result is 1 when
 * ConnectivityManager's active NetworkInfo is CONNECTED and 2 otherwise, and getNetworkState
 * returns the same value.
 */
package com.solrenex.ipvanish.vpn.api.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Uses {@link android.content.Context#CONNECTIVITY_SERVICE}.
 */
public class ConnectivityNetworkChecker implements NetworkStateProvider, com.cyvano.android.vpn.api.network.NetworkMonitor {

    private final ConnectivityManager connectivityManager;

    public ConnectivityNetworkChecker(final Context context) {
        super();
        this.connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
    }

    @Override
    public int getConnectionType() {
        // 2: no connected network, 1: connected
        int connectionType = 2;
        // getActiveNetworkInfo returns null when there is no default network, which leaves the
        // result at 2.
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (null != networkInfo) {
            switch (networkInfo.getState()) {
                case CONNECTED: {
                    connectionType = 1;
                    break;
                }
                // Any other state, such as CONNECTING or DISCONNECTED, also keeps 2.
                default:
                    // Does nothing.
            }
        }

        return connectionType;
    }
    public int getNetworkState() { return getConnectionType(); }
}
