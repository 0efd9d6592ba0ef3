package com.game.btsy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date in the form the rebate form sends.
 */
public class DateUtil {

    /**
     * @return today as "yyyy-MM-dd"
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
