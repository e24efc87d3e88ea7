/*
 * Feeds fixed inputs to TimeUtils and SizeFormatter: clock strings of one to three fields read as
 * seconds, null reads as 0, and byte counts show in B, K or M.
 */
package com.valberex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormattersTest {
    @Test
    public void timesReadAndShowAsMinutesAndSeconds() {
        assertEquals(185, TimeUtils.parseTime("03:05"));
        assertEquals(3725, TimeUtils.parseTime("1:02:05"));
        assertEquals(45, TimeUtils.parseTime("45"));
        assertEquals(0, TimeUtils.parseTime(null));
        // 3725 seconds show as 62:05, so hours fold into the minutes.
        assertEquals("62:05", TimeUtils.format(3725));
    }

    @Test
    public void sizesPickTheirUnit() {
        assertEquals("1023B", SizeFormatter.format(1023));
        assertEquals("1.0K", SizeFormatter.format(1024));
        assertEquals("1.0M", SizeFormatter.format(1024 * 1024));
    }
}
