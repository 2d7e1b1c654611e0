/*
 * Maps a numeric mode to a port number.
 */
package com.velvivia.slider.whitelabelvpn.options;

public class PortOption {
    private int mode;

    public PortOption(int m){
        mode = m;
    }

    public int getMode(){
        return mode;
    }

    public int getPort(){
        // The port defaults to 443, and only mode 1 selects 1194, so modes 0, 2 or -1 all give
        // 443.
        int port = 443;
        switch (mode) {
            case 1:
                port = 1194;
                break;

            default:
                break;
        }
        return port;
    }
}
