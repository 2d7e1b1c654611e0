/*
 * Contract that AndroidVpnClient implements: connect makes a new current connection, getConnection
 * reads it, and one listener receives state and traffic updates.
 */
package com.solrenex.ipvanish.vpn.api;

import com.solrenex.ipvanish.vpn.api.config.ConnectionConfig;

/**
 * Starts connections and reports their state to one listener.
 */
public interface VpnClient {
    /**
     * Creates a connection for the config, starts it and makes it the current one.
     */
    VpnConnection connect(ConnectionConfig config);

    /**
     * @return the current connection; an idle one before the first connect
     */
    VpnConnection getConnection();

    void setStateListener(VpnStateListener listener);
}
