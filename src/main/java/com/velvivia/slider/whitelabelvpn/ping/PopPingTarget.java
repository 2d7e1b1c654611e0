/*
 * Adapts a Pop to PingTarget so a pinger can reach it by the pop's hostname.
 */
package com.velvivia.slider.whitelabelvpn.ping;

import com.solrenex.ipvanish.ping.PingTarget;
import com.velvivia.slider.whitelabelvpn.models.Pop;

public class PopPingTarget implements PingTarget {
    private final Pop pop;

    public PopPingTarget(Pop pop) {
        this.pop = pop;
    }

    @Override
    public String getHostname() {
        return pop.getHostname();
    }
}
