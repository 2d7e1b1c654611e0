/*
 * Drives VpnManager.connect and disconnect end to end against an OpenVpnService hosted by the
 * test. setUp stores credentials first, then each test follows the same order: connect, deliver
 * the started service intent to the engine, idle the main looper so the bind arrives, and poll
 * until the manager's state and the notification agree. Results are read from the files written to
 * the cache directory, from the shadow NotificationManager, where id 1 is the connection
 * notification, and from VpnStatus, which replays the last engine level. A server with no
 * acceptable protocol must leave all of them untouched.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.credentials.Credentials;
import com.velvivia.slider.whitelabelvpn.models.Protocol;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.receivers.VpnConnectionReceiver;

import de.blinkt.openvpn.core.OpenVpnService;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static com.velvivia.slider.whitelabelvpn.AppTestSupport.dependency;
import static com.velvivia.slider.whitelabelvpn.AppTestSupport.hostEngine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 and 2 of the connection: VpnManager from the app graph, the OpenVPN engine stand-in
 * hosted the way Android would (Robolectric starts no services by itself).
 */
@RunWith(RobolectricTestRunner.class)
public class VpnManagerConnectTest {

    private Application app;
    private OpenVpnService engine;
    private VpnManager vpnManager;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Credentials are saved before VpnManager is fetched, so connect has a user name and
        // password to write to password.conf.
        app = RuntimeEnvironment.getApplication();
        engine = hostEngine(app);
        // As on a device: unbinding does not report the service as disconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        new CredentialStore(app).saveCredentials(new Credentials("alice", "secret"));
        vpnManager = dependency(new VpnConnectionReceiver(), VpnManager.class);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The scheduled maintenance is one hour from now in seconds, which later produces a second
     * notification. Of the three protocols, only the third matches the transport, cipher and port
     * the manager picks.
     */
    @Test
    public void connectWritesConfigStartsEngineAndReachesConnected() throws Exception {
        // Defaults: udp, AES-256-CBC, port 1194.
        Server server = server(System.currentTimeMillis() / 1000L + 3600L,
                protocol("TCP", "AES-256-CBC", 443), protocol("UDP", "AES-128-CBC", 1194),
                protocol("UDP", "AES-256-CBC", 1194));

        // toBlocking().first() waits for the first emission; state 1 comes with the "Connecting…"
        // title before the engine has started.
        assertTrue(vpnManager.connect(server).toBlocking().first());
        assertEquals(1, vpnManager.getConnectionState());
        assertEquals("Connecting…", title(connectionNotification()));

        String config = read(new File(app.getCacheDir(), "android.conf"));
        // The chosen UDP/1194 protocol, the server's IP address and its hostname all appear in
        // adjacent lines of the config.
        assertTrue(config, config.contains("proto udp\nremote 10.9.8.7 1194\nverify-x509-name de-fra.example.test name"));
        assertTrue(config, config.contains("cipher AES-256-CBC"));
        assertTrue(config, config.contains("\nremap-usr1 SIGTERM\n<ca>\n"));
        // The password file holds the user name with "@vpn" appended, a newline, then the
        // password.
        assertEquals("alice@vpn\nsecret", read(new File(app.getCacheDir(), "password.conf")));

        // Nothing reaches the engine until the test hands it the started intent, so the connected
        // state can only follow this call.
        startEngine();
        awaitConnected();
        Notification shown = connectionNotification();
        assertEquals("de-fra.example.test · Frankfurt, DE", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Action 0 must be the disconnect broadcast aimed at VpnConnectionReceiver, and action 1
        // the switch-servers broadcast.
        Intent disconnect = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals("com.velvivia.slider.whitelabelvpn.action.DISCONNECT", disconnect.getAction());
        assertEquals(VpnConnectionReceiver.class.getName(), disconnect.getComponent().getClassName());
        assertEquals("com.velvivia.slider.whitelabelvpn.action.SWITCH_SERVERS",
                shadowOf(shown.actions[1].actionIntent).getSavedIntent().getAction());
        // The connection notification plus the warning caused by the maintenance scheduled within
        // the hour.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size()); // maintenance warning

        // Traffic figures arrive asynchronously from the engine, so the sub text is polled until
        // the upload count appears; the traffic stream must then report the downloaded bytes.
        await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return String.valueOf(connectionNotification().extras.getCharSequence(Notification.EXTRA_SUB_TEXT))
                        .startsWith("Up 1.0 kb");
            }
        });
        assertEquals(4096, vpnManager.getTrafficStream().toBlocking().first().getDownloaded());

        // Ends the test with the engine disconnected.
        vpnManager.disconnect().toBlocking().first();
    }

    @Test
    public void disconnectStopsEngineAndClearsNotification() throws Exception {
        // A maintenance time of 0 means no warning notification, so after disconnect the
        // notification list must be completely empty.
        vpnManager.connect(server(0L, protocol("UDP", "AES-256-CBC", 1194))).toBlocking().first();
        startEngine();
        awaitConnected();

        assertTrue(vpnManager.disconnect().toBlocking().first());

        assertEquals(0, vpnManager.getConnectionState());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The engine itself must have reported not connected, not only the manager.
        assertEquals(VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED, lastEngineLevel());
    }

    @Test
    public void disconnectBeforeTheServiceIsBoundStopsTheEngineOnceItIs() throws Exception {
        vpnManager.connect(server(0L, protocol("UDP", "AES-256-CBC", 1194))).toBlocking().first();
        // The main looper is not idled here, so the bind has not been delivered when disconnect is
        // called.
        engine.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        // The manager's state, not the engine's level: the engine records its level before it
        // tells the listeners.
        await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return vpnManager.getConnectionState() == 2;
            }
        });

        vpnManager.disconnect().toBlocking().first();
        // Delivering the pending bind now lets the manager stop the engine it was not yet bound
        // to; the engine's level is then polled because the stop completes asynchronously.
        shadowOf(Looper.getMainLooper()).idle();

        await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return lastEngineLevel() == VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED;
            }
        });
        assertEquals(0, vpnManager.getConnectionState());
    }

    /** The level the engine reported last, which VpnStatus hands to each new listener. */
    private static VpnStatus.ConnectionStatus lastEngineLevel() {
        // The level is set from inside the anonymous listener, so it is kept in a final holder
        // that the listener can write to.
        final AtomicReference<VpnStatus.ConnectionStatus> engineLevel = new AtomicReference<>();
        VpnStatus.StateListener last = new VpnStatus.StateListener() {
            @Override
            public void updateState(String state, String message, int resId, VpnStatus.ConnectionStatus level) {
                engineLevel.set(level);
            }
        };
        VpnStatus.addStateListener(last);
        // Removing the listener straight away keeps it from collecting later updates; the replay
        // during addStateListener has already filled the holder.
        VpnStatus.removeStateListener(last);
        return engineLevel.get();
    }

    @Test
    public void serverWithoutMatchingProtocolIsNotConnected() {
        // None of these matches UDP with AES-256-CBC on port 1194: the first has the wrong
        // transport, the second the wrong port, the third the wrong cipher.
        Server server = server(0L, protocol("TCP", "AES-256-CBC", 443), protocol("UDP", "AES-256-CBC", 443),
                protocol("UDP", "none", 1194));
        try {
            // connect completes without emitting, so first() throws NoSuchElementException.
            vpnManager.connect(server).toBlocking().first();
            fail("connected without a matching protocol");
        } catch (NoSuchElementException expected) {
            // first() of an empty stream
        }
        // Nothing may have happened: state stays 0, no service was started and no notification was
        // posted.
        assertEquals(0, vpnManager.getConnectionState());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** What Android does with the intent VPNLaunchHelper started, then delivers the bind. */
    private void startEngine() {
        // Start id 1 with no flags, then idling the main looper delivers the bind that
        // onStartCommand queued.
        engine.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitConnected() throws InterruptedException {
        // Both conditions are required: the manager's state and the notification title update
        // separately.
        await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return vpnManager.getConnectionState() == 2 && "Connected".equals(title(connectionNotification()));
            }
        });
    }

    /**
     * Polls up to 100 times, 50 ms apart, so about five seconds; the final assertion fails the
     * test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Notification connectionNotification() {
        return shadowOf(notifications).getNotification(1);
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The maintenance argument is a time in seconds, compared against the current time to decide
     * whether a warning is shown.
     */
    private static Server server(long maintenance, Protocol... protocols) {
        List<Protocol> list = Arrays.asList(protocols);
        return Server.builder().index(1).pop("fra").hostname("de-fra.example.test").ipAddress("10.9.8.7")
                .city("Frankfurt").country("DE").latitude(50.1).longitude(8.7).ping(20).capacity(30)
                .favorite(false).maintenance(false).scheduledMaintenance(maintenance).protocols(list).build();
    }

    private static Protocol protocol(String transport, String cipher, int port) {
        return Protocol.builder().id(1).index(0).capacity(0).name("openvpn").protocol(transport)
                .cipher(cipher).port(port).scrambleEnabled(false).scrambleWord("").build();
    }
}
