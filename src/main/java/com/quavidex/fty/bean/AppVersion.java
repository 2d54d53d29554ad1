/*
 * Holds a pair of version strings plus two integer settings as a plain mutable value, and
 * implements Serializable so it can go through Java serialization. Either constructor may be used.
 * The no-argument one leaves both strings null and both ints zero, and every field can be changed
 * afterward through its setter.
 */
package com.quavidex.fty.bean;

import java.io.Serializable;

public class AppVersion implements Serializable {

    private String appVersion;
    private String newAppVersion;
    private int appVersionUpdate;
    private int appVersionModel;

    /**
     * The third argument is stored in appVersionUpdate and the fourth in appVersionModel.
     */
    public AppVersion(String appVersion, String newAppVersion, int appVersionupdate, int model) {
        this.appVersion = appVersion;
        this.newAppVersion = newAppVersion;
        this.appVersionUpdate = appVersionupdate;
        this.appVersionModel = model;
    }

    public AppVersion() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getNewAppVersion() {
        return newAppVersion;
    }

    public void setNewAppVersion(String newAppVersion) {
        this.newAppVersion = newAppVersion;
    }

    public int getAppVersionUpdate() {
        return appVersionUpdate;
    }

    public void setAppVersionUpdate(int appVersionupdate) {
        this.appVersionUpdate = appVersionupdate;
    }

    /**
     * Returns the stored int, not a boolean, and it stays zero unless a constructor or setter gave
     * it a value.
     */
    public int isAppVersionModel() {
        return appVersionModel;
    }

    public void setAppVersionModel(int appVersionModel) {
        this.appVersionModel = appVersionModel;
    }

    @Override
    public String toString() {
        return "AppVersion{" +
                "appVersion='" + appVersion + '\'' +
                ", newAppVersion='" + newAppVersion + '\'' +
                ", appVersionUpdate=" + appVersionUpdate +
                ", appVersionModel=" + appVersionModel +
                '}';
    }
}
