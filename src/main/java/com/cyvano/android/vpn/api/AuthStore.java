/*
 * Read and write access to the access token, the refresh token and their expiry times, plus a
 * clear operation.
 */
package com.cyvano.android.vpn.api;

public interface AuthStore {
    String getAccessToken();

    void setAccessToken(String accessToken);

    void setAccessExpiresAt(long expiresAt);

    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    void setRefreshExpiresAt(long refreshExpiresAt);

    long getExpiresAt();

    void setExpiresAt(long expiresAtMilliseconds);

    long getRefreshExpiresAt();

    void clear();
}
