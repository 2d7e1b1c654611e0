/*
 * Immutable pair of user name and password.
 */
package com.solrenex.ipvanish.vpn.api.auth;

/**
 * Credentials of a VPN connection. Built with {@link VpnCredentialsBuilder}.
 */
public final class VpnCredentials implements Credentials {

    private final String username;
    private final String password;

    /**
     * Package-private, so instances come from VpnCredentialsBuilder; a value stays null if the
     * builder never set it.
     */
    VpnCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }
}
