/*
 * Mutable option whose line is set after construction.
 */
package com.solrenex.ipvanish.vpn.api.options;

/**
 * A config line taken as written.
 */
public class CustomOption implements VpnOption {

    private String line;

    public void setLine(String line) {
        this.line = line;
    }

    @Override
    public String getContent() {
        // The leading line break separates it from the preceding part.
        return "\n" + line;
    }
}
