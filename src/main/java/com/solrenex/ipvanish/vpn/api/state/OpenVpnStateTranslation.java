package com.solrenex.ipvanish.vpn.api.state;

import net.overplay.vpn.R;
import com.solrenex.ipvanish.vpn.api.status.OpenVpnState;

/**
 * Contains functionality which handles the translation of states reported by the {@link
 * de.blinkt.openvpn.core.OpenVpnService} to the state information to be reported to application
 * code.
 */

public final class OpenVpnStateTranslation {
    /**
     * Thrown for states which are not recognised.
     */
    public static final class UnknownStateException extends Exception {
    }

    /**
     * Thrown for states which are specifically labeled NOPROCESS.
     */
    public static final class NoProcessException extends Exception {
    }

    /**
     * Creates a {@link OpenVpnState} value from a given string.
     *
     * <p>VpnState values: 0 disconnected, 1 connecting, 2 connected.
     *
     * @param state the string to parse.
     * @return the new OpenVpnState instance.
     * @throws NoProcessException if the state is NOPROCESS.
     * @throws UnknownStateException if the state is not recognised.
     */
    public static OpenVpnState translate(final String state)
            throws NoProcessException, UnknownStateException {
        // Starting from the disconnected preset means build() cannot throw for missing properties.
        // Every recognised case overwrites both values anyway.
        final OpenVpnState.Builder builder = OpenVpnState.disconnected();
        // Matching is exact and case-sensitive. A null state throws NullPointerException before
        // any case is tried.
        switch (state) {
            case "WAIT":
                builder.setVpnState(1)
                        .setDetailedState(R.string._vpn_api_state_connecting);
                break;
            case "AUTH":
                builder.setVpnState(1)
                        .setDetailedState(R.string._vpn_api_state_auth); // Authenticating
                break;
            case "GET_CONFIG":
                builder.setVpnState(1)
                        .setDetailedState(R.string._vpn_api_state_get_config); // Negotiating network configuration settings on server...
                break;
            case "ASSIGN_IP":
                builder.setVpnState(1)
                        .setDetailedState(R.string._vpn_api_state_assign_ip); // Setting Network configuration with OS
                break;
            case "CONNECTED":
                builder.setVpnState(2)
                        .setDetailedState(R.string._vpn_api_state_connected);
                break;
            case "RECONNECTING":
                builder.setVpnState(1)
                        .setDetailedState(R.string._vpn_api_state_reconnecting); // Reconnecting...
                break;
            case "EXITING":
                builder.setVpnState(0)
                        .setDetailedState(R.string._vpn_api_state_disconnected);  // Disconnected
                break;
            case "RESOLVE":
                builder.setVpnState(1)
                        .setDetailedState(R.string._vpn_api_state_resolve);// Resolving IP address of server...
                break;
            case "TCP_CONNECT":
                builder.setVpnState(1)
                        .setDetailedState(R.string._vpn_api_state_tcp_connect); // Connecting to: %s
                break;
            // An authentication failure reports vpnState 0, so it counts as disconnected rather
            // than still connecting.
            case "AUTH_FAILED":
                builder.setVpnState(0)
                        .setDetailedState(R.string._vpn_api_state_auth_failed); // Authorisation error
                break;
            case "NONETWORK":
                builder.setVpnState(1).setDetailedState(
                        R.string._vpn_api_state_awaiting_network);  // Awaiting network connection
                break;
            // Screen-off and user pause still report vpnState 2, matching the documented
            // "connected, also while paused".
            case "SCREENOFF":
                builder.setVpnState(2).setDetailedState(
                        R.string._vpn_api_state_screen_off);    // Suspended - due to screen off
                break;
            // Signalled as its own exception rather than as a state, so callers can tell a missing
            // process apart from an unrecognised string.
            case "NOPROCESS":
                throw new NoProcessException();
            case "USERPAUSE":
                builder.setVpnState(2).setDetailedState(
                        R.string._vpn_api_state_user_pause);    // VPN is paused, waiting for user input
                break;
            default:
                // Any unlisted string, including an empty one, ends up here.
                throw new UnknownStateException();
        }

        return builder.build();
    }
}
