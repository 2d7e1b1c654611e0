/*
 * Receives, through AndroidVpnClient, each state with its text resource, and traffic as VpnTraffic
 * computed from each TrafficStats report.
 */
package com.solrenex.ipvanish.vpn.api;

/**
 * Application side listener of a {@link VpnClient}.
 */
public interface VpnStateListener {
    /**
     * @param state 0 disconnected, 1 connecting, 2 connected
     * @param statusTextResId string resource id of the status text
     */
    void onStateChanged(int state, int statusTextResId);

    void onTrafficUpdate(VpnTraffic traffic);
}
