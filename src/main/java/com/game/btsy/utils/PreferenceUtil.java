/*
 * Reads and writes booleans and removes keys in one private SharedPreferences file, reached
 * through the application instance so no activity context is needed.
 */
package com.game.btsy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.btsy.btsyapp;

/**
 * Small settings (login state, night mode) kept in the app's SharedPreferences.
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "btsyapp";

    private static SharedPreferences getPreferences() {
        return btsyapp.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
