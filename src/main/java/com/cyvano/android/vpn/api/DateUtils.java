package com.cyvano.android.vpn.api;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Takes a timestamp in either milliseconds with 13 digits
     * or seconds difference with 10 digits and converts to a calendar object.
     */
    public static Calendar toCalendar(long epoch) {
        // The default time zone changes only the calendar fields, not the instant.
        final Calendar cal = new GregorianCalendar(TimeZone.getDefault());
        cal.setTime(new Date(normalizeToMillis(epoch)));

        return cal;
    }

    /**
     * Only 10 or 13 digits are accepted. For example, 1234567890 becomes 1234567890000, while 11-
     * or 12-digit values throw.
     */
    private static long normalizeToMillis(final long epoch) {
        switch (countDigits(epoch)) {
            // Seconds each have 10 digits in Epoch time format
            case 10:
                return epoch * 1000L;
            // Milliseconds each have 13 digits in Epoch time format
            case 13:
                return epoch;
            default:
                throw new IllegalArgumentException("Expected Unix Epoch in seconds or milliseconds, unknown format provided.");
        }
    }

    private static int countDigits(long number) {
        // For 0, log10 gives -Infinity and for negatives NaN. Both give digit counts other than 10
        // or 13, so they throw.
        return (int) Math.log10(number) + 1;
    }
}
