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

        // The data is "package:" and the package name; the rows are stored under the bare name.
        if (dbHelper.CheckPackage(intent.getData().getSchemeSpecificPart())) {
            dbHelper.DeletePackage(intent.getData().getSchemeSpecificPart());
        }
    }
}
