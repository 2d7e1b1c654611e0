/*
 * Immutable value holding one ping's latency, as produced by PingParser.
 */
package com.solrenex.ipvanish.ping;

/**
 * The round-trip time of one ping, in milliseconds.
 */
public class PingResult {

    private final float latency;

    public PingResult(float latency) {
        this.latency = latency;
    }

    public float getLatency() {
        return latency;
    }
}
