/*
 * Immutable snapshot of byte counts, built through the fluent Builder: each setter stores one
 * value and returns the builder, and build copies all four into a new instance. Values never set
 * stay 0. AndroidVpnClient reads the totals as uploaded and downloaded, and turns the changes into
 * per-second rates.
 */
package com.solrenex.ipvanish.vpn.api;

/**
 * Byte counts reported by the engine: running totals and the change since the previous report.
 */
public final class TrafficStats {

    private final long bytesIn;
    private final long bytesOut;
    private final long diffIn;
    private final long diffOut;

    /**
     * Copies the builder's values, so changing the builder afterwards does not affect this
     * instance.
     */
    private TrafficStats(Builder builder) {
        this.bytesIn = builder.bytesIn;
        this.bytesOut = builder.bytesOut;
        this.diffIn = builder.diffIn;
        this.diffOut = builder.diffOut;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getBytesIn() {
        return bytesIn;
    }

    public long getBytesOut() {
        return bytesOut;
    }

    public long getDiffIn() {
        return diffIn;
    }

    public long getDiffOut() {
        return diffOut;
    }

    public static final class Builder {
        private long bytesIn;
        private long bytesOut;
        private long diffIn;
        private long diffOut;

        public Builder setBytesIn(long bytesIn) {
            this.bytesIn = bytesIn;
            return this;
        }

        public Builder setBytesOut(long bytesOut) {
            this.bytesOut = bytesOut;
            return this;
        }

        public Builder setDiffIn(long diffIn) {
            this.diffIn = diffIn;
            return this;
        }

        public Builder setDiffOut(long diffOut) {
            this.diffOut = diffOut;
            return this;
        }

        /**
         * Each call returns a new instance, so the builder can be changed and built again.
         */
        public TrafficStats build() {
            return new TrafficStats(this);
        }
    }
}
