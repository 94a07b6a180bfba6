/*
 * Unit tests for DateUtils: formatting epoch seconds with its two format constants, an empty
 * string for a zero time, the current time in seconds, whole-minute differences, and period
 * strings built from milliseconds.
 */
package com.app.driverapp.utils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DateUtilsTest {

    @Test
    public void formatsSecondsAndLeavesUnsetEmpty() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds that getInstance() filled in, so the time
        // falls exactly on the minute.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, 14, 7);
        // The value is divided by 1000 because getStringTime takes seconds, not milliseconds.
        long seconds = calendar.getTimeInMillis() / 1000;
        assertEquals("02:07PM", DateUtils.getStringTime(seconds, DateUtils.FORMAT_CREATE_ORDER));
        assertEquals("03/05/24, 02:07 PM", DateUtils.getStringTime(seconds, DateUtils.FORMAT_TASKS_HISTORY));
        // A zero time counts as unset and formats to an empty string.
        assertEquals("", DateUtils.getStringTime(0, DateUtils.FORMAT_CREATE_ORDER));
        long now = DateUtils.getCurrentTime();
        // The two clocks are read at different moments and may fall on either side of a second
        // boundary, so a difference of 1 is allowed.
        assertTrue(Math.abs(now - System.currentTimeMillis() / 1000) <= 1);
    }

    @Test
    public void countsWholeMinutesBetweenSeconds() {
        // The times are 150 s apart, so the partial minute is dropped.
        assertEquals(2, DateUtils.getDiffMinutes(1000, 1150));
    }

    @Test
    public void periodShowsNonZeroPartsFromMinutesUp() {
        // 3723000 ms is 3723 s, which is 1 h, 2 min and 3 s; the seconds are dropped and each part
        // ends with a space.
        assertEquals("1hr 2min ", DateUtils.getPeriodTime(3723000L));
        // 31708830 s minus one 365-day year (31536000) leaves 172830 s, which is 2 days and 30 s;
        // the zero hours and minutes are left out.
        assertEquals("1year 2day ", DateUtils.getPeriodTime(31708830000L));
        assertEquals("", DateUtils.getPeriodTime(59000L));
    }
}
