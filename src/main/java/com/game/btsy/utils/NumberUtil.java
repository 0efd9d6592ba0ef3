/*
 * Formats counts for display, shortening large ones to units of ten thousand.
 */
package com.game.btsy.utils;

public class NumberUtil {

    public static String converString(int number) {
        String result;
        if (number < 100000) {
            result = String.valueOf(number);
        } else {
            String unit = "万";
            // For 123456 this gives 12.3456, printed as "12.3万", while 99999 stays "99999". The
            // format follows the default locale.
            double newNumber = (double) number / 10000;
            String temp = String.format("%.1f", newNumber);
            result = temp + unit;
        }
        return result;
    }
}
