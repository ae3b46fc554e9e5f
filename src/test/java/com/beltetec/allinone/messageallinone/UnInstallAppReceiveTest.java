/*
 * Tests that a PACKAGE_REMOVED broadcast removes only the stored row of that package. Host.home
 * stores the supported installed packages first. The removed helper then delivers the broadcast to
 * every receiver the manifest declares for it, calling onReceive on each, and reads back the
 * package names still in the database.
 */
package com.beltetec.allinone.messageallinone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UnInstallAppReceiveTest {

    /**
     * Delivers PACKAGE_REMOVED as Android does, to each receiver whose manifest filter matches it
     * (Robolectric registers manifest receivers by their actions alone, without the data scheme),
     * and returns the packages still stored.
     */
    private static List<String> removed(String packageName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package name travels as a "package:" URI, as in the system's own broadcast.
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName));
        // Each receiver is created by its class name, so it needs a public constructor without
        // arguments.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
        }
        List<String> stored = new ArrayList<>();
        // Reads the database afresh, after every receiver has run.
        for (EntityInstallInfo row : new DBHelper(app).GetAllPackage()) {
            stored.add(row.getPackageName());
        }
        return stored;
    }

    @Test
    public void removingAnAppDeletesItsStoredRowOnly() throws Exception {
        Host.boot("com.whatsapp", "com.twitter.android");
        Host.home();
        // Removing WhatsApp leaves the Twitter row in place.
        assertEquals(Arrays.asList("com.twitter.android"), removed("com.whatsapp"));
        // Removing a package that was never stored changes nothing.
        assertEquals(Arrays.asList("com.twitter.android"), removed("com.example.notes"));
    }
}
