/*
 * Immutable holder for a username and a password. Either may be null, since CredentialStore builds
 * one from missing keys and another when clearing.
 */
package com.velvivia.slider.whitelabelvpn.credentials;

/**
 * Contains the user's authorisation credentials.
 */
public class Credentials {

    private final String username;
    private final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
