package com.sellalin.mclibrary.utils.currency;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times; times are Unix seconds, like the server's.
 */
public class DateUtils {

    public static final String FORMAT_Y_M_D = "yyyy-MM-dd";

    /**
     * Now, in seconds since 1970.
     */
    public static long getTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Parses text in the given pattern; null when it does not match.
     */
    public static Date str2Date(String str, String format) {
        if (str == null) return null;
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Splits a duration in seconds into two-digit days, hours, minutes and seconds, for example
     * 90061 -> {"01", "01", "01", "01"}. Negative durations count as zero.
     */
    public static String[] getTimesStr(long seconds) {
        if (seconds < 0) seconds = 0;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return new String[]{two(days), two(hours), two(minutes), two(secs)};
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
