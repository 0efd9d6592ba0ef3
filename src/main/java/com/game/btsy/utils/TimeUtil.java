package com.game.btsy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class TimeUtil {

    /**
     * @return the day of the date as "yyyy-MM-dd"
     */
    public static String curDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * @param day a time that starts with "yyyy-MM-dd" (e.g. "yyyy-MM-dd HH:mm")
     * @return whether it falls on today
     */
    public static boolean IsToday(String day) throws ParseException {
        if (day == null) {
            throw new ParseException("null date", 0);
        }
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day);
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == pre.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @param seconds unix time in seconds, as text
     * @param format  the pattern; null or empty means "yyyy-MM-dd HH:mm:ss"
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.valueOf(seconds) * 1000));
    }
}
