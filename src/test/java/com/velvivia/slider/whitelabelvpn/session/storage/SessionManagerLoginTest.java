/*
 * Checks that a login against the stub account server leaves a session that survives an
 * application restart, and that logout removes it. SessionManager is taken from a new
 * LoginPresenterInjector's presenter each time. Calling app.onCreate again and fetching it anew
 * gives a new manager that must find the session in what was stored.
 */
package com.velvivia.slider.whitelabelvpn.session.storage;

import android.preference.PreferenceManager;

import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.ui.LoginPresenterInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubapi.StubApiFixture;
import stubapi.StubApiServer;

import static com.velvivia.slider.whitelabelvpn.AppTestSupport.dependency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login against the stub account server, a restart on the stored data, logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerLoginTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the stub server and points api.base.url at it for this test.
        server = StubApiFixture.startServer();
    }

    @After
    public void tearDown() {
        StubApiFixture.stopServer(server);
    }

    private static SessionManager sessionManager() throws Exception {
        // dependency pulls the SessionManager out of a new presenter.
        return dependency(new LoginPresenterInjector().getPresenter(), SessionManager.class);
    }

    @Test
    public void loginStoresSessionThatSurvivesRestartUntilLogout() throws Exception {
        WhiteLabelApplication app = (WhiteLabelApplication) RuntimeEnvironment.getApplication();
        SessionManager session = sessionManager();
        // There is no session before login.
        assertFalse(session.isReady().toBlocking().single());

        session.login(StubApiFixture.USER, StubApiFixture.PASSWORD).toBlocking().single();
        assertTrue(session.isReady().toBlocking().single());

        // Runs the application's onCreate again as a restart; the assertNotSame below shows that a
        // new SessionManager comes out of it.
        app.onCreate();
        SessionManager restarted = sessionManager();
        assertNotSame(session, restarted);
        assertTrue(restarted.isReady().toBlocking().single());
        // The password and access token are read through a new CredentialStore and the default
        // shared preferences, so they were persisted.
        assertEquals(StubApiFixture.PASSWORD, new CredentialStore(app).getCredentials().getPassword());
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(app).getString("access_token", null));

        // Logout through the restarted manager must clear the username, the access token and the
        // account status.
        restarted.logout();
        assertFalse(restarted.isReady().toBlocking().single());
        assertNull(new CredentialStore(app).getCredentials().getUsername());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("access_token"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("account_status"));
        // The first manager is logged out too, so no session is left for other tests.
        session.logout();
    }
}
