/*
 * Turns the saved transport, cipher and port preferences, plus the stored login, into a stream of
 * connection requests for one server. createConnectionRequests reads the preferences once.
 * filterProtocols keeps the server's protocol entries that match them, and each surviving entry is
 * mapped to a ConnectRequest whose credentials come from buildAuth. The returned Observable is
 * lazy: requests are built only as a subscriber pulls them, and VpnManager.connect stops after the
 * first.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import android.content.Context;

import com.solrenex.ipvanish.vpn.api.auth.VpnCredentials;
import com.solrenex.ipvanish.vpn.api.auth.VpnCredentialsBuilder;
import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.credentials.Credentials;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.models.Protocol;
import com.velvivia.slider.whitelabelvpn.models.Server;
import com.velvivia.slider.whitelabelvpn.options.Cipher;
import com.velvivia.slider.whitelabelvpn.options.PortOption;
import com.velvivia.slider.whitelabelvpn.options.Transport;

import net.overplay.vpn.R;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

class ConnectionRequestFactory {

    private final Context context;
    private final BootPreferences preferences;
    private final CredentialStore credentialStore;

    ConnectionRequestFactory(Context context,
                             BootPreferences preferences,
                             CredentialStore credentialStore) {
        this.context = context;
        this.preferences = preferences;
        this.credentialStore = credentialStore;
    }

    Observable<ConnectRequest> createConnectionRequests(
            final Server server) {
        final PortOption portOption = preferences.getPortOption();
        final Transport transport = preferences.getTransport();
        final Credentials userCredentials = credentialStore.getCredentials();

        String transportName;
        Cipher cipher = preferences.getCipher();
        // Upper-cased with a fixed locale so the match against protocol entries in filterProtocols
        // does not depend on the device language.
        transportName = transport.getTransport().toUpperCase(Locale.ENGLISH);

        // cipher index 2 stands for no cipher; only index 0 restricts the port
        final String cipherValue;
        if (cipher.getIndex() == 2) {
            cipherValue = "none";
        } else {
            cipherValue = cipher.getCipherName();
        }

        // Port filter value. With cipher index 0 the preferred port must match exactly; any other
        // index passes 0, which filterProtocols treats as any port. Example: index 0 with port 443
        // keeps only entries on 443, while index 1 keeps entries on every port.
        final int selectedPortNumber =
                cipher.getIndex() == 0 ? portOption.getPort() : 0;

        return filterProtocols(server.getProtocols(), transportName, cipherValue, selectedPortNumber)
                .map(new Func1<Protocol, ConnectRequest>() {
                    @Override
                    public ConnectRequest call(Protocol protocol) {
                        return new ConnectRequest.ConnectRequestBuilder().setServer(server)
                                .setObfuscate(false)
                                .setPort(portOption.getPort())
                                .setProtocol(protocol)
                                .setTransportName(transport.getTransport())
                                .setCredentials(buildAuth(userCredentials))
                                .build();
                    }
                });
    }

    /**
     * The username gets the radius_username_suffix string resource appended, so a name n and
     * suffix s become n followed by s. The password passes through unchanged.
     */
    private VpnCredentials buildAuth(Credentials credentials) {
        String radiusSuffix = context.getString(R.string.radius_username_suffix);
        return VpnCredentialsBuilder.create().username(credentials.getUsername() + radiusSuffix)
                .password(credentials.getPassword()).build();
    }

    private Observable<Protocol> filterProtocols(List<Protocol> protocols,
                                                         final String transportName,
                                                         final String cipherValue,
                                                         final int port) {
        return Observable.from(protocols).filter(new Func1<Protocol, Boolean>() {
            @Override
            public Boolean call(Protocol protocol) {
                // All three conditions must hold: the name equals "openvpn", the protocol equals
                // the upper-cased transport (String.equals is case-sensitive), and the cipher
                // equals the cipher name or "none". An empty server list, or no match, yields an
                // empty Observable.
                return protocol.getName().equals("openvpn") && protocol.getProtocol().equals(transportName)
                        && protocol.getCipher().equals(cipherValue);
            }
        }).filter(new Func1<Protocol, Boolean>() {
            @Override
            public Boolean call(Protocol protocol) {
                // A port of 0 turns this check off.
                return port == 0 || port == protocol.getPort();
            }
        });
    }
}
