/*
 * Collects device details for SDK requests: IMEI, total memory, the first CPU's top frequency, a
 * random UUID and a Base64 helper. The readers fall back to "", 0 or "N/A" when a value cannot be
 * read.
 */
package com.game.btsy.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device information for the SDK requests.
 */
public class android_Util {

    public static String getBASE64(String str) {
        if (str == null) {
            return null;
        }
        // DEFAULT inserts line breaks into long output and ends with a newline, unlike the NO_WRAP
        // encoding in CommonUtil.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * @return the device id, or "" when it cannot be read (no permission, no telephony)
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * @return the total memory in bytes
     */
    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Without the service the new MemoryInfo is left unfilled, so 0 is returned.
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info.totalMem;
    }

    /**
     * @return the highest CPU frequency in kHz, or "N/A" when it cannot be read
     */
    public static String getMaxCpuFreq() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line = reader.readLine();
            // trim drops the trailing newline; an empty file gives "N/A".
            return line == null ? "N/A" : line.trim();
        } catch (IOException e) {
            return "N/A";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
