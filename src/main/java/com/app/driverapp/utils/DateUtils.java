/*
 * Formats and compares epoch times, and builds yyyy-MM-dd boundary strings for the current week,
 * month and year. Times passed in are seconds and are multiplied by 1000 before formatting.
 * getPeriodTime is the exception: it splits a millisecond duration into year, day, hour and minute
 * parts. The shared formatters are static SimpleDateFormat instances with US locale;
 * SimpleDateFormat keeps mutable state, so using one from several threads at once needs outside
 * locking.
 */
package com.app.driverapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * hh is the 12-hour clock, so the aa marker is what tells morning from afternoon.
     */
    public static SimpleDateFormat FORMAT_TASKS = new SimpleDateFormat("MM/dd/yy, hh:mmaa", Locale.US);
    public static SimpleDateFormat FORMAT_TASKS_HISTORY = new SimpleDateFormat("MM/dd/yy, hh:mm aa", Locale.US);
    public static SimpleDateFormat FORMAT_TIMELINE = new SimpleDateFormat("MM/dd/yy, hh:mm aa", Locale.US);
    public static SimpleDateFormat FORMAT_CREATE_ORDER = new SimpleDateFormat("hh:mmaa", Locale.US);
    public static SimpleDateFormat FORMAT_TRACKING_TIME = new SimpleDateFormat("hh:mm:ss", Locale.US);
    public static SimpleDateFormat FORMAT_ANALYTIC_TIME = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static SimpleDateFormat FORMAT_ANALYTIC_WEEK_TIME = new SimpleDateFormat("EE", Locale.US);
    public static SimpleDateFormat FORMAT_ANALYTIC_MONTH_TIME = new SimpleDateFormat("dd", Locale.US);
    public static SimpleDateFormat FORMAT_ANALYTIC_YEAR_TIME = new SimpleDateFormat("MMM", Locale.US);
    public static SimpleDateFormat FORMAT_ANALYTIC_ABOUT_TIME = new SimpleDateFormat("MMM dd", Locale.US);
    public static SimpleDateFormat FORMAT_ANALYTIC_TOOLTIP = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    public static SimpleDateFormat FORMAT_ANALYTIC_TOOLTIP_MONTH = new SimpleDateFormat("MMM, yyyy", Locale.US);

    public static SimpleDateFormat FORMAT_NOTE = new SimpleDateFormat("hh:mm aa MMM dd, yyyy", Locale.US);

    public static String getStringTime(long pTime, SimpleDateFormat pSimpleDateFormat) {
        // Zero is treated as no time and yields an empty string instead of the epoch origin.
        if (pTime == 0) return "";
        return pSimpleDateFormat.format(new Date(pTime * 1000L));
    }

    public static long getCurrentTime() {
        // Returns seconds, truncated from milliseconds.
        return Calendar.getInstance().getTimeInMillis() / 1000;
    }

    public static long getDiffMinutes(long pStartTime, long pEndTime) {
        // Inputs are seconds; e.g. 0 to 150 becomes 150000 ms, which converts to 2 whole minutes
        // with the remainder dropped. An end before the start gives a negative result.
        long difference = (pEndTime - pStartTime) * 1000;
        return TimeUnit.MINUTES.convert(difference, TimeUnit.MILLISECONDS);
    }

    public static String getStartDayOfWeek() {
        Calendar today = Calendar.getInstance();
        // Monday is made the first day of the week so that setting DAY_OF_WEEK to the first day
        // lands on a Monday rather than on the locale's default first day. The time of day is
        // kept, but the format drops it.
        today.setFirstDayOfWeek(Calendar.MONDAY);
        today.set(Calendar.DAY_OF_WEEK, today.getFirstDayOfWeek());
        return FORMAT_ANALYTIC_TIME.format(today.getTime());
    }

    public static String getEndDayOfWeek() {

        Calendar today = Calendar.getInstance();
        today.setFirstDayOfWeek(Calendar.MONDAY);
        today.set(Calendar.DAY_OF_WEEK, today.getFirstDayOfWeek());
        // Six days after that Monday is the Sunday that ends the same week.
        today.add(Calendar.DAY_OF_WEEK, 6);

        return FORMAT_ANALYTIC_TIME.format(today.getTime());
    }

    public static String getStartMonth() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.DAY_OF_MONTH, 1);
        return FORMAT_ANALYTIC_TIME.format(today.getTime());
    }

    public static String getEndMonth() {
        Calendar today = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, e.g. 30 for April, or 28 or
        // 29 for February.
        today.set(Calendar.DAY_OF_MONTH, today.getActualMaximum(Calendar.DAY_OF_MONTH));
        return FORMAT_ANALYTIC_TIME.format(today.getTime());
    }

    public static String getStartOfYear() {

        Calendar today = Calendar.getInstance();
        today.set(Calendar.MONTH, Calendar.JANUARY);
        today.set(Calendar.DAY_OF_MONTH, 1);
        return FORMAT_ANALYTIC_TIME.format(today.getTime());
    }

    public static String getEndOfYear() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.MONTH, Calendar.DECEMBER);
        // December always has 31 days, so a fixed 31 is always the last day of the year.
        today.set(Calendar.DAY_OF_MONTH, 31);
        return FORMAT_ANALYTIC_TIME.format(today.getTime());

    }

    public static String parseDateInChart(String pDateTime, SimpleDateFormat format) {
        // Input must be yyyy-MM-dd. This pattern uses the default locale, while the output uses
        // whatever format the caller passes.
        SimpleDateFormat formatOld = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // parse reads from the start of the string, so text after a valid date is ignored.
            // Text that doesn't parse lands in the catch block and returns N/A.
            Date oldDate = formatOld.parse(pDateTime);
            return format.format(oldDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "N/A";
    }

    public static String parseDateFrom(String pDateTime) {
        // Uses the same parse as parseDateInChart, with the output fixed to MMM dd.
        SimpleDateFormat formatOld = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date oldDate = formatOld.parse(pDateTime);
            return FORMAT_ANALYTIC_ABOUT_TIME.format(oldDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "N/A";
    }

    /**
     * pDuration is in milliseconds; e.g. 90061000 is 1 day, 1 hr, 1 min and 1 s, and returns "1day
     * 1hr 1min ".
     */
    public static String getPeriodTime(long pDuration) {

        long second = (pDuration / 1000) % 60;
        long minute = (pDuration / (1000 * 60)) % 60;
        long hour = (pDuration / (1000 * 60 * 60)) % 24;
        // Years are counted as 365 days, and the day count wraps at 365, so leap days are ignored.
        long year = (pDuration / (1000L * 60L * 60L * 24L * 365L));
        long day =(pDuration / (1000L * 60L * 60L * 24L)) % 365;
        // Zero parts are skipped and each kept part ends with a space, so any duration under one
        // minute returns an empty string.
        String duration = "";
        if (year > 0) {
            duration = duration + year + "year ";
        }

        if (day > 0) {
            duration = duration + day + "day ";
        }

        if (hour > 0) {
            duration = duration + hour + "hr ";
        }

        if (minute > 0) {
            duration = duration + minute + "min ";
        }

        return duration;
    }

    public static long getDiffSecond(long pStartTime, long pEndTime) {
        // Plain subtraction, so the result is in whatever unit both inputs share.
        return pEndTime - pStartTime;
    }
}
