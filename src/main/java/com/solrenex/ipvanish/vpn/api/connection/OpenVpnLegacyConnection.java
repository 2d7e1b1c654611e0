package com.solrenex.ipvanish.vpn.api.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.solrenex.ipvanish.vpn.api.VpnConnection;
import com.solrenex.ipvanish.vpn.api.VpnEventCallback;
import com.solrenex.ipvanish.vpn.api.auth.Credentials;
import com.solrenex.ipvanish.vpn.api.config.ConnectionSettings;
import com.solrenex.ipvanish.vpn.api.network.NetworkStateProvider;
import com.solrenex.ipvanish.vpn.api.parts.ConfigPart;
import com.solrenex.ipvanish.vpn.api.profile.LegacyOpenVpnProfile;
import net.overplay.vpn.R;
import com.solrenex.ipvanish.vpn.api.resource.RawResourceReader;

import de.blinkt.openvpn.core.OpenVpnService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * A legacy OpenVPN connection.
 *
 */
public class OpenVpnLegacyConnection implements VpnConnection {

    private final Context context;
    private final OpenVpnStateListener stateListener;
    private final OpenVpnLogListener logListener;
    private final ServiceConnection serviceConnection;
    private final NetworkStateProvider networkStateProvider;
    private final ConnectionSettings settings;
    private final Credentials credentials;
    private final List<ConfigPart> configParts;
    private final String protocol;

    private final String ipAddress;
    private final String hostname;
    private final VpnEventCallback stateCallback;

    private volatile int state;
    private volatile boolean listenersRegistered;
    private volatile boolean serviceBound;

    private OpenVpnService vpnService;

    /**
     * Creates a legacy connection.
     *
     * @param context Context
     * @param stateCallback State callback
     * @param networkStateProvider Network state provider
     * @param credentials Credentials
     * @param settings Connection settings
     * @param protocol Protocol
     * @param hostname Host name
     * @param ipAddress IP address
     * @param configParts Configuration parts
     */
    public OpenVpnLegacyConnection(final Context context,
                                   final VpnEventCallback stateCallback,
                                   final NetworkStateProvider networkStateProvider,
                                   final Credentials credentials,
                                   final ConnectionSettings settings,
                                   final String protocol,
                                   final String hostname,
                                   final String ipAddress,
                                   final List<ConfigPart> configParts) {
        super();
        this.context = context;
        this.stateCallback = stateCallback;
        this.networkStateProvider = networkStateProvider;
        this.credentials = credentials;
        this.settings = settings;
        this.protocol = protocol;
        this.hostname = hostname;
        this.ipAddress = ipAddress;
        // Copied so later changes to the caller's list do not alter what connect appends. The
        // parts are appended in list order.
        this.configParts = new LinkedList<>(configParts);
        this.stateListener = new OpenVpnStateListener(stateCallback);
        this.logListener = new OpenVpnLogListener();
        this.serviceConnection = new VpnServiceConnection();
    }

    /**
     * Connects to a peer.
     */
    @Override
    public synchronized void connect() {
        // The flag makes repeated connect calls register each listener once. disconnect clears it.
        // Listeners stay registered when connect stops early for no network or on an IOException.
        if (!listenersRegistered) {
            // The same stateListener is registered twice, once for each
            // of the two interfaces it implements.
            VpnStatus.addStateListener(this.stateListener);
            VpnStatus.addByteCountListener(this.stateListener);
            VpnStatus.addLogListener(this.logListener);
            listenersRegistered = true;
        }

        // 2 means there is no connected network
        if (networkStateProvider.getConnectionType() == 2) {
            // With no connected network, connect reports state 0 and returns without building a
            // profile or binding the service.
            stateCallback.updateState(
                    0,
                    R.string._vpn_api_state_no_network);
            setState(0);
        } else {
            try {
                stateCallback.updateState(
                        1,
                        R.string._vpn_api_state_get_config);
                setState(1);
                // The configuration is the loaded base text followed by each part's content, with
                // no separator inserted between them.
                final StringBuilder configBuilder = new StringBuilder(loadConfiguration());
                for (final ConfigPart configurationPart : this.configParts) {
                    configBuilder.append(configurationPart.getContent());
                }
                final String configuration = configBuilder.toString();
                stateCallback.updateState(
                        1,
                        R.string._vpn_api_state_get_cert);
                setState(1);
                // The certificate falls back to the bundled CA resource when the network load
                // throws. The catch below also runs when this fallback fails.
                final String certificate = loadCertificate();

                Log.d("OpenVpnLegacyConnection", "Configuration:\n" + configuration);
                Log.d("OpenVpnLegacyConnection", "Certificate:\n" + certificate);

                stateCallback.updateState(
                        1, R.string._vpn_api_state_connecting);
                setState(1);

                final LegacyOpenVpnProfile profile =
                        new LegacyOpenVpnProfile(
                                context.getPackageName(),
                                configuration,
                                certificate,
                                credentials.getUsername(),
                                credentials.getPassword());
                ProfileManager.getInstance(context).addProfile(profile);
                VPNLaunchHelper.startOpenVpn(profile, context);

                final Intent intent = new Intent(context, OpenVpnService.class);
                intent.setAction("de.blinkt.openvpn.START_SERVICE");
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                // Tells disconnect that an unbind is owed. It is set only after bindService has
                // been called.
                serviceBound = true;
            } catch (final IOException exception) {
                Log.d("OpenVpnLegacyConnection", "Failed to connect OpenVPN", exception);
                stateCallback.updateState(
                        0,
                        R.string._vpn_api_state_disconnected);
                setState(0);
            }
        }
    }

