/*
 * Plain holder for the update check answer, with a getter and setter for each field, which lets
 * the auto-update library read it as its update entity.
 */
package com.game.btsy.model;

import com.cretin.www.cretinautoupdatelibrary.model.LibraryUpdateEntity;

/**
 * Answer of the update check: version, notes, download address and whether the update is forced (1).
 */
public class UpdateModel implements LibraryUpdateEntity {
    private int versionCode;
    private String versionName;
    private String updateLog;
    /**
     * Address the new package is downloaded from.
     */
    private String downurl;
    /**
     * A value of 1 marks the update as forced.
     */
    private int isForceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
