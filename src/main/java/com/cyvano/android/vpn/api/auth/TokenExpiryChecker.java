package com.cyvano.android.vpn.api.auth;

import com.cyvano.android.vpn.api.AuthStore;
import com.cyvano.android.vpn.api.DateUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Provides the ability to determine if either of the tokens are valid.
 */
public class TokenExpiryChecker {

    private final AuthStore sessionStore;

    public TokenExpiryChecker(AuthStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    /**
     * False whenever no access token is stored, even if the stored expiry lies ahead.
     */
    public boolean hasValidToken() {
        return sessionStore.getAccessToken() != null && !isAccessTokenExpired();
    }

    /**
     * Only the two stored expiries are checked here. The tokens themselves are not looked at.
     */
    public boolean needsRefresh() {
        return isAccessTokenExpired() || isRefreshTokenExpired();
    }

    private boolean isAccessTokenExpired() {
        return DateUtils.toCalendar(sessionStore.getExpiresAt()).before(
                Calendar.getInstance(TimeZone.getDefault()));
    }

    private boolean isRefreshTokenExpired() {
        // Adds an hour of margin to the stored refresh expiry before comparing it with now.
        Calendar expiryTime = DateUtils.toCalendar(sessionStore.getRefreshExpiresAt());
        // Example: a stored expiry of 12:00 counts as expired only after 13:00.
        expiryTime.add(Calendar.HOUR_OF_DAY, 1);

        return expiryTime.before(Calendar.getInstance());
    }
}
