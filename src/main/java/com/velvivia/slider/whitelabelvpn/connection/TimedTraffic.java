/*
 * Pairs a traffic reading with a sample time. The counters and rates are read through the delegate
 * on every call, so they follow the delegate, while the time stays fixed at construction.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import com.solrenex.ipvanish.vpn.api.VpnTraffic;

/**
 * Wrapper for {@link VpnTraffic} with time signature
 */
class TimedTraffic implements VpnTraffic {
    private final VpnTraffic delegate;
    private final long sampleTime;

    TimedTraffic(VpnTraffic delegate, long sampleTime) {
        this.delegate = delegate;
        this.sampleTime = sampleTime;
    }

    /**
     * Provides the time attached to this sample.
     *
     * @return Time given when the sample was created.
     */
    public long getSampleTime() {
        return sampleTime;
    }

    @Override
    public long getUploaded() {
        return delegate.getUploaded();
    }

    @Override
    public long getDownloaded() {
        return delegate.getDownloaded();
    }

    @Override
    public long getUploadRate() {
        return delegate.getUploadRate();
    }

    @Override
    public long getDownloadRate() {
        return delegate.getDownloadRate();
    }

    /**
     * Compares the four traffic values and the sample time, not delegate identity, so two wrappers
     * around different delegates with equal readings and equal time are equal. null or any other
     * type fails the instanceof check and gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof TimedTraffic) {
            TimedTraffic traffic = (TimedTraffic) o;
            equal =
                    getUploaded() == traffic.getUploaded() && getDownloaded() == traffic.getDownloaded()
                            && getUploadRate() == traffic.getUploadRate()
                            && getDownloadRate() == traffic.getDownloadRate()
                            && getSampleTime() == traffic.getSampleTime();
        }
        return equal;
    }
}
