/*
 * Checks TokenExpiryChecker against a MemoryAuthStore that checker fills directly. Expiry times
 * are given in epoch seconds in some cases and in epoch milliseconds in others, and the results
 * show that the checker accepts both units.
 */
package com.cyvano.android.vpn.api.auth;

import org.junit.Test;

import stubapi.StubApiFixture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TokenExpiryCheckerTest {
    /**
     * Taken once at class load, so every test measures from the same instant.
     */
    private static final long NOW_MS = System.currentTimeMillis();
    private static final long HOUR_MS = 3600 * 1000L;

    private static TokenExpiryChecker checker(String token, long expiresAt, long refreshExpiresAt) {
        StubApiFixture.MemoryAuthStore store = new StubApiFixture.MemoryAuthStore();
        store.accessToken = token;
        store.expiresAt = expiresAt;
        store.refreshExpiresAt = refreshExpiresAt;
        return new TokenExpiryChecker(store);
    }

    @Test
    public void futureExpiryInSecondsIsValidAndNeedsNoRefresh() {
        TokenExpiryChecker checker = checker("a1", NOW_MS / 1000 + 600, NOW_MS + 24 * HOUR_MS);

        assertTrue(checker.hasValidToken());
        assertFalse(checker.needsRefresh());
    }

    @Test
    public void pastExpiryInMillisecondsNeedsRefresh() {
        TokenExpiryChecker checker = checker("a1", NOW_MS - 1000, NOW_MS + 24 * HOUR_MS);

        assertFalse(checker.hasValidToken());
        assertTrue(checker.needsRefresh());
    }

    @Test
    public void noTokenIsNotValid() {
        assertFalse(checker(null, NOW_MS + HOUR_MS, NOW_MS + HOUR_MS).hasValidToken());
    }

    @Test
    public void refreshExpiryGetsOneHourOfGrace() {
        long accessValid = NOW_MS + HOUR_MS;

        // The access token is still valid in both cases. A refresh expiry half an hour in the
        // past, in seconds, needs no refresh, while two hours in the past does, which is
        // consistent with one hour of grace.
        assertFalse(checker("a1", accessValid, (NOW_MS - HOUR_MS / 2) / 1000).needsRefresh());
        assertTrue(checker("a1", accessValid, (NOW_MS - 2 * HOUR_MS) / 1000).needsRefresh());
    }

    @Test(expected = IllegalArgumentException.class)
    public void badEpochThrows() {
        // An access expiry of 0 is rejected with IllegalArgumentException rather than treated as
        // long expired.
        checker("a1", 0L, NOW_MS).hasValidToken();
    }
}
