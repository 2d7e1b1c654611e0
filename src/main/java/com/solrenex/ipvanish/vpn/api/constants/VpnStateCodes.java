package com.solrenex.ipvanish.vpn.api.constants;

import net.overplay.vpn.R;

/**
 * Codes of the VPN states.
 */
public final class VpnStateCodes {

    private VpnStateCodes() {
    }

    /**
     * Detailed states, as string resource ids of their texts.
     */
    public static final class StateConstants {
        public static final int _vpn_api_state_connected = R.string._vpn_api_state_connected;
        public static final int _vpn_api_state_connecting = R.string._vpn_api_state_connecting;
        public static final int _vpn_api_state_auth = R.string._vpn_api_state_auth;
        public static final int _vpn_api_state_get_config = R.string._vpn_api_state_get_config;
        public static final int _vpn_api_state_assign_ip = R.string._vpn_api_state_assign_ip;
        public static final int _vpn_api_state_reconnecting = R.string._vpn_api_state_reconnecting;
        public static final int _vpn_api_state_disconnected = R.string._vpn_api_state_disconnected;
        public static final int _vpn_api_state_resolve = R.string._vpn_api_state_resolve;
        public static final int _vpn_api_state_tcp_connect = R.string._vpn_api_state_tcp_connect;
        public static final int _vpn_api_state_auth_failed = R.string._vpn_api_state_auth_failed;
        public static final int _vpn_api_state_awaiting_network = R.string._vpn_api_state_awaiting_network;
        public static final int _vpn_api_state_screen_off = R.string._vpn_api_state_screen_off;
        public static final int _vpn_api_state_user_pause = R.string._vpn_api_state_user_pause;

        private StateConstants() {
        }
    }
}
