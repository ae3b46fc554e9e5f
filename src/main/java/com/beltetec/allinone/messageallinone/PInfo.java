/*
 * Holds one installed package's label, package name, version and icon as plain fields filled
 * through setters. No setter checks its argument, so a field stays null or zero until it is set.
 * Only the label, package name and icon have getters, so those are the parts callers can read
 * back.
 */
package com.beltetec.allinone.messageallinone;

import android.graphics.drawable.Drawable;

/**
 * One installed package as read by MainActivity.getInstalledApp: label, package name, version and
 * icon.
 */
public class PInfo {
    private String appname;
    private String pname;
    private String versionName;
    private int versionCode;
    private Drawable icon;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
