package com.lanlarel.hoot.utils;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the app shows them. Server dates are ISO-8601 (as HootDateTimePicker
 * sends them); the app shows them in the date picker's own format, in the device's time zone.
 */
public class TimeUtils {

    private static final String TAG = TimeUtils.class.getSimpleName();
    // Must match HootDateTimePicker, whose text the new-hoot screens send back to the server.
    private static final String APP_DATE_FORMAT = "MMM dd, yyyy, hh:mm a";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    // Today's date; the once-a-day token refresh compares it with the stored one.
    public static String getCurrentTimeInString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(APP_DATE_FORMAT, Locale.US).format(new Date());
    }

    // A server date in the app's format; text that isn't a date is returned as it is.
    public static String convertToAppDateFormat(String serverDate) {
        try {
            return new SimpleDateFormat(APP_DATE_FORMAT, Locale.US).format(new DateTime(serverDate).toDate());
        } catch (Exception e) {
            HLog.e(TAG, "convertToAppDateFormat: " + serverDate, e);
            return serverDate;
        }
    }

    /**
     * How long ago a server date was: "just now", "5 min ago", "3 hr ago", "2 days ago", and the
     * date itself after a week. Empty when the text isn't a date.
     */
    public static String parseDateStringToFormat(String serverDate) {
        try {
            long then = new DateTime(serverDate).getMillis();
            long ago = System.currentTimeMillis() - then;
            if (ago < MINUTE) {
                return "just now";
            } else if (ago < HOUR) {
                return ago / MINUTE + " min ago";
            } else if (ago < DAY) {
                return ago / HOUR + " hr ago";
            } else if (ago < 7 * DAY) {
                long days = ago / DAY;
                return days + (days == 1 ? " day ago" : " days ago");
            }
            return new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date(then));
        } catch (Exception e) {
            HLog.e(TAG, "parseDateStringToFormat: " + serverDate, e);
            return "";
        }
    }

    // A hoot's length from seconds, "mm:ss", or "h:mm:ss" from an hour on.
    public static String convertHOOTDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    // A video's length from milliseconds.
    public static String convertHootVideoDuration(int millis) {
        return convertHOOTDuration(millis / 1000);
    }
}
