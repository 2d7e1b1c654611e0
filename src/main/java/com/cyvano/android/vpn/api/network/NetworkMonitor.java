package com.cyvano.android.vpn.api.network;

/**
 * Reports whether a network is connected.
 */
public interface NetworkMonitor {
    /**
     * @return 1 if a network is connected, 2 otherwise
     */
    int getNetworkState();
}
