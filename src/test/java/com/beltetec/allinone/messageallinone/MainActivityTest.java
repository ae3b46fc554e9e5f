/*
 * Tests the home screen end to end. Each test first calls Host.boot, which installs the named
 * packages and builds the shared site list anew, then launches MainActivity through Host.home,
 * which waits until both ad slots have hidden. The tests then read the two lists through
 * Host.rows, where an installed-app row reads "label | last open | count", and read the database
 * through DBHelper. The launch must come after boot, because the home screen reads the packages
 * and the site list while it starts.
 */
package com.beltetec.allinone.messageallinone;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Casts whatever view has that id; only the ids of the two lists are passed here.
     */
    static RecyclerView list(MainActivity home, int id) {
        return (RecyclerView) home.findViewById(id);
    }

    /**
     * Opens a new DBHelper on each call, so every assertion sees the rows as stored at that
     * moment, after any taps.
     */
    private static List<EntityInstallInfo> stored() {
        return new DBHelper(RuntimeEnvironment.getApplication()).GetAllPackage();
    }

    @Test
    public void homeScreenListsInstalledSupportedAppsByLabel() throws Exception {
        Host.boot("com.whatsapp", "com.example.notes");
        MainActivity home = Host.home();
        // com.example.notes is installed but gets no row, so only supported packages are listed. A
        // row that has never been opened has an empty middle text and a count of 0.
        assertEquals(Arrays.asList("Whatsapp |  | 0"), Host.rows(list(home, R.id.home_main_rv_install)));
    }

    @Test
    public void homeScreenStoresAppsOncePinsThePublishersAndHidesFailedAds() throws Exception {
        Host.boot("com.whatsapp", "com.protect.applock", "com.example.notes");
        // Launches the home screen twice, so the second launch must not store a package again or
        // leave a cursor open.
        Host.home();
        MainActivity home = Host.home();
        // Any open cursor that was never closed would show up among the close-guard errors.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage().contains("Cursor"));
        }
        // Two rows for three installed packages: the unsupported one is not stored, and the second
        // launch added nothing.
        assertEquals(2, stored().size());
        // Applock comes before Whatsapp although it was installed after it.
        assertEquals(Arrays.asList("Applock |  | 0", "Whatsapp |  | 0"), Host.rows(list(home, R.id.home_main_rv_install)));
        List<String> sites = Host.rows(list(home, R.id.home_main_rv_no_install));
        // With com.protect.applock installed, "App Lock" no longer sits between Pikachu and
        // Facebook, as it does when nothing is installed.
        assertEquals(Arrays.asList("Pikachu", "Facebook"), sites.subList(0, 2));
        assertEquals(View.GONE, home.findViewById(R.id.adsLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.adsBanner).getVisibility());
    }

    @Test
    public void reopeningTheHomeScreenAddsTheStoreEntriesOnce() throws Exception {
        Host.boot();
        Host.home();
        // The second launch reuses the site list that the first launch filled. If the store
        // entries were added again, "App Lock" would appear twice and the list would grow past 55.
        List<String> sites = Host.rows(list(Host.home(), R.id.home_main_rv_no_install));
        assertEquals(Arrays.asList("Pikachu", "App Lock", "Facebook"), sites.subList(0, 3));
        assertEquals(55, sites.size());
    }

    @Test
    public void notificationIsOngoingAndReopensTheHomeScreen() throws Exception {
        Host.boot();
        MainActivity home = Host.home();
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The home screen posts its notification with id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Sending the notification's content intent must start MainActivity again.
        notification.contentIntent.send();
        Intent reopened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopened.getComponent().getClassName());
    }

    @Test
    public void tappingAnAppOpensItAfterTheInterstitialAndCountsTheOpen() throws Exception {
        Host.boot("com.whatsapp");
        MainActivity home = Host.home();
        // Tapping a row counts the open and starts the interstitial. It does not start the app
        // directly.
        list(home, R.id.home_main_rv_install).getChildAt(0).performClick();

        Intent beauty = shadowOf(home).getNextStartedActivity();
        assertEquals(BeautyActivity.class.getName(), beauty.getComponent().getClassName());
        // Type 0 marks an app launch; the back press below uses type 1.
        assertEquals(0, beauty.getIntExtra("type", -1));
        assertEquals("com.whatsapp", beauty.getStringExtra("package"));
        // The count is stored as text. The date is stored as four digits, two, two, " : ", then
        // two and two, all separated as in the pattern.
        assertEquals("1", stored().get(0).getTimeOpen());
        assertTrue(stored().get(0).getDateOpen().matches("\\d{4}-\\d\\d-\\d\\d : \\d\\d-\\d\\d"));

        final BeautyActivity ad = Robolectric.buildActivity(BeautyActivity.class, beauty).setup().get();
        // Offline the ad fails, after which the interstitial finishes and starts the launcher
        // activity of the package it was given.
        Host.idleUntil(ad::isFinishing);
        assertTrue(ad.isFinishing());
        assertEquals("com.whatsapp", shadowOf(ad).getNextStartedActivity().getComponent().getPackageName());

        // The same intent is reused with a package that has no launcher activity, so the
        // interstitial must finish without starting anything.
        beauty.putExtra("package", "com.example.nolauncher");
        final BeautyActivity none = Robolectric.buildActivity(BeautyActivity.class, beauty).setup().get();
        Host.idleUntil(none::isFinishing);
        assertTrue(none.isFinishing());
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void tappingAnAppTwiceCountsTwoAndTheRowShowsIt() throws Exception {
        Host.boot("com.whatsapp");
        MainActivity home = Host.home();
        RecyclerView apps = list(home, R.id.home_main_rv_install);
        apps.getChildAt(0).performClick();
        apps.getChildAt(0).performClick();
        EntityInstallInfo row = stored().get(0);
        assertEquals("2", row.getTimeOpen());
        // The row shows the date that was stored by the last tap, together with the count of 2.
        assertEquals(Arrays.asList("Whatsapp | " + row.getDateOpen() + " | 2"), Host.rows(apps));
    }

    @Test
    public void backShowsTheInterstitialAndThenJustFinishes() throws Exception {
        Host.boot("com.whatsapp");
        MainActivity home = Host.home();
        // A back press finishes the home screen at once and hands type 1 to the interstitial,
        // which then starts nothing.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent beauty = shadowOf(home).getNextStartedActivity();
        assertEquals(1, beauty.getIntExtra("type", -1));

        final BeautyActivity ad = Robolectric.buildActivity(BeautyActivity.class, beauty).setup().get();
        Host.idleUntil(ad::isFinishing);
        assertTrue(ad.isFinishing());
        assertNull(shadowOf(ad).getNextStartedActivity());
    }
}
