/*
 * Passes OpenVPN status events on to a VpnEventCallback. Byte counts are wrapped in a TrafficStats
 * for updateStats. State strings are translated by OpenVpnStateTranslation into a state and a
 * detailed state for updateState. One instance can be registered as both the byte-count and the
 * state listener.
 */
package com.solrenex.ipvanish.vpn.api.connection;

import android.util.Log;

import com.solrenex.ipvanish.vpn.api.TrafficStats;
import com.solrenex.ipvanish.vpn.api.VpnEventCallback;
import com.solrenex.ipvanish.vpn.api.state.OpenVpnStateTranslation;
import com.solrenex.ipvanish.vpn.api.status.OpenVpnState;

import de.blinkt.openvpn.core.VpnStatus;

/**
 * OpenVPN state listener.
 *
 */
final class OpenVpnStateListener implements VpnStatus.ByteCountListener, VpnStatus.StateListener {

    private final VpnEventCallback stateCallback;

    public OpenVpnStateListener(final VpnEventCallback stateCallback) {
        super();
        this.stateCallback = stateCallback;
    }

    @Override
    public void updateByteCount(final long in, final long out, final long diffIn, final long diffOut) {
        // The four counters are passed through unchanged; nothing is computed here.
        final TrafficStats stats = TrafficStats.builder()
                .setBytesIn(in)
                .setBytesOut(out)
                .setDiffIn(diffIn)
                .setDiffOut(diffOut)
                .build();
        stateCallback.updateStats(stats);
    }

    @Override
    public void updateState(final String state, final String logMessage, final int resourceId, VpnStatus.ConnectionStatus level) {
        // An exception from the translation or the callback is logged and dropped, so it never
        // reaches the caller. The logMessage, resourceId and level arguments are not used.
        try {
            final OpenVpnState openVpnState = OpenVpnStateTranslation.translate(state);
            stateCallback.updateState(openVpnState.getVpnState(), openVpnState.getDetailedState());
        } catch (final Exception exception) {
            Log.e("VpnStateListener", "No Process", exception);
        }
    }
}
