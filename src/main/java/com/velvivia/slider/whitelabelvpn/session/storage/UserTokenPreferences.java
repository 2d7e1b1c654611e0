/*
 * Implements AuthStore on one SharedPreferences file, storing the access token, the refresh token
 * and three expiry values under fixed keys. Each setter opens and applies its own edit, while
 * clear removes all five keys in a single edit. A missing token reads back as null and a missing
 * expiry as 0, so 0 stands for an unset expiry.
 */
package com.velvivia.slider.whitelabelvpn.session.storage;

import android.content.SharedPreferences;

import com.cyvano.android.vpn.api.AuthStore;

/**
 * Keeps the access and refresh tokens and their expiry epochs in SharedPreferences.
 */
public class UserTokenPreferences implements AuthStore {

    /**
     * The key strings are the stored format. Renaming one leaves the values already on the device
     * unreachable under the new name.
     */
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_ACCESS_EXPIRES_AT = "access_expires_at";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_REFRESH_EXPIRES_AT = "refresh_expires_at";
    private static final String KEY_EXPIRES_AT = "expires_at";

    private final SharedPreferences preferences;

    public UserTokenPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    @Override
    public void setAccessToken(String accessToken) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after sees the new value. Passing null removes the key.
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    @Override
    public void setAccessExpiresAt(long expiresAt) {
        preferences.edit().putLong(KEY_ACCESS_EXPIRES_AT, expiresAt).apply();
    }

    @Override
    public String getRefreshToken() {
        return preferences.getString(KEY_REFRESH_TOKEN, null);
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        preferences.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    @Override
    public void setRefreshExpiresAt(long refreshExpiresAt) {
        preferences.edit().putLong(KEY_REFRESH_EXPIRES_AT, refreshExpiresAt).apply();
    }

    @Override
    public long getExpiresAt() {
        return preferences.getLong(KEY_EXPIRES_AT, 0);
    }

    @Override
    public void setExpiresAt(long expiresAtMilliseconds) {
        preferences.edit().putLong(KEY_EXPIRES_AT, expiresAtMilliseconds).apply();
    }

    @Override
    public long getRefreshExpiresAt() {
        return preferences.getLong(KEY_REFRESH_EXPIRES_AT, 0);
    }

    @Override
    public void clear() {
        // All five removals go into one editor, so no reader sees some keys cleared while others
        // remain.
        preferences.edit()
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_ACCESS_EXPIRES_AT)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_REFRESH_EXPIRES_AT)
                .remove(KEY_EXPIRES_AT)
                .apply();
    }
}
