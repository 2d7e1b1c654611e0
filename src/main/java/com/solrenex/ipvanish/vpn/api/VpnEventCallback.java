/*
 * Engine-side sink for state and traffic reports; AndroidVpnClient's implementation forwards each
 * report to its VpnStateListener when one is set.
 */
package com.solrenex.ipvanish.vpn.api;

/**
 * Receives what a {@link VpnConnection} reports.
 */
public interface VpnEventCallback {
    /**
     * @param vpnState 0 disconnected, 1 connecting, 2 connected
     * @param detailedStateResId string resource id of the detailed state
     */
    void updateState(int vpnState, int detailedStateResId);

    void updateStats(TrafficStats stats);
}
