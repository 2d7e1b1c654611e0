package com.solrenex.ipvanish.vpn.api.status;

/**
 * Provides the VpnState and DetailedState information.
 */
public interface OpenVpnStateInfo {

    /**
     * 0 disconnected, 1 connecting, 2 connected or paused.
     */
    int getVpnState();

    int getDetailedState();
}
