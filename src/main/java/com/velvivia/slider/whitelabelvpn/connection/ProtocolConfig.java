/*
 * Adapts a Protocol entry to the client's ConnectionSettings by copying its cipher and port at
 * construction; the getters return those stored values.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import com.solrenex.ipvanish.vpn.api.config.ConnectionSettings;
import com.velvivia.slider.whitelabelvpn.models.Protocol;

/**
 * Connection settings taken from a {@link Protocol}.
 */
class ProtocolConfig implements ConnectionSettings {
    private final String cipher;
    private final int port;

    ProtocolConfig(Protocol protocol) {
        cipher = protocol.getCipher();
        port = protocol.getPort();
    }

    @Override
    public String getCipher() {
        return cipher;
    }

    @Override
    public int getPort() {
        return port;
    }
}
