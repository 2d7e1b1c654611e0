/*
 * Creates and tracks the current VPN connection and relays engine events to whichever listener is
 * set. connect builds an OpenVpnLegacyConnection from the config, wiring in the shared callback
 * and a connectivity checker, stores it as current, and starts it. The callback reads the volatile
 * listener on every event, so the listener can be set or replaced at any time from another thread.
 * Until the first connect, getConnection returns an idle placeholder.
 */
package com.solrenex.ipvanish.vpn.api;

import android.content.Context;

import com.solrenex.ipvanish.vpn.api.config.ConnectionConfig;
import com.solrenex.ipvanish.vpn.api.connection.OpenVpnLegacyConnection;
import com.solrenex.ipvanish.vpn.api.network.ConnectivityNetworkChecker;
import com.solrenex.ipvanish.vpn.api.parts.ConfigPart;

import java.util.ArrayList;

/**
 * Runs OpenVPN connections and forwards their events to the state listener.
 */
public class AndroidVpnClient implements VpnClient {

    /**
     * The engine reports byte counts every 2 seconds; rates are per second.
     */
    private static final long BYTE_COUNT_INTERVAL_SECONDS = 2L;

    private final Context context;
    /**
     * One callback serves every connection, so events from an earlier connection still reach the
     * listener.
     */
    private final VpnEventCallback callback = new ListenerCallback();
    private volatile VpnStateListener stateListener;
    /**
     * Volatile because getConnection is not synchronized and may run on a different thread from
     * connect.
     */
    private volatile VpnConnection connection = new IdleConnection();

    public AndroidVpnClient(Context context) {
        this.context = context;
    }

    @Override
    public synchronized VpnConnection connect(ConnectionConfig config) {
        // The options are copied into a new list, so later changes to the config's list do not
        // reach the connection.
        final VpnConnection newConnection = new OpenVpnLegacyConnection(context, callback,
                new ConnectivityNetworkChecker(context), config.getCredentials(), config.getSettings(),
                config.getTransport(), config.getHostname(), config.getIpAddress(),
                new ArrayList<ConfigPart>(config.getOptions()));
        // Stored before it starts, so getConnection already returns it while connect() runs.
        connection = newConnection;
        newConnection.connect();
        return newConnection;
    }

    @Override
    public VpnConnection getConnection() {
        return connection;
    }

    @Override
    public void setStateListener(VpnStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Events arrive on engine threads, and before the first listener is set.
     */
    private class ListenerCallback implements VpnEventCallback {
        @Override
        public void updateState(int vpnState, int detailedStateResId) {
            // Read once into a local, so a concurrent setStateListener cannot make the null check
            // and the call see different values.
            final VpnStateListener listener = stateListener;
            if (listener != null) {
                listener.onStateChanged(vpnState, detailedStateResId);
            }
        }

        @Override
        public void updateStats(TrafficStats stats) {
            final VpnStateListener listener = stateListener;
            if (listener != null) {
                // Each update is wrapped, not copied; the wrapper reads the immutable TrafficStats
                // on demand.
                listener.onTrafficUpdate(new StatsTraffic(stats));
            }
        }
    }

    private static final class StatsTraffic implements VpnTraffic {
        private final TrafficStats stats;

        StatsTraffic(TrafficStats stats) {
            this.stats = stats;
        }

        @Override
        public long getUploaded() {
            return stats.getBytesOut();
        }

        @Override
        public long getDownloaded() {
            return stats.getBytesIn();
        }

        @Override
        public long getUploadRate() {
            // For example, a change of 4097 bytes over the 2-second interval gives 2048 bytes per
            // second, because integer division drops the remainder.
            return stats.getDiffOut() / BYTE_COUNT_INTERVAL_SECONDS;
        }

        @Override
        public long getDownloadRate() {
            return stats.getDiffIn() / BYTE_COUNT_INTERVAL_SECONDS;
        }
    }

    /**
     * The connection before the first connect: disconnected, and nothing to start or stop.
     */
    private static final class IdleConnection implements VpnConnection {
        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public int getState() {
            return 0;
        }
    }
}
