package com.velvivia.slider.whitelabelvpn.session.storage;

import android.content.SharedPreferences;

import com.cyvano.android.vpn.api.VpnPreferences;

/**
 * Keeps the account fields of the last login response in SharedPreferences.
 */
public class AccountInfoPreferences implements VpnPreferences {

    private static final String KEY_STATE = "account_status";
    private static final String KEY_TIME = "account_sub_end";
    private static final String KEY_USERNAME = "account_username";
    private static final String KEY_PROTOCOL = "account_type";

    private final SharedPreferences preferences;

    public AccountInfoPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public int getLastState() {
        return preferences.getInt(KEY_STATE, 0);
    }

    @Override
    public void setLastState(int state) {
        preferences.edit().putInt(KEY_STATE, state).apply();
    }

    @Override
    public void setLastTime(long timeMillis) {
        preferences.edit().putLong(KEY_TIME, timeMillis).apply();
    }

    @Override
    public void setUsername(String username) {
        preferences.edit().putString(KEY_USERNAME, username).apply();
    }

    @Override
    public int getProtocolId() {
        return preferences.getInt(KEY_PROTOCOL, 0);
    }

    @Override
    public void setProtocolId(int protocol) {
        preferences.edit().putInt(KEY_PROTOCOL, protocol).apply();
    }

    @Override
    public void clear() {
        // Only this store's keys: the same preferences file holds other stores' values.
        preferences.edit()
                .remove(KEY_STATE)
                .remove(KEY_TIME)
                .remove(KEY_USERNAME)
                .remove(KEY_PROTOCOL)
                .apply();
    }
}
