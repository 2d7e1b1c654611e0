/*
 * Holds everything one connection needs and is handed to AndroidVpnClient.connect, which reads
 * each getter once and copies the option list before building the connection. The list is kept as
 * passed, so changes the caller makes to it before connect still take effect. The other fields are
 * final and cannot be reassigned.
 */
package com.solrenex.ipvanish.vpn.api.config;

import com.solrenex.ipvanish.vpn.api.auth.VpnCredentials;
import com.solrenex.ipvanish.vpn.api.options.VpnOption;

import java.util.List;

/**
 * What a connection needs: credentials, cipher and port, transport ("udp"/"tcp"), the server's
 * host name and IP address, and extra config options.
 */
public final class ConnectionConfig {

    private final VpnCredentials credentials;
    private final ConnectionSettings settings;
    private final String transport;
    private final String hostname;
    private final String ipAddress;
    private final List<VpnOption> options;

    public ConnectionConfig(VpnCredentials credentials,
                            ConnectionSettings settings,
                            String transport,
                            String hostname,
                            String ipAddress,
                            List<VpnOption> options) {
        this.credentials = credentials;
        this.settings = settings;
        this.transport = transport;
        this.hostname = hostname;
        this.ipAddress = ipAddress;
        // Kept by reference; getOptions returns this same list.
        this.options = options;
    }

    public VpnCredentials getCredentials() {
        return credentials;
    }

    public ConnectionSettings getSettings() {
        return settings;
    }

    public String getTransport() {
        return transport;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public List<VpnOption> getOptions() {
        return options;
    }
}
