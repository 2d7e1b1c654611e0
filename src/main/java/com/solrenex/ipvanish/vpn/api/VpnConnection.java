/*
 * Handle that AndroidVpnClient creates and returns from connect.
 */
package com.solrenex.ipvanish.vpn.api;

/**
 * A connection to a VPN peer. State: 0 disconnected, 1 in progress, 2 connected.
 */
public interface VpnConnection {
    void connect();

    void disconnect();

    int getState();
}
