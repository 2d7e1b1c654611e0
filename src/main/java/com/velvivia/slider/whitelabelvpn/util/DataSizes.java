/*
 * Converts byte counts to bits and to short decimal strings with a unit prefix.
 */
package com.velvivia.slider.whitelabelvpn.util;

import java.util.Locale;

public final class DataSizes {

    private static final double LN_1000 = Math.log(1000);

    public static long toBits(long bytes) {
        return 8L * bytes;
    }

    public static String formatBytes(long bytes) {
        if (bytes < 1000) {
            return bytes + " b";
        }

        // Counts whole powers of 1000: for 1500, log(1500)/log(1000) is about 1.06, so the
        // exponent is 1, the unit is 'k' and the result is "1.5 kb".
        int exponent = (int) (Math.log(bytes) / LN_1000);
        char unit = "kMGTPE".charAt(exponent - 1);

        double prefix = bytes / Math.pow(1000, exponent);
        return String.format(Locale.ENGLISH, "%.1f %sb", prefix, unit);
    }
}
