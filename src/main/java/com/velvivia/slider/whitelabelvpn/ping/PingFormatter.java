/*
 * Turns a ping value into display text, or into the default text when the value is zero or too
 * high.
 */
package com.velvivia.slider.whitelabelvpn.ping;

import android.content.res.Resources;

import net.overplay.vpn.R;

public class PingFormatter {

    private final Resources resources;

    public PingFormatter(Resources resources) {
        this.resources = resources;
    }

    /**
     * Values above 999 become 999 first, which still falls back. For example, 120 gives the
     * formatted text, while 0, 750 and 1500 all give the default.
     */
    public String formatPing(int ping) {
        if (ping > 999) {
            ping = 999;
        }

        if (ping != 0 && ping < 750) {
            return resources.getString(R.string.ping_format, ping);
        } else {
            return resources.getString(R.string.default_ping_value);
        }
    }
}
