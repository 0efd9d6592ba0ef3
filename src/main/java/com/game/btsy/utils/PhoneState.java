/*
 * Holds six device properties, each with a plain getter and setter. Gson, which JSONHelper uses,
 * writes fields under their own names, so keys such as screenHight and ram_max go out spelled as
 * they stand and renaming a field changes the sent JSON.
 */
package com.game.btsy.utils;

/**
 * Device description sent (as JSON, then Base64) with the SDK requests.
 */
public class PhoneState {
    private String mac;
    private String phoneType;
    /**
     * Text, while getTotalMemory returns a long, so the caller converts it.
     */
    private String ram_max;
    private int screenWidth;
    private int screenHight;
    /**
     * Text, so it can carry what getMaxCpuFreq returns, including "N/A".
     */
    private String cpu_max;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getRam_max() {
        return ram_max;
    }

    public void setRam_max(String ram_max) {
        this.ram_max = ram_max;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHight() {
        return screenHight;
    }

    public void setScreenHight(int screenHight) {
        this.screenHight = screenHight;
    }

    public String getCpu_max() {
        return cpu_max;
    }

    public void setCpu_max(String cpu_max) {
        this.cpu_max = cpu_max;
    }
}
