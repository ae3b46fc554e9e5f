package com.beltetec.allinone.messageallinone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Deletes the stored row for a package when a package broadcast arrives.
 */
public class UnInstallAppReceive extends BroadcastReceiver {

    private DBHelper dbHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        dbHelper = new DBHelper(context);

        // getDataString is the full data URI as a string, so the stored name must match it exactly
        // for the row to be found.
        if (dbHelper.CheckPackage(intent.getDataString())) {
            dbHelper.DeletePackage(intent.getDataString());
        }
    }
}
