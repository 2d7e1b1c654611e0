package com.velvivia.slider.whitelabelvpn.connection;

import com.solrenex.ipvanish.vpn.api.auth.VpnCredentials;
import com.velvivia.slider.whitelabelvpn.models.Protocol;
import com.velvivia.slider.whitelabelvpn.models.Server;

/**
 * A vpn connection request.  This wraps the options
 * that establish a new connection with the vpn library.
 */
public class ConnectRequest {

    private final VpnCredentials credentials;
    private final Server server;
    private final boolean obfuscate;
    private final int port;
    private final String transportName;
    private final Protocol protocol;

    /**
     * Copies each builder field as it stands at call time; any field the builder never set stays
     * null, false or 0.
     */
    public ConnectRequest(
            ConnectRequestBuilder builder) {
        this.credentials = builder.credentials;
        this.server = builder.server;
        this.obfuscate = builder.obfuscate;
        this.port = builder.port;
        this.transportName = builder.transportName;
        this.protocol = builder.protocol;

    }

    public VpnCredentials getCredentials() {
        return credentials;
    }

    public Server getServer() {
        return server;
    }

    public boolean isObfuscate() {
        return obfuscate;
    }

    /**
     * Returned exactly as the builder received it, with no case change; ConnectionRequestFactory
     * stores the raw transport preference here.
     */
    public String getTransportName() {
        return transportName;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    /**
     * The fields are package-visible so the outer constructor can read them directly. Each setter
     * returns this so calls chain, and build() can be called again to get a separate request.
     */
    public static class ConnectRequestBuilder {
        VpnCredentials credentials;
        Server server;
        boolean obfuscate;
        int port;
        String transportName;
        Protocol protocol;

        public ConnectRequestBuilder() {
        }

        public ConnectRequestBuilder setCredentials(VpnCredentials credentials) {
            this.credentials = credentials;
            return this;
        }

        public ConnectRequestBuilder setServer(Server server) {
            this.server = server;
            return this;
        }

        public ConnectRequestBuilder setObfuscate(boolean obfuscate) {
            this.obfuscate = obfuscate;
            return this;
        }

        public ConnectRequestBuilder setPort(int port) {
            this.port = port;
            return this;
        }

        public ConnectRequestBuilder setTransportName(String transportName) {
            this.transportName = transportName;
            return this;
        }

        public ConnectRequestBuilder setProtocol(Protocol protocol) {
            this.protocol = protocol;
            return this;
        }

        public ConnectRequest build() {
            return new ConnectRequest(this);
        }
    }
}
