package com.cyvano.android.vpn.api.network;

/**
 * Emitted instead of sending a request when no network is connected.
 */
public class NetworkUnavailableException extends Exception {
}
