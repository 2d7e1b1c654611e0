package com.solrenex.ipvanish.vpn.api.res;

import net.overplay.vpn.R;

/**
 * The resources of the VPN API, as ids of the app's R.
 */
public final class VpnResources {

    private VpnResources() {
    }

    public static final class Strings {
        public static final int _vpn_api_state_no_network = R.string._vpn_api_state_no_network;
        public static final int _vpn_api_state_get_config = R.string._vpn_api_state_get_config;
        public static final int _vpn_api_state_get_cert = R.string._vpn_api_state_get_cert;
        public static final int _vpn_api_state_connecting = R.string._vpn_api_state_connecting;
        public static final int _vpn_api_state_disconnected = R.string._vpn_api_state_disconnected;

        private Strings() {
        }
    }

    public static final class Raw {
        public static final int _vpn_api_ca_app = R.raw._vpn_api_ca_app;
        public static final int _vpn_api_sample_config_ovpn = R.raw._vpn_api_sample_config_ovpn;

        private Raw() {
        }
    }
}
