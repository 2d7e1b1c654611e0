package com.cyvano.android.vpn.api;

/**
 * Account fields of the last login: status and type are plain ints whose meaning callers define.
 */
public interface VpnPreferences {
    int getAccountStatus();

    void setAccountStatus(int accountStatus);

    void setLastTime(long timeMillis);

    void setUsername(String username);

    int getAccountType();

    void setAccountType(int accountType);

    void clear();
}
