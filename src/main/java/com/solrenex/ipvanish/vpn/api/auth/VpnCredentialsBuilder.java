/*
 * Fluent builder: each setter stores one value and returns the builder, and build creates the
 * credentials.
 */
package com.solrenex.ipvanish.vpn.api.auth;

public final class VpnCredentialsBuilder {

    private String username;
    private String password;

    /**
     * Private, so create() is the only entry point.
     */
    private VpnCredentialsBuilder() {
    }

    public static VpnCredentialsBuilder create() {
        return new VpnCredentialsBuilder();
    }

    public VpnCredentialsBuilder username(String username) {
        this.username = username;
        return this;
    }

    public VpnCredentialsBuilder password(String password) {
        this.password = password;
        return this;
    }

    /**
     * Fields never set pass through as null; nothing is checked.
     */
    public VpnCredentials build() {
        return new VpnCredentials(username, password);
    }
}
