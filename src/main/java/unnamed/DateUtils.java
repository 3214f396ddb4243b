/*
 * Static date helpers built on two patterns, DAY and DATE_TIME, both using the device's default
 * locale and time zone. Many of the methods are aliases that funnel into format(Date, String) or
 * parse(String, String).
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the app stores and shows them: days as "yyyy-MM-dd", times as "yyyy-MM-dd HH:mm:ss". */
public class DateUtils {
    public static final String DAY = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static Date now() {
        return new Date();
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format(now(), DAY);
    }

    public static String getToday() {
        return getCurrentDate();
    }

    public static String formatToday() {
        return getCurrentDate();
    }

    public static String getCurrentDateTime() {
        return format(now(), DATE_TIME);
    }

    public static String fromTimestamp(long millis) {
        return format(new Date(millis), DAY);
    }

    public static String formatDate(Date date) {
        return format(date, DAY);
    }

    public static String formatDate(long millis) {
        return fromTimestamp(millis);
    }

    public static String format(Date date) {
        return format(date, DATE_TIME);
    }

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat on each call, because that class is not thread-safe. A null date
        // gives an empty string.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The date of "yyyy-MM-dd..." (the day part), or null. */
    public static Date parseDate(String text) {
        // DAY.length() is 10, so input shorter than ten characters gives null, and anything longer
        // is cut to its first ten before parsing.
        return text == null || text.length() < DAY.length() ? null : parse(text.substring(0, DAY.length()), DAY);
    }

    public static Date parse(String text, String pattern) {
        try {
            // Unparseable text returns null, as does null text.
            return text == null ? null : new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isToday(String day) {
        // Compares against today's string, so a null or differently formatted day is simply false.
        return getCurrentDate().equals(day);
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // Same year and day-of-year, in the default time zone, means the same calendar day
        // regardless of the clock time.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether now is before the deadline, a timestamp in milliseconds. */
    public static boolean isInValidPeriod(String deadlineMillis) {
        try {
            // Null, blank or non-numeric input throws NullPointerException or
            // NumberFormatException, both caught below as not valid.
            return System.currentTimeMillis() < Long.parseLong(deadlineMillis.trim());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
