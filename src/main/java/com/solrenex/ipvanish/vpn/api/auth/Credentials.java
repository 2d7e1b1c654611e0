/*
 * Read-only access to a login; VpnCredentials is the implementation built here.
 */
package com.solrenex.ipvanish.vpn.api.auth;

/**
 * User name and password for the VPN server.
 */
public interface Credentials {
    String getUsername();

    String getPassword();
}
