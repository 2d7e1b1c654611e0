/*
 * Immutable value holding the two ints of an OpenVpnState; it can only be made through the nested
 * Builder. OpenVpnState.disconnected() returns that Builder already set to the disconnected
 * values. equals compares against any OpenVpnState through its getters, so it can match other
 * implementations as well, and hashCode mixes both fields.
 */
package com.solrenex.ipvanish.vpn.api.status;

/**
 * Concrete implementation of {@link OpenVpnState}.
 */

final class OpenVpnStateValue extends OpenVpnState {

    private final int vpnState;
    private final int detailedState;

    private OpenVpnStateValue(
            final int vpnState, final int detailedState) {
        this.vpnState = vpnState;
        this.detailedState = detailedState;
    }

    @Override
    public int getVpnState() {
        return vpnState;
    }

    @Override
    public int getDetailedState() {
        return detailedState;
    }

    @Override
    public String toString() {
        return "OpenVpnState{"
                + "vpnState=" + vpnState
                + ", detailedState=" + detailedState
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof OpenVpnState) {
            OpenVpnState that = (OpenVpnState) o;
            return this.vpnState == that.getVpnState()
                    && this.detailedState == that.getDetailedState();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Multiply-then-xor mixing; int overflow simply wraps, so states that differ in only one
        // field still get different hashes in most cases.
        h ^= this.vpnState;
        h *= 1000003;
        h ^= this.detailedState;
        return h;
    }

    static final class Builder extends OpenVpnState.Builder {
        /**
         * Boxed so that build can tell an unset property (null) from a value explicitly set to 0,
         * which means disconnected.
         */
        private Integer vpnState;
        private Integer detailedState;

        Builder() {
        }

        @Override
        public OpenVpnState.Builder setVpnState(final int vpnState) {
            this.vpnState = vpnState;
            return this;
        }

        @Override
        public OpenVpnState.Builder setDetailedState(final int detailedState) {
            this.detailedState = detailedState;
            return this;
        }

        @Override
        public OpenVpnState build() {
            // Collects the names of all unset properties before throwing; with neither set, the
            // message is "Missing required properties: vpnState detailedState".
            String missing = "";
            if (this.vpnState == null) {
                missing += " vpnState";
            }
            if (this.detailedState == null) {
                missing += " detailedState";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new OpenVpnStateValue(
                    this.vpnState,
                    this.detailedState);
        }
    }
}
