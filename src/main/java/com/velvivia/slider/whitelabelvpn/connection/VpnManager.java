/*
 * Drives the VPN client. connect and disconnect run on one dedicated thread, and the manager,
 * registered as the client's state listener, turns callbacks into replayed streams, timer changes,
 * location updates and notification refreshes. connect first asks the current connection to
 * disconnect, and it goes on only if the state stream already reads 0. It then builds requests
 * through ConnectionRequestFactory and starts the first one. States 0, 1 and 2 are logged as
 * disconnected, connecting and connected. connectionStateSubject holds the latest state, and
 * getConnectionState and isDisconnected read it synchronously.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import android.content.Context;

import com.solrenex.ipvanish.vpn.api.AndroidVpnClient;
import com.solrenex.ipvanish.vpn.api.VpnClient;
import com.solrenex.ipvanish.vpn.api.VpnConnection;
import com.solrenex.ipvanish.vpn.api.VpnStateListener;
import com.solrenex.ipvanish.vpn.api.VpnTraffic;
import com.solrenex.ipvanish.vpn.api.config.ConnectionConfig;
import com.solrenex.ipvanish.vpn.api.config.ConnectionSettings;
import com.solrenex.ipvanish.vpn.api.options.CustomOption;
import com.solrenex.ipvanish.vpn.api.options.KeyValueOption;
import com.solrenex.ipvanish.vpn.api.options.VpnOption;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.models.Protocol;
import com.velvivia.slider.whitelabelvpn.models.Server;
import logging.log.AppLogger;

import net.overplay.vpn.R;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

/**
 * This class initiates requests to the VPN. It implements
 * VpnStateListener, which propagates data throughout the application to inform
 * the VPN state.
 */
public final class VpnManager implements VpnStateListener {

