package com.game.btsy.utils;

import android.util.Log;

/**
 * Log output under one tag.
 */
public class LogUtil {

    private static final String TAG = "btsy";

    public static void all(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
