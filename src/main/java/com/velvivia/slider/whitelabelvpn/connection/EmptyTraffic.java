/*
 * Fixed zero totals and rates let code that reads VpnTraffic format and show traffic without a
 * live connection. It keeps no state, so one instance can serve every caller.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import com.solrenex.ipvanish.vpn.api.VpnTraffic;

/**
 * Traffic while not connected: all values 0.
 */
class EmptyTraffic implements VpnTraffic {

    @Override
    public long getUploaded() {
        return 0;
    }

    @Override
    public long getDownloaded() {
        return 0;
    }

    @Override
    public long getUploadRate() {
        return 0;
    }

    @Override
    public long getDownloadRate() {
        return 0;
    }
}
