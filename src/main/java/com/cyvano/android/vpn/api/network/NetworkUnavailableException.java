/*
 * Checked exception for a request that could not go out, or failed in transit, for lack of a
 * network.
 */
package com.cyvano.android.vpn.api.network;

/**
 * Emitted instead of sending a request when no network is connected.
 */
public class NetworkUnavailableException extends Exception {

    /**
     * No cause, since the request was never sent.
     */
    public NetworkUnavailableException() {
    }

    /** For a request that was sent but failed on the way, with that failure. */
    public NetworkUnavailableException(Throwable cause) {
        super(cause);
    }
}
