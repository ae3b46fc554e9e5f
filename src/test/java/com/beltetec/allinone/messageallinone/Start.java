/*
 * Prints a text view of the home screen for a chosen set of installed packages. It boots Host with
 * the names from the "installed" property, launches home and waits out the ads. It then prints the
 * title, the site strip, each installed-app row, whether each ad slot is shown, and how many
 * notifications are posted.
 */
package com.beltetec.allinone.messageallinone;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see the README): installs the packages named by -Dinstalled, launches MainActivity
 * as the launcher would, waits out the ad requests and prints the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Splits on bare commas, so names must be given without spaces. The default installs
        // WhatsApp and the Facebook app.
        Host.boot(System.getProperty("installed", "com.whatsapp,com.facebook.katana").split(","));
        MainActivity home = Host.home();

        System.out.println("== " + home.getSupportActionBar().getTitle());
        System.out.println("-- Sites: " + String.join(", ", Host.rows((RecyclerView) home.findViewById(R.id.home_main_rv_no_install))));
        System.out.println("-- Installed apps (name | last open | count):");
        for (String row : Host.rows((RecyclerView) home.findViewById(R.id.home_main_rv_install))) {
            System.out.println("  " + row);
        }
        // Host.home waits until both slots are hidden, so offline both lines print false.
        System.out.println("-- Native ad slot shown: " + (home.findViewById(R.id.adsLayout).getVisibility() == View.VISIBLE));
        System.out.println("-- Banner slot shown: " + (home.findViewById(R.id.adsBanner).getVisibility() == View.VISIBLE));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("-- Notifications: " + shadowOf(manager).getAllNotifications().size());
    }
}
