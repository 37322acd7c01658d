/*
 * Date helpers built on SimpleDateFormat with the default locale and time zone. Each call makes a
 * new formatter, so no formatter is shared between threads.
 */
package com.example.applibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 当前时间按格式取舍后的毫秒数，如"HH:mm:ss"只保留当天的时间
     */
    public static long getToday(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            // Formatting and then parsing drops every field the pattern lacks. With a time-only
            // pattern, the parsed date falls back to the epoch day, so the result is only the
            // local clock-time offset. If parsing fails, the exact current time is returned
            // instead.
            return format.parse(format.format(new Date())).getTime();
        } catch (ParseException e) {
            return new Date().getTime();
        }
    }

    public static String getLongToStringDate(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String getNowDateTime(String pattern) {
        return getLongToStringDate(new Date().getTime(), pattern);
    }

    //当前时间 yyyy-MM-dd HH:mm:ss
    public static String getDateTime() {
        return getNowDateTime("yyyy-MM-dd HH:mm:ss");
    }
}
