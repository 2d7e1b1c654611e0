/*
 * Drives the app's VPN control broadcasts end to end under Robolectric. A stub account server
 * supplies the session and server list, and the VPN service from hostEngine is started by hand
 * whenever the app asks Android to start it. setUp logs in through the presenter's SessionManager
 * and takes the VpnManager from a VpnConnectionReceiver; the tests then send broadcasts and poll
 * the connection state. The helpers at the end wait with a bounded loop, so a state that never
 * arrives fails the test instead of hanging it.
 */
package com.velvivia.slider.whitelabelvpn.receivers;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.models.Pop;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;
import com.velvivia.slider.whitelabelvpn.server.PopRepository;
import com.velvivia.slider.whitelabelvpn.session.storage.SessionManager;
import com.velvivia.slider.whitelabelvpn.ui.LoginPresenterInjector;

import de.blinkt.openvpn.core.OpenVpnService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.plugins.RxJavaHooks;
import stubapi.StubApiFixture;
import stubapi.StubApiServer;

import static com.velvivia.slider.whitelabelvpn.AppTestSupport.broadcast;
import static com.velvivia.slider.whitelabelvpn.AppTestSupport.dependency;
import static com.velvivia.slider.whitelabelvpn.AppTestSupport.hostEngine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The CONNECT, DISCONNECT and SWITCH_SERVERS broadcasts, through the manifest's receivers,
 * the stub account server's server list and the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnBroadcastReceiversTest {
    /**
     * Prefix of the broadcast actions; the tests append CONNECT, DISCONNECT or SWITCH_SERVERS.
     */
    private static final String ACTION = "com.velvivia.slider.whitelabelvpn.action.";

    private StubApiServer server;
    private Application app;
    private OpenVpnService engine;
    private VpnManager vpnManager;

    @Before
    public void setUp() throws Exception {
        // Starts the stub server and sets api.base.url to it; the login below depends on this.
        server = StubApiFixture.startServer();
        app = RuntimeEnvironment.getApplication();
        engine = hostEngine(app);
        // As on a device: unbinding does not report the service as disconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Logs in through the SessionManager that the login presenter holds, blocking until the
        // stub server answers, so the receivers later find a session.
        dependency(new LoginPresenterInjector().getPresenter(), SessionManager.class)
                .login(StubApiFixture.USER, StubApiFixture.PASSWORD).toBlocking().single();
        // dependency reads the receiver's VpnManager. The later checks poll this instance after
        // broadcasts, so they rely on the receivers sharing it.
        vpnManager = dependency(new VpnConnectionReceiver(), VpnManager.class);
    }

    @After
    public void tearDown() {
        StubApiFixture.stopServer(server);
    }

    @Test
    public void broadcastsConnectDisconnectAndSwitchWithinCountry() throws Exception {
        VpnConnectionReceiver receiver = new VpnConnectionReceiver();
        // The server list and fastest pop are worked out up front with the receiver's own
        // PopRepository and ServerSorter. The server that CONNECT picks can then be checked
        // against them.
        List<Pop> pops = dependency(receiver, PopRepository.class).getPops().toBlocking().first();
        Pop fastest = dependency(receiver, ServerSorter.class).getFastestPop(pops).toBlocking().first();

        broadcast(app, ACTION + "CONNECT");
        startEngineWhenAsked();
        awaitState(2);
        // CONNECT picked a server from the fastest pop.
        assertTrue(fastest.getServersAsList().contains(vpnManager.getCurrentServer()));

        broadcast(app, ACTION + "DISCONNECT");
        awaitState(0);

        // Connected in another country, a switch stays in that country.
        Pop other = pops.get(0);
        // Steps through the pops until one has a country other than the fastest pop's. This needs
        // at least two countries in the stub list; otherwise the index runs past the end.
        for (int i = 1; other.getCountry().equals(fastest.getCountry()); i++) {
            other = pops.get(i);
        }
        // Connects directly through VpnManager rather than by broadcast, so the current server is
        // in that other country before the switch.
        vpnManager.connect(other.getServersAsList().get(0)).toBlocking().first();
        startEngineWhenAsked();
        awaitState(2);

        broadcast(app, ACTION + "SWITCH_SERVERS");
        startEngineWhenAsked();
        awaitState(2);
        // The switch kept the connection in the other pop's country.
        assertEquals(other.getCountry(), vpnManager.getCurrentServer().getCountry());
        // Disconnects so no connection outlives the test.
        vpnManager.disconnect().toBlocking().first();
    }

    @Test
    public void connectAndSwitchWithoutAServerListConnectNothingAndRaiseNothing() throws Exception {
        // Binding port 0 gets a free port, which is closed again when the try block ends, so
        // requests to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points the API at the closed port, so fetching the server list fails.
        System.setProperty("api.base.url", "http://127.0.0.1:" + closedPort + "/api%s");
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        // Errors that no subscriber handles go to the RxJavaHooks onError handler; they are
        // collected here so the test can show there are none.
        RxJavaHooks.setOnError(unhandled::add);
        try {
            broadcast(app, ACTION + "CONNECT");
            broadcast(app, ACTION + "SWITCH_SERVERS");
            // Waits up to about three seconds, in 100 ms steps, for an unhandled error to appear.
            for (int i = 0; i < 30 && unhandled.isEmpty(); i++) {
                Thread.sleep(100);
            }
        } finally {
            // reset runs even if a broadcast throws, so the hook does not leak into other tests.
            RxJavaHooks.reset();
        }
        assertTrue(unhandled.toString(), unhandled.isEmpty());
        // The connection state is still 0, the same value seen after DISCONNECT in the other test.
        assertEquals(0, vpnManager.getConnectionState());
    }

    /**
     * What Android does with the intent VPNLaunchHelper starts the engine with (Robolectric also
     * lists the bind intents among the started services; they are skipped).
     */
    private void startEngineWhenAsked() throws Exception {
        // A one-element array lets the lambda hand the found intent back out.
        final Intent[] start = new Intent[1];
        await(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            // Drains started-service intents until one carries the package's .ARGV extra, or the
            // queue is empty.
            while (next != null && !next.hasExtra(app.getPackageName() + ".ARGV")) {
                next = shadowOf(app).getNextStartedService();
            }
            start[0] = next;
            return next != null;
        });
        // Delivers the start intent to the engine directly, with flags 0 and start id 1.
        engine.onStartCommand(start[0], 0, 1);
    }

    private void awaitState(int state) throws Exception {
        // As the tests use them, state 2 follows a connect or switch and state 0 follows a
        // disconnect.
        await(() -> vpnManager.getConnectionState() == state);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        // The condition is checked once before the loop, so a condition that already holds returns
        // at once. Otherwise the loop runs up to 300 rounds of running the main looper and
        // sleeping 50 ms, about 15 seconds.
        for (int i = 0; i < 300 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            met = condition.call();
        }
        // Fails the test if the condition never held.
        assertTrue(met);
    }
}