    // single thread on which all VPN requests run
    private static final Scheduler scheduler =
            Schedulers.from(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                // One core and one maximum thread with an unbounded queue, so submitted VPN work
                // runs one task at a time, in order, on the thread named VpnThread. Being static,
                // it is shared by every VpnManager instance.
                @Override
                public Thread newThread(Runnable runnable) {
                    return new Thread(runnable, "VpnThread");
                }
            }));

    private final BootPreferences preferences;
    private final LocationStore locationStore;
    private final ConnectionTimer timer;
    private final NotificationHelper notifier;
    private final ConnectionRequestFactory requestFactory;
    /**
     * Each subject replays only its last value, so a new subscriber at once gets the current
     * traffic, state and status text.
     */
    private final Subject<VpnTraffic, VpnTraffic> trafficSubject;
    private final Subject<Integer, Integer> connectionStateSubject;
    private final Subject<Integer, Integer> statusTextSubject;
    private final VpnClient vpnClient;
    private final List<VpnStateListener> listeners;

    /**
     * volatile so a write made on VpnThread is visible to readers on other threads.
     */
    private volatile Server currentServer;
    /**
     * When non-null at a disconnected callback, a reconnect to this server is scheduled and the
     * field is then cleared, so it is used at most once.
     */
    private volatile Server pendingServer;

    VpnManager(Context context,
               BootPreferences preferences,
               LocationStore locationStore,
               ConnectionTimer timer,
               NotificationHelper notifier,
               ConnectionRequestFactory requestFactory) {
        this.preferences = preferences;
        this.locationStore = locationStore;
        this.timer = timer;
        this.notifier = notifier;
        this.requestFactory = requestFactory;
        // Every subject is seeded here, so the blocking read in getConnectionState never waits.
        // The state starts at 0, the status text at disconnected and the traffic empty.
        connectionStateSubject = rx.subjects.ReplaySubject.createWithSize(1);
        connectionStateSubject.onNext(0);
        statusTextSubject = rx.subjects.ReplaySubject.createWithSize(1);
        statusTextSubject.onNext(R.string._vpn_api_state_disconnected);
        trafficSubject = rx.subjects.ReplaySubject.createWithSize(1);
        trafficSubject.onNext(new EmptyTraffic());
        listeners = new LinkedList<>();
        vpnClient = new AndroidVpnClient(context);
    }

    /**
     * Connect to the given server.
     *
     * @param server Server to connect to
     * @return Observable that emits true once the connection has been started
     */
    public Observable<Boolean> connect(final Server server) {
        // @formatter:off
        return Observable.just(server)
            .doOnNext(new Action1<Server>() {
                @Override
                public void call(Server server) {
                    AppLogger.log("Connecting to %s", server.getHostname());
                    // The disconnect runs before the state check below, and on VpnThread because
                    // of subscribeOn.
                    disconnectClient(vpnClient.getConnection());
                }
            })
            .serialize()
            .filter(new Func1<Server, Boolean>() {
                @Override public Boolean call(Server server) {
                    // Reads the state right after the disconnect request. If the stream does not
                    // read 0 yet, the server is dropped, and first() then signals
                    // NoSuchElementException to the subscriber.
                    return isDisconnected();
                }
            })
            .flatMap(new Func1<Server, Observable<ConnectRequest>>() {
                @Override public Observable<ConnectRequest> call(Server server) {
                    // An empty request stream, when no protocol entry matches, also ends in
                    // NoSuchElementException from first().
                    return requestFactory.createConnectionRequests(server);
                }
            })
            .map(new Func1<ConnectRequest, Boolean>() {
                @Override public Boolean call(ConnectRequest connectRequest) {
                    // Because first() unsubscribes after one item, only the first matching
                    // protocol entry is ever started. An exception thrown by startVpn reaches the
                    // subscriber as an error.
                    return startVpn(connectRequest);
                }
            })
            .first()
            .subscribeOn(scheduler);
        // @formatter:on
    }

    /**
     * Builds the client options and config from the request, starts the connection, publishes its
     * state and registers this manager as listener. It returns true only when no exception is
     * thrown.
     */
    private boolean startVpn(ConnectRequest connectRequest) {
        if (connectRequest.getTransportName() == null) {
            throw new IllegalArgumentException("Selected server does not support user preferred protocol "
                    + connectRequest.getTransportName());
        }

        final List<VpnOption> options = new LinkedList<>();

        final Protocol protocol = connectRequest.getProtocol();
        if (connectRequest.isObfuscate()) {
            // Adds a key/value option carrying the protocol's scramble word, only when the
            // request's flag is set. ConnectionRequestFactory always sets that flag to false.
            options.add(new KeyValueOption("obfuscate", protocol.getScrambleWord()));
        }

        // Unless the preference disables it, this raw line is handed to the client config as is.
        if (!preferences.isSigtermRemapDisabled()) {
            CustomOption signalRemap = new CustomOption();
            signalRemap.setLine("remap-usr1 SIGTERM");
            options.add(signalRemap);
        }

        // The client receives the protocol's transport in lower case, while filtering compared it
        // in upper case.
        final String transport = protocol.getProtocol().toLowerCase(Locale.ENGLISH);
        // cipher and port taken from the protocol:
        final ConnectionSettings settings = new ProtocolConfig(protocol);

        // Establish the VPN connection with the ovpn client:
        final ConnectionConfig vpnConfig =
                new ConnectionConfig(connectRequest.getCredentials(), settings,
                        transport, connectRequest.getServer().getHostname(),
                        connectRequest.getServer().getIpAddress(), options);

        AppLogger.log("OpenVpnEncryption Port: %s", settings.getPort());
        AppLogger.log("Server Name: %s", connectRequest.getServer().getHostname());
        AppLogger.log("Server IP: %s", connectRequest.getServer().getIpAddress());

        final VpnConnection connection = vpnClient.connect(vpnConfig);
        // The connection's initial state goes to the stream before the listener is registered
        // below.
        connectionStateSubject.onNext(connection.getState());
        currentServer = connectRequest.getServer();

        vpnClient.setStateListener(this);

        publishState();
        // checkMaintenance sees the state just published, so it warns only when that state is not
        // 0.
        checkMaintenance();

        return true;
    }

    private void publishState() {
        notifier.update(this);
    }

    public Server getCurrentServer() {
        return currentServer;
    }

    public int getConnectionState() {
        // first() returns the replayed latest value at once because the subject is always seeded.
        return stateObservable().toBlocking().first();
    }

    private Observable<Integer> stateObservable() {
        return connectionStateSubject;
    }

    public Observable<Boolean> disconnect() {
        // @formatter:off
        return Observable.just(vpnClient.getConnection())
            .map(new Func1<VpnConnection, Boolean>() {
                @Override public Boolean call(VpnConnection connection) {
                    disconnectClient(connection);
                    return true;
                }
            })
            .subscribeOn(scheduler)
            .asObservable();
        // @formatter:on
    }

    private void disconnectClient(VpnConnection connection) {
        AppLogger.log("Requesting disconnect");
        connection.disconnect();
    }

    public boolean isDisconnected() {
        return getConnectionState() == 0;
    }

    /**
     * If a server is scheduled to become under maintenance soon, warn the user.
     */
    private void checkMaintenance() {
        if (!isDisconnected()) {
            notifyMaintenance();
        }
    }

    private void notifyMaintenance() {
        if (!isDisconnected()) {
            long maintenance = currentServer.getScheduledMaintenance();
            // The maintenance time is in epoch seconds, and 21600 is 6 × 3600. Example: now
            // 1000000 s and maintenance 1010000 is within 1021600, so a warning shows the Date at
            // 1010000000 ms. A value of 0 means none is scheduled.
            long inSixHours = System.currentTimeMillis() / 1000L + 21600L;
            if (maintenance != 0L && maintenance <= inSixHours) {
                Date date = new Date(currentServer.getScheduledMaintenance() * 1000L);
                notifier.showMaintenance(date);
            }
        }
    }

    /**
     * Provides the stream of traffic data since the most recent connection.
     *
     * @return Observable of {@link VpnTraffic} values
     */
    Observable<VpnTraffic> getTrafficStream() {
        return trafficSubject;
    }

    ConnectionTimer getTimer() {
        return timer;
    }

    @Override
    public void onStateChanged(int state, int statusTextResId) {
        // The status text is pushed first, for every state, including ones the switch does not
        // handle.
        statusTextSubject.onNext(statusTextResId);

        switch (state) {
            case 0:
                AppLogger.log("VPN Disconnected");
                // Compares against the state stored before the update below. The timer reset and
                // notification clear happen only on a change into 0, not on a repeated 0.
                if (getConnectionState() != 0) {
                    // reset state:
                    timer.reset();
                    notifier.clear();
                }

                if (pendingServer != null) {
                    // Waits 1 second and then calls connect, whose own subscribeOn moves the work
                    // to VpnThread.
                    Observable.just(pendingServer)
                            .delay(1, TimeUnit.SECONDS)
                            .flatMap(new Func1<Server, Observable<Boolean>>() {
                                @Override public Observable<Boolean> call(Server server) {
                                    return connect(server);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe();
                    // The state is set to 1 with the connecting text at once, so the streams show
                    // a connect in progress instead of a disconnect.
                    connectionStateSubject.onNext(1);
                    statusTextSubject.onNext(R.string._vpn_api_state_connecting);
                    pendingServer = null;
                } else {
                    connectionStateSubject.onNext(state);
                }
                break;
            case 1:
                AppLogger.log("VPN Connecting");
                // The timer restarts only when entering state 1 from another state. Entering 2
                // always restarts it, so the start time marks the established connection.
                if (getConnectionState() != 1) {
                    timer.start();
                }
                connectionStateSubject.onNext(state);
                trafficSubject.onNext(new EmptyTraffic());
                break;
            case 2:
                AppLogger.log("VPN Connected");
                // Uses currentServer, which startVpn set before registering this listener.
                locationStore.setCountry(currentServer.getCountry());
                locationStore.setCity(currentServer.getCity());
                locationStore.setServer(currentServer);
                timer.start();
                connectionStateSubject.onNext(state);
                trafficSubject.onNext(new EmptyTraffic());
                break;
            default:
        }

        // Listeners get the raw state from the client, even when the stream was set to 1 for a
        // pending reconnect. Iteration holds the list's monitor.
        synchronized (listeners) {
            for (VpnStateListener listener : listeners) {
                listener.onStateChanged(state, statusTextResId);
            }
        }

        notifier.update(this);
    }

    @Override
    public void onTrafficUpdate(VpnTraffic traffic) {
        AppLogger.log("Transferred %d up, %d down", traffic.getUploaded(), traffic.getDownloaded());

        // Real traffic is forwarded to the stream only in state 2; otherwise EmptyTraffic replaces
        // it. Listeners still receive the raw reading.
        VpnTraffic current =
                getConnectionState() == 2 ? traffic : new EmptyTraffic();
        trafficSubject.onNext(current);

        synchronized (listeners) {
            for (VpnStateListener listener : listeners) {
                listener.onTrafficUpdate(traffic);
            }
        }

        notifier.update(this);
    }
}
