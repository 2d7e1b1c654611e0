package com.solrenex.ipvanish.vpn.api.config;

/**
 * Settings for {@link com.solrenex.ipvanish.vpn.api.VpnConnection}
 */
public interface ConnectionSettings {
    /**
     * @return Port
     */
    int getPort();
    /**
     * @return Cipher
     */
    String getCipher();
}
