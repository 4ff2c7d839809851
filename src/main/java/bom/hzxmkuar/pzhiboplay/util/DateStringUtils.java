/*
 * Formats times as text: relative "time ago" labels, countdowns split into day, hour, minute and
 * second parts, the next midnight in UTC+8, and pattern-based formatting. Every method divides by
 * the second-based unit constants below.
 */
package bom.hzxmkuar.pzhiboplay.util;

import android.support.annotation.NonNull;

import com.brirator.pzhiboplay.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateStringUtils {

    /**
     * Units in seconds, shared by all methods; millisecond inputs are divided by 1000 before these
     * are applied.
     */
    final static long secDan = 1;
    final static long minDan = 60;
    final static long hourDan = 60 * 60;
    final static long dayDan = 60 * 60 * 24;

    public static String getNormalString(long lastTim) {
        //获取当前时间并且格式化
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        long currentTime = Integer.valueOf(DateUtils.data(formatter.format(date)));
        String result;
        // diff is measured in seconds: 90000 gives "1天前", 7200 gives "2小时前", and anything under
        // 3600 gives "刚刚". Exactly 86400 does not count as over a day, so it shows "24小时前".
        long diff = (currentTime - lastTim);
        if (diff > dayDan) {
            result = (diff / dayDan) + "天前";
        } else {
            long hour = diff / hourDan;
            result = hour == 0 ? "刚刚" : hour + "小时前";
        }
        return result;
    }

    public static long getTomorrowBegin() {
        long now = System.currentTimeMillis() / 1000;
        //注意时区的影响,进行矫正
        long todayPassed = (now + 8 * hourDan) % dayDan;
        //此时的时间戳加上一天的时间然后减去当日已过的时间
        now += dayDan - todayPassed;

        return now * 1000;
    }

    public static String getNormalString2(long lastTim) {
        //获取当前时间并且格式化
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        long currentTime = Integer.valueOf(DateUtils.data(formatter.format(date)));
        String result;
        long diff = (currentTime - lastTim);
        if (diff > dayDan) {
            result = (diff / dayDan) + "天前";
        } else {
            long hour = diff / hourDan;
            if (hour == 0) {
                long minu = diff / minDan;
                // Under an hour, minutes are shown only when above one: diff 3000 gives "50分钟前",
                // while diff 100 gives 1 minute and still shows "刚刚".
                result = minu > 1 ? minu + "分钟前" : "刚刚";
            } else {
                result = hour + "小时前";
            }
        }
        return result;
    }

    public static String timeLine2String(long timeStamp, @NonNull String rule) {
        // timeStamp is in seconds; rule is any SimpleDateFormat pattern, applied in the default
        // locale and time zone.
        Date date = new Date(timeStamp * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat(rule);
        return dateFormat.format(date);
    }

    public static String getCountDownStr(long serverTime, long endtime) {
        if (endtime - serverTime > 0) {
            long[] times = DateStringUtils.getCountDownArray3(serverTime, endtime);
            // Parts are not zero-padded, so 90061000 ms shows as "25:1:1"; null is returned once
            // the end time is reached.
            return times[0] + ":" + times[1] + ":" + times[2];
        } else return null;
    }

    public static long[] getCountDownArray(long serverTime, long endtime) {
        // Both times are in milliseconds. Example: 90061000 ms is 90061 s, which gives {1, 1, 1,
        // 1}; an end time in the past gives all zeros.
        long millSeconds = endtime - serverTime;
        if (millSeconds < 0) return new long[]{0, 0, 0, 0};

        long secondsEn = millSeconds / 1000;
        long days;
        long hours;
        long seconds;
        long minutes;

        days = secondsEn / dayDan;
        secondsEn = secondsEn - dayDan * days;

        hours = secondsEn / hourDan;
        secondsEn = secondsEn - hourDan * hours;

        minutes = secondsEn / minDan;
        seconds = (secondsEn - minDan * minutes) / 1;

        long[] times = {days, hours, minutes, seconds};
        return times;
    }

    public static long[] getCountDownArray3(long serverTime, long endtime) {
        long millSeconds = endtime - serverTime;
        if (millSeconds < 0) return new long[]{0, 0, 0};

        long secondsEn = millSeconds / 1000;
        long hours;
        long seconds;
        long minutes;

        // Hours are not capped at 24 here, so 90061000 ms gives {25, 1, 1}.
        hours = secondsEn / hourDan;
        secondsEn = secondsEn - hourDan * hours;

        minutes = secondsEn / minDan;
        seconds = (secondsEn - minDan * minutes) / 1;
        long[] times = {hours, minutes, seconds};
        return times;
    }
}
