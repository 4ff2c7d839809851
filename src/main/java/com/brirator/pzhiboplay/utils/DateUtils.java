package com.brirator.pzhiboplay.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text to Unix seconds and back, in the "yyyy年MM月dd日HH时mm分ss秒" form used by the callers.
 */
public class DateUtils {
    private static final String PATTERN = "yyyy年MM月dd日HH时mm分ss秒";

    /**
     * Unix time in seconds of a date written in PATTERN, as text; "0" when the text does not parse.
     */
    public static String data(String time) {
        try {
            return String.valueOf(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * A millisecond timestamp as "yyyy-MM-dd HH:mm".
     */
    public static String timedate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
