package com.hz.lib.xutil.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time conversions.
 */
public final class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /**
     * The time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The time the text stands for in the given format, or -1 when it can't be read.
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /**
     * Time left until the end of the current month, e.g. "12天5小时30分".
     */
    public static String endMonthDiff() {
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        end.add(Calendar.MONTH, 1);
        long minutes = Math.max(0, end.getTimeInMillis() - System.currentTimeMillis()) / 60000L;
        return (minutes / 1440) + "天" + (minutes % 1440 / 60) + "小时" + (minutes % 60) + "分";
    }
}
