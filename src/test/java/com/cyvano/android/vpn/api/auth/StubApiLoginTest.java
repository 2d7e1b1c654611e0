/*
 * Drives LoginManager through StubApiFixture, whose fields expose the in-memory auth store, the
 * preferences, a test poll scheduler, a count of poll scheduling requests and a settable network
 * state. Each test builds a fresh fixture in setUp and closes it in tearDown, so no tokens or
 * counts leak from one test into the next. login subscribes and waits for completion or an error,
 * then hands the subscriber back for checks.
 */
package com.cyvano.android.vpn.api.auth;

import com.cyvano.android.vpn.api.model.LoginResponse;
import com.cyvano.android.vpn.api.network.NetworkUnavailableException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;
import stubapi.StubApiFixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubApiLoginTest {
    private StubApiFixture api;

    @Before
    public void setUp() throws Exception {
        api = new StubApiFixture();
    }

    @After
    public void tearDown() {
        api.close();
    }

    private TestSubscriber<LoginResponse> login(String password) {
        TestSubscriber<LoginResponse> subscriber = new TestSubscriber<>();
        api.loginManager.login(StubApiFixture.USER, password).subscribe(subscriber);
        // If ten seconds pass with no terminal event, the subscriber is returned as it is, and the
        // assertions that follow fail.
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        return subscriber;
    }

    @Test
    public void loginStoresTokensAndAccountAndStartsPoll() {
        login(StubApiFixture.PASSWORD).assertNoErrors();

        assertNotNull(api.authStore.accessToken);
        assertNotNull(api.authStore.refreshToken);
        // The stored access expiry is compared with the current time in whole seconds.
        assertTrue(api.authStore.accessExpiresAt > System.currentTimeMillis() / 1000);
        assertEquals(1924992000L, api.authStore.refreshExpiresAt);
        assertEquals(StubApiFixture.USER, api.preferences.username);
        assertEquals(1, api.preferences.accountStatus);
        assertEquals(1, api.preferences.accountType);
        // Login asks for exactly one poll schedule. The refresh test checks that the count is
        // still 1 afterwards, so a token refresh does not schedule a second poll.
        assertEquals(1, api.pollSchedulerRequests);
    }

    @Test
    public void pollRefreshesExpiredAccessTokenAndStoresNewTokens() throws Exception {
        login(StubApiFixture.PASSWORD).assertNoErrors();
        String oldAccess = api.authStore.accessToken;
        String oldRefresh = api.authStore.refreshToken;
        // LoginResponseHandler stores "now" as the access expiry, so it has passed by the tick.
        Thread.sleep(5);

        // Moving the test scheduler on by a minute runs the poll tick on this thread. The tick
        // sees the expired access token and replaces both the access and the refresh token.
        api.pollScheduler.advanceTimeBy(1, TimeUnit.MINUTES);

        assertNotNull(api.authStore.accessToken);
        assertNotEquals(oldAccess, api.authStore.accessToken);
        assertNotEquals(oldRefresh, api.authStore.refreshToken);
        assertEquals(1, api.pollSchedulerRequests);
    }

    @Test
    public void wrongPasswordGivesLoginExceptionWithServerReason() {
        TestSubscriber<LoginResponse> subscriber = login("wrong");

        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error instanceof LoginErrorMapper.LoginException);
        assertEquals("Invalid username or password", ((LoginErrorMapper.LoginException) error).getReason());
        // A rejected login stores no access token, and the server's reason text reaches
        // LoginException unchanged.
        assertEquals(null, api.authStore.accessToken);
    }

    @Test
    public void noNetworkGivesNetworkUnavailable() {
        // With state 2 the login fails with NetworkUnavailableException, the same value
        // HttpCallTest uses for no network.
        api.networkState = 2;

        Throwable error = login(StubApiFixture.PASSWORD).getOnErrorEvents().get(0);
        assertTrue(error instanceof NetworkUnavailableException);
    }
}
