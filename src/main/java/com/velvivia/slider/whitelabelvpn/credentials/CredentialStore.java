/*
 * Persists one username and one password in the private "User-Area" preferences file under the
 * keys USERNAME and PASSWORD, and reads them back as a Credentials object. Keys that are missing
 * come back as null fields.
 */
package com.velvivia.slider.whitelabelvpn.credentials;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores {@link Credentials} in {@link SharedPreferences}.
 */
public class CredentialStore {

    private final SharedPreferences preferences;

    public CredentialStore(Context context) {
        this.preferences = context.getSharedPreferences("User-Area", Context.MODE_PRIVATE);
    }

    public Credentials getCredentials() {
        String username = preferences.getString("USERNAME", null);
        String password = preferences.getString("PASSWORD", null);
        return new Credentials(username, password);
    }

    public void saveCredentials(Credentials credentials) {
        // Each key is written in its own edit and apply call. apply updates the in-memory values
        // at once and writes to disk in the background.
        preferences.edit().putString("USERNAME", credentials.getUsername()).apply();
        preferences.edit().putString("PASSWORD", credentials.getPassword()).apply();
    }

    public void clearCredentials() {
        // Putting null for a key removes it, so later reads fall back to the null default for both
        // fields.
        saveCredentials(new Credentials(null, null));
    }
}
