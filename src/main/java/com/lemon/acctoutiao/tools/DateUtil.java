package com.lemon.acctoutiao.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for lists and headers, in the device's time zone. Patterns follow SimpleDateFormat,
 * e.g. "dd", "MM", "EEEE" (星期一) or "yyyy-MM-dd".
 */
public class DateUtil {

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The time millis (ms since 1970) in pattern.
     */
    public static String getDay(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /**
     * A date given as text, either milliseconds or "yyyy-MM-dd[ HH:mm:ss]" / "yyyy-MM-ddTHH:mm:ss",
     * in pattern; text that is neither comes back unchanged.
     */
    public static String getDay(String date, String pattern) {
        Date parsed = parse(date);
        return parsed == null ? date : format(parsed, pattern);
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        if (text.matches("\\d+")) {
            return new Date(Long.parseLong(text));
        }
        text = text.replace('T', ' ');
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Today in pattern.
     */
    public static String getNowDay(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getStringDateShort() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringDate() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static Date getNow() {
        return new Date();
    }

    /**
     * A time in milliseconds (as text) shown without its year, "MM-dd HH:mm", for items of the
     * current year.
     */
    public static String changeDateTwo(String millis) {
        Date parsed = parse(millis);
        return parsed == null ? millis : format(parsed, "MM-dd HH:mm");
    }
}
