/*
 * Adapts a Server to PingTarget by exposing its hostname, letting a pinger measure that server.
 * The hostname is read from the server on every call.
 */
package com.velvivia.slider.whitelabelvpn.ping;

import com.solrenex.ipvanish.ping.PingTarget;
import com.velvivia.slider.whitelabelvpn.models.Server;

public class ServerPingTarget implements PingTarget {

    private final Server server;

    public ServerPingTarget(Server server) {
        this.server = server;
    }

    @Override
    public String getHostname() {
        return server.getHostname();
    }
}
