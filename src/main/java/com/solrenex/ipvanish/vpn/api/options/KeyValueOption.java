/*
 * Immutable option built from a key and a value joined by one space.
 */
package com.solrenex.ipvanish.vpn.api.options;

/**
 * The config line "key value".
 */
public class KeyValueOption implements VpnOption {

    private final String key;
    private final String value;

    public KeyValueOption(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getContent() {
        // For example, key "proto" and value "udp" give "\nproto udp".
        return "\n" + key + " " + value;
    }
}
