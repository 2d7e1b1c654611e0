/*
 * Maps a numeric mode to a transport name string.
 */
package com.velvivia.slider.whitelabelvpn.options;

public class Transport {
    private int mode;

    public Transport(int m) {
        mode = m;
    }

    public int getMode() {
        return mode;
    }

    public String getTransport() {
        String transportName;
        // Mode 0 gives "tcp"; mode 1 and every other value, such as 2 or -1, give "udp".
        switch (mode) {
            case 0:
                transportName = "tcp";
                break;
            case 1:
                transportName = "udp";
                break;
            default:
                transportName = "udp";
                break;
        }
        return transportName;
    }
}
