package com.cyvano.android.vpn.api;

/**
 * State and protocol are plain ints whose meaning callers define.
 */
public interface VpnPreferences {
    int getLastState();

    void setLastState(int state);

    void setLastTime(long timeMillis);

    void setUsername(String username);

    int getProtocolId();

    void setProtocolId(int protocol);

    void clear();
}
