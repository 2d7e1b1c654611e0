/*
 * Stores the country, city and server host name of the last connection as separate string entries
 * in the given SharedPreferences, each written by its own asynchronous apply. Only the country is
 * read back here, and it is null until one is stored.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import android.content.SharedPreferences;

import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.server.ServerRepository;

/**
 * {@link LocationStore} in SharedPreferences: the country, city and host name of the server last
 * connected to.
 */
public class PreferencesConnectionSettings implements LocationStore {

    private static final String KEY_COUNTRY = "connection_country";
    private static final String KEY_CITY = "connection_city";
    private static final String KEY_SERVER = "connection_server";

    private final SharedPreferences preferences;

    public PreferencesConnectionSettings(SharedPreferences preferences, ServerRepository servers) {
        this.preferences = preferences;
    }

    @Override
    public void setCountry(String country) {
        preferences.edit().putString(KEY_COUNTRY, country).apply();
    }

    @Override
    public void setCity(String city) {
        preferences.edit().putString(KEY_CITY, city).apply();
    }

    @Override
    public void setServer(Server server) {
        // Only the host name is kept, so the Server must not be null and its other fields are
        // lost.
        preferences.edit().putString(KEY_SERVER, server.getHostname()).apply();
    }

    @Override
    public String getCountry() {
        return preferences.getString(KEY_COUNTRY, null);
    }
}
