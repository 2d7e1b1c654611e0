/*
 * Pins the input rule of DateUtils.toCalendar: 1234567890 is read as seconds and 1234567890123 as
 * milliseconds, while a twelve-digit value throws IllegalArgumentException.
 */
package com.cyvano.android.vpn.api;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DateUtilsTest {

    @Test
    public void secondsAndMillisecondsGiveTheSameInstant() {
        assertEquals(1234567890000L, DateUtils.toCalendar(1234567890L).getTimeInMillis());
        assertEquals(1234567890123L, DateUtils.toCalendar(1234567890123L).getTimeInMillis());
    }

    @Test(expected = IllegalArgumentException.class)
    public void twelveDigitsAreRejected() {
        DateUtils.toCalendar(123456789012L);
    }
}
