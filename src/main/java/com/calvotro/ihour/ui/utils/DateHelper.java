package com.calvotro.ihour.ui.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateHelper {

    /**
     * Formats the calendar with one of the app's format codes: 0 year and month (zh), 3 year, 5 day
     * of month, 7 time of day, 8 month (default locale), 9 numeric date, 10 full date (zh),
     * 11 month and year, 12 full date and 13 month (the last three in English).
     */
    public static String getFormatedDate(Calendar calendar, int code) {
        SimpleDateFormat format;
        // Codes not listed here throw IllegalArgumentException.
        switch (code) {
            case 0:
                format = new SimpleDateFormat("yyyy年M月", Locale.CHINESE);
                break;
            case 3:
                format = new SimpleDateFormat("yyyy", Locale.getDefault());
                break;
            case 5:
                format = new SimpleDateFormat("dd", Locale.getDefault());
                break;
            case 7:
                format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                break;
            case 8:
                format = new SimpleDateFormat("MMM", Locale.getDefault());
                break;
            case 9:
                format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                break;
            case 10:
                format = new SimpleDateFormat("yyyy年M月d日", Locale.CHINESE);
                break;
            case 11:
                format = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
                break;
            case 12:
                format = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
                break;
            case 13:
                format = new SimpleDateFormat("MMM", Locale.ENGLISH);
                break;
            default:
                throw new IllegalArgumentException("Unknown date format code " + code);
        }
        // Using the calendar's zone makes the text match the calendar's own fields, not the device
        // zone.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * Full weekday name in the context's language, e.g. "Monday".
     */
    public static String getWeekString(Context context, Calendar calendar) {
        return getWeekString(context, calendar, "EEEE");
    }

    /**
     * Short weekday name in the context's language, e.g. "Mon".
     */
    public static String getWeekStringShort(Context context, Calendar calendar) {
        return getWeekString(context, calendar, "EEE");
    }

    private static String getWeekString(Context context, Calendar calendar, String pattern) {
        // The language comes from the context's configuration locale, not from
        // Locale.getDefault().
        SimpleDateFormat format = new SimpleDateFormat(pattern, context.getResources().getConfiguration().locale);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * Moves the calendar to 00:00:00.000 of its day.
     */
    public static void resetCalendar(Calendar calendar) {
        // HOUR_OF_DAY, not HOUR, so afternoon times also go to midnight rather than to noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Whole calendar days that the day of {@code calendar} lies after the day of {@code other}: 0
     * on the same day, 1 when other is the day before. The arguments are not changed.
     */
    public static long getDateOffset(Calendar calendar, Calendar other) {
        // Working on clones leaves the callers' calendars as they were.
        Calendar day = (Calendar) calendar.clone();
        Calendar otherDay = (Calendar) other.clone();
        // The result is negative when calendar lies before other. Across a 25-hour day the
        // difference is 90000000 / 86400000 = 1.04, which rounds to 1.
        resetCalendar(day);
        resetCalendar(otherDay);
        // Rounding absorbs the hour a daylight saving change adds or removes.
        return Math.round((day.getTimeInMillis() - otherDay.getTimeInMillis()) / 86400000.0);
    }
}
