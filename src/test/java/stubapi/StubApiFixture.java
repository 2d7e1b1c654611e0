/*
 * Sets up the stub API server and an API client for tests. Tests that go through the app's own
 * object graph use only the static startServer and stopServer pair. A StubApiFixture instance also
 * builds ApiExecutor and LoginManager on in-memory auth and preference stores, whose public fields
 * tests read and change directly. Because an instance sets a global RxJava hook and a system
 * property, close must be called after each use to undo both.
 */
package stubapi;

import com.cyvano.android.vpn.api.ApiExecutor;
import com.cyvano.android.vpn.api.AuthStore;
import com.cyvano.android.vpn.api.AuthenticatedHttpCall;
import com.cyvano.android.vpn.api.CachedApiConfig;
import com.cyvano.android.vpn.api.HttpCall;
import com.cyvano.android.vpn.api.ResponseStreamMapper;
import com.cyvano.android.vpn.api.VpnPreferences;
import com.cyvano.android.vpn.api.auth.LoginErrorMapper;
import com.cyvano.android.vpn.api.auth.LoginManager;
import com.cyvano.android.vpn.api.auth.LoginResponseHandler;
import com.cyvano.android.vpn.api.auth.RefreshRequestBuilder;
import com.cyvano.android.vpn.api.auth.TokenExpiryChecker;
import com.cyvano.android.vpn.api.network.NetworkMonitor;
import com.velvivia.slider.whitelabelvpn.api.impl.ApiConfig;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Test helper: the stub API server on a free port and the API client joined as
 * DaggerAppComponent joins it, with in-memory stores until the session storage exists.
 * The poll's newThread scheduler is replaced by a TestScheduler.
 */
public class StubApiFixture {
    /**
     * Login credentials shared by the tests.
     */
    public static final String USER = "demo@example.com";
    public static final String PASSWORD = "demo-pass-42";

    public final StubApiServer server;
    public final MemoryAuthStore authStore = new MemoryAuthStore();
    public final MemoryVpnPreferences preferences = new MemoryVpnPreferences();
    /**
     * Every newThread scheduler requested while the fixture is open is this TestScheduler, so work
     * scheduled there runs only when a test advances its clock.
     */
    public final TestScheduler pollScheduler = new TestScheduler();
    /**
     * The NetworkMonitor lambda reads this on every call, so a test can change the reported
     * network state at any time; it starts at 1.
     */
    public int networkState = 1;
    /**
     * Counts how many times a newThread scheduler was asked for.
     */
    public int pollSchedulerRequests;
    public final CachedApiConfig config;
    public final ApiExecutor executor;
    public final LoginManager loginManager;

    public StubApiFixture() throws IOException {
        // Started first, so api.base.url is set before the clients below are created.
        server = startServer();
        // Replaces the scheduler that RxJava hands out for Schedulers.newThread across the whole
        // JVM until RxJavaHooks.reset.
        RxJavaHooks.setOnNewThreadScheduler(s -> {
            pollSchedulerRequests++;
            return pollScheduler;
        });
        NetworkMonitor network = () -> networkState;
        OkHttpClient client = new OkHttpClient();
        config = new CachedApiConfig(new ApiConfig());
        // The plain and authenticated calls share one OkHttpClient and network monitor; only the
        // authenticated one is given authStore.
        executor = new ApiExecutor(new HttpCall(client, network),
                new AuthenticatedHttpCall(client, authStore, network), new ResponseStreamMapper());
        // LoginManager gets the same authStore through the response handler, expiry checker and
        // refresh builder, so a login's tokens are the ones later authenticated calls use.
        loginManager = new LoginManager(executor,
                new LoginResponseHandler(authStore, preferences), new LoginErrorMapper(),
                new TokenExpiryChecker(authStore), new RefreshRequestBuilder(config, authStore),
                config, network);
    }

    public void close() {
        // Stops the poll first, then resets the hooks, then clears the base URL and stops the
        // server.
        loginManager.stopPoll();
        RxJavaHooks.reset();
        stopServer(server);
    }

    /** Starts the stub API server on a free port and points the base-URL setting at it. */
    public static StubApiServer startServer() throws IOException {
        // Port 0 lets the system pick a free port; the stub data is read from stubs/data, relative
        // to the working directory.
        StubApiServer server = StubApiServer.start(0, new File("stubs/data"));
        // The property is global to the JVM until stopServer clears it.
        System.setProperty("api.base.url", server.getBaseUrl());
        return server;
    }

    /** Clears the base-URL setting and stops the server startServer started. */
    public static void stopServer(StubApiServer server) {
        System.clearProperty("api.base.url");
        server.stop();
    }

    /**
     * Keeps the tokens and expiry times in public fields; clear drops both tokens but keeps the
     * expiry times.
     */
    public static class MemoryAuthStore implements AuthStore {
        public String accessToken, refreshToken;
        public long accessExpiresAt, refreshExpiresAt, expiresAt;

        public String getAccessToken() { return accessToken; }
        public void setAccessToken(String token) { accessToken = token; }
        public void setAccessExpiresAt(long at) { accessExpiresAt = at; }
        public String getRefreshToken() { return refreshToken; }
        public void setRefreshToken(String token) { refreshToken = token; }
        public void setRefreshExpiresAt(long at) { refreshExpiresAt = at; }
        public long getExpiresAt() { return expiresAt; }
        public void setExpiresAt(long at) { expiresAt = at; }
        public long getRefreshExpiresAt() { return refreshExpiresAt; }
        public void clear() { accessToken = refreshToken = null; }
    }

    /**
     * clear resets only the username; account status, account type and last time keep their
     * values.
     */
    public static class MemoryVpnPreferences implements VpnPreferences {
        public int accountStatus, accountType;
        public long lastTime;
        public String username;

        public int getAccountStatus() { return accountStatus; }
        public void setAccountStatus(int accountStatus) { this.accountStatus = accountStatus; }
        public void setLastTime(long time) { lastTime = time; }
        public void setUsername(String name) { username = name; }
        public int getAccountType() { return accountType; }
        public void setAccountType(int accountType) { this.accountType = accountType; }
        public void clear() { username = null; }
    }
}
