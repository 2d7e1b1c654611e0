/*
 * Maps account status, type, username and a time to their own keys in a SharedPreferences that is
 * passed in, so the file can be shared with other stores. Status and type read back as 0 when
 * absent. Each setter saves on its own with apply, and clear removes just these four keys in one
 * edit.
 */
package com.velvivia.slider.whitelabelvpn.session.storage;

import android.content.SharedPreferences;

import com.cyvano.android.vpn.api.VpnPreferences;

/**
 * Keeps the account fields of the last login response in SharedPreferences.
 */
public class AccountInfoPreferences implements VpnPreferences {

    private static final String KEY_ACCOUNT_STATUS = "account_status";
    /**
     * setLastTime and setUsername write these two keys, but this class reads neither back; only
     * status and type have getters.
     */
    private static final String KEY_TIME = "account_sub_end";
    private static final String KEY_USERNAME = "account_username";
    private static final String KEY_ACCOUNT_TYPE = "account_type";

    private final SharedPreferences preferences;

    public AccountInfoPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public int getAccountStatus() {
        // A fresh install or clear() also yields 0, so callers cannot tell a stored 0 from no
        // value.
        return preferences.getInt(KEY_ACCOUNT_STATUS, 0);
    }

    @Override
    public void setAccountStatus(int accountStatus) {
        preferences.edit().putInt(KEY_ACCOUNT_STATUS, accountStatus).apply();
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
    public int getAccountType() {
        return preferences.getInt(KEY_ACCOUNT_TYPE, 0);
    }

    @Override
    public void setAccountType(int accountType) {
        preferences.edit().putInt(KEY_ACCOUNT_TYPE, accountType).apply();
    }

    @Override
    public void clear() {
        // Only this store's keys: the same preferences file holds other stores' values.
        preferences.edit()
                .remove(KEY_ACCOUNT_STATUS)
                .remove(KEY_TIME)
                .remove(KEY_USERNAME)
                .remove(KEY_ACCOUNT_TYPE)
                .apply();
    }
}