    /**
     * Disconnects from the peer.
     */
    @Override
    public synchronized void disconnect() {
        // State 0 is reported before any teardown, so callers see disconnected even while the
        // service is still stopping.
        stateCallback.updateState(
                0, R.string._vpn_api_state_disconnected);
        setState(0);

        if (listenersRegistered) {
            VpnStatus.removeStateListener(stateListener);
            VpnStatus.removeByteCountListener(stateListener);
            VpnStatus.removeLogListener(logListener);
            listenersRegistered = false;
        }

        // Before onServiceConnected has run the binding is kept, so that the stop is sent when the
        // service arrives.
        if (serviceBound && vpnService != null) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }

        // vpnService is non-null only after onServiceConnected has run. Unbinding above does not
        // clear it, so the stop call still reaches the service.
        if (vpnService != null) {
            vpnService.getManagement().stopVPN();
        }
    }

    /**
     * @return VPN connection state
     */
    @Override
    public int getState() {
        return this.state;
    }

    /**
     * Sets the VPN connection state.
     *
     * @param state State (0 disconnected, 1 in progress)
     */
    private void setState(final int state) {
        // Only the field changes here. Callers report the same value to stateCallback themselves.
        this.state = state;
    }

    /**
     * Loads the certificate.
     *
     * @return Certificate
     */
    String loadCertificate() throws IOException {
        // A network failure is logged and replaced by the bundled CA. An IOException from the CA
        // resource goes to the caller.
        String certificate;
        try {
            certificate = loadCertificateFromNetwork();
        } catch (final IOException exception) {
            Log.d("VpnApi", "Failed to load certificate from network.", exception);

            certificate = loadCaCertificate();
        }
        return certificate;
    }

    /**
     * Loads the CA certificate.
     *
     * @return Certificate
     */
    String loadCaCertificate() throws IOException {
        return new RawResourceReader(context, R.raw._vpn_api_ca_app).readContent();
    }

    /**
     * Loads certificate from the network.
     *
     * @return Certificate
     */
    String loadCertificateFromNetwork() throws IOException {
        throw new IOException("Not implemented");
    }

    /**
     * Loads the VPN configuration.
     *
     * @return Configuration
     */
    String loadConfiguration() throws IOException {
        String configuration;
        try {
            // A network failure is logged and replaced by the sample config. An IOException from
            // reading the sample is thrown on.
            configuration = loadConfigurationFromNetwork();
        } catch (final IOException exception) {
            Log.d("VpnApi", "Failed to load configuration from network.", exception);

            configuration = loadSampleConfig();
        }
        return configuration;
    }

    /**
     * Loads the configuration from the network.
     *
     * @return Configuration
     */
    String loadConfigurationFromNetwork() throws IOException {
        throw new IOException("Not implemented");
    }

    /**
     * Load sample config.
     *
     * @return Sample config
     * @throws IOException Failed to load sample config
     */
    String loadSampleConfig() throws IOException {
        // replaceAll treats each value as a replacement string, so '$' or '\' in protocol, hostname,
        // address or cipher is read as a group reference or escape. A null value throws
        // NullPointerException. The port is written in decimal, e.g. 1194 becomes "1194".
        return new RawResourceReader(context, R.raw._vpn_api_sample_config_ovpn)
                .readContent()
                .replaceAll("<PROTOPLACEHOLDER>", protocol)
                .replaceAll("<IPPLACEHOLDER>", ipAddress)
                .replaceAll("<SERVERPLACEHOLDER>", hostname)
                .replaceAll("<PORTPLACEHOLDER>", Integer.toString(settings.getPort()))
                .replaceAll("<CIPHERPLACEHOLDER>", settings.getCipher());
    }

    /**
     * OpenVPN VPN service connection.
     */
    class VpnServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            // Cast the binder to obtain the service instance
            final OpenVpnService.LocalBinder binder = (OpenVpnService.LocalBinder) service;
            // Kept so disconnect can stop the running service.
            vpnService = binder.getService();
            // A disconnect made before the service arrived is carried out now.
            if (state == 0) {
                disconnect();
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {
            Log.w("OpenVpnLegacyConnection", "Service disconnected.");

            // disconnect runs while vpnService is still set, so it can stop the service before the
            // field is cleared.
            disconnect();

            vpnService = null;
        }
    }

    /**
     * OpenVPN log listener.
     */
    class OpenVpnLogListener implements VpnStatus.LogListener {
        @Override
        public void newLog(final VpnStatus.LogItem logItem) {
            // Log items are only written to logcat. Nothing is forwarded to stateCallback.
            Log.d("OpenVpnLogListener", logItem.getString(context));
        }
    }
}
