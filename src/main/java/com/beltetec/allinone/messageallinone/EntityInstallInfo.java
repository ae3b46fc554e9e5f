/*
 * Holds one app's usage record: package name, last-open text and open count as stored by DBHelper.
 * It also carries an icon and display name that ItemInstallAdapter shows. The three-argument
 * constructor fills only the stored fields and leaves image and appName null; DBHelper rows and
 * update requests are built that way.
 */
package com.beltetec.allinone.messageallinone;

import android.graphics.drawable.Drawable;

public class EntityInstallInfo {

    private String dateOpen;
    /**
     * Carries the open count as a decimal string. For example, "5" is parsed by ItemInstallAdapter
     * and written back as "6".
     */
    private String timeOpen;
    private String packageName;
    private Drawable image;
    private String appName;

    public EntityInstallInfo(String dateOpen, String timeOpen, String packageName, Drawable image, String appName) {
        this.dateOpen = dateOpen;
        this.timeOpen = timeOpen;
        this.packageName = packageName;
        this.image = image;
        this.appName = appName;
    }

    public EntityInstallInfo(String dateOpen, String timeOpen, String packageName) {
        this.dateOpen = dateOpen;
        this.timeOpen = timeOpen;
        this.packageName = packageName;
    }

    public EntityInstallInfo() {
    }

    public String getDateOpen() {
        return dateOpen;
    }

    public String getTimeOpen() {
        return timeOpen;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setDateOpen(String dateOpen) {
        this.dateOpen = dateOpen;
    }

    public void setTimeOpen(String timeOpen) {
        this.timeOpen = timeOpen;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
