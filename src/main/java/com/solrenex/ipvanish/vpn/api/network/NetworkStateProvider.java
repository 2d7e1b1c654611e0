package com.solrenex.ipvanish.vpn.api.network;

/**
 * connect treats 2 as no connected network and any other value as connected.
 */
public interface NetworkStateProvider {
    /**
     * @return 1 if a network is connected, 2 otherwise
     */
    int getConnectionType();
}
