package com.solrenex.ipvanish.vpn.api.status;

import net.overplay.vpn.R;

/**
 * Represents the state of an OpenVPN session.
 *
 * <p>The VPN state is an int: 0 when disconnected, 1 while connecting and 2 once connected
 * (also while paused).
 *
 * <p>The {@link #getDetailedState()} represents the more granular state of the VPN Connection. See
 * {@link com.solrenex.ipvanish.vpn.api.state.OpenVpnStateTranslation} for the full list of Detailed states.
 */

public abstract class OpenVpnState implements OpenVpnStateInfo {

    /**
     * Creates a new builder instance which can be used to create a new VpnState instance.
     *
     * <p>The builder returned will have the <i>VpnState</i> set to 0 (disconnected)
     * and the <i>DetailedState</i> set to {@link R.string#_vpn_api_state_disconnected}.
     *
     * @return the builder instance.
     */
    public static Builder disconnected() {
        // Both properties are preset, so build() succeeds even if no setter is called again.
        // Callers such as the state translation override them before building, and each setter
        // returns the same builder.
        return new OpenVpnStateValue.Builder()
                .setVpnState(0)
                .setDetailedState(R.string._vpn_api_state_disconnected);
    }

    /**
     * Builder for {@link OpenVpnState} instances.
     */
    public abstract static class Builder {
        /**
         * Sets the VpnState value for the state being built.
         *
         * @param vpnState the passed value
         * @return the builder instance.
         */
        public abstract Builder setVpnState(final int vpnState);

        /**
         * Specifies the Detailed state value. This is the more specific details of the VPN
         * connection.
         *
         * @param detailedState the detailed state value.
         * @return the builder instance.
         */
        public abstract Builder setDetailedState(final int detailedState);

        /**
         * Creates a new instance of VpnState with the specifed parameters.
         *
         * @return the new Instance.
         */
        public abstract OpenVpnState build();
    }
}
