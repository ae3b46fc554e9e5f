/*
 * Tests the screens reached from the home screen's menu: settings, share, and the about screen's
 * rate, like and email rows. Each test boots Host and launches home, clicks a menu item, then
 * builds the started activity from the returned intent. Host.boot makes unresolved intents throw.
 * Because of that, only the handlers that a test adds with Host.handler decide whether a row opens
 * the store, the Facebook app or a mail app, or falls back to the web view or a toast.
 */
package com.beltetec.allinone.messageallinone;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Switch;

import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static Intent menu(MainActivity home, int item) {
        // Clicks the item on the activity's shadow and returns what that activity started, or null
        // if it started nothing.
        shadowOf(home).clickMenuItem(item);
        return shadowOf(home).getNextStartedActivity();
    }

    private static int notifications() {
        Context app = RuntimeEnvironment.getApplication();
        // Counts the notifications currently posted, so a cancelled one no longer counts.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    /** Opens the about screen from the home screen's menu and taps the given row. */
    private static Intent about(int row) throws Exception {
        // Each call launches a new home screen and a new about screen, so several rows can be
        // tapped in one test.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, menu(Host.home(), R.id.action_about_us)).setup().get();
        about.findViewById(row).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    private static void facebookVersion(int versionCode) throws Exception {
        // Boot must come first: it installs the package whose versionCode is then overwritten.
        // After that, an "fb" view handler is added to the Facebook app's activity.
        Host.boot("com.facebook.katana");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.facebook.katana").versionCode = versionCode;
        Host.handler("com.facebook.katana", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "fb");
    }

    @Test
    public void theSettingSwitchHidesAndShowsTheNotificationAndIsKept() throws Exception {
        Host.boot();
        MainActivity home = Host.home();
        // With no stored setting, the home screen posts its notification.
        assertEquals(1, notifications());
        Switch toggle = (Switch) Robolectric.buildActivity(SettingActivity.class, menu(home, R.id.action_settings))
                .setup().get().findViewById(R.id.notifi_switch);
        SharedPreferences setting = home.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The switch starts checked when the "notification" preference has never been written.
        assertTrue(toggle.isChecked());

        // Each tap changes the notification at once and writes the "notification" preference in
        // the "setting" file.
        toggle.performClick();
        assertEquals(0, notifications());
        assertFalse(setting.getBoolean("notification", true));
        toggle.performClick();
        assertEquals(1, notifications());
        assertTrue(setting.getBoolean("notification", false));

        // After the switch is turned off, a new launch of the home screen posts nothing, and a new
        // settings screen reads the switch as off. So the choice outlives both screens.
        toggle.performClick();
        Host.home();
        assertEquals(0, notifications());
        assertFalse(((Switch) Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.notifi_switch)).isChecked());
    }

    @Test
    public void shareOffersTheStoreLinkOfThisApp() throws Exception {
        Host.boot();
        // Share goes through the system's chooser, which Host.boot registered. Without it,
        // starting the chooser would throw.
        Intent chooser = menu(Host.home(), R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.beltetec.allinone.messageallinone",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutRatesLikesAndEmails() throws Exception {
        // At versionCode 3002850, like-us builds the facewebmodal link. At 3002849, the next test
        // gets the page link.
        facebookVersion(3002850);
        // A "market" view handler lets rate-us open the store link. An email app that takes
        // "mailto" lets email-us resolve.
        Host.handler("com.android.vending", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "market");
        Host.handler("com.example.mail", Intent.ACTION_SENDTO, Intent.CATEGORY_DEFAULT, "mailto");
        assertEquals("market://details?id=com.beltetec.allinone.messageallinone", about(R.id.about_rate_us).getDataString());
        assertEquals("fb://facewebmodal/f?href=" + AboutActivity.FACEBOOK_URL, about(R.id.about_like_us).getDataString());
        Intent email = about(R.id.about_email_us);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("support@mail.example", email.getData().getSchemeSpecificPart());
    }

    @Test
    public void likeUsOpensThePageLinkForOlderFacebookApps() throws Exception {
        facebookVersion(3002849);
        // One below the version used above, the link switches to the page id.
        assertEquals("fb://page/" + AboutActivity.FACEBOOK_PAGE_ID, about(R.id.about_like_us).getDataString());
    }

    @Test
    public void withoutFacebookOrMailLikeUsOpensTheWebPageAndEmailUsSaysSo() throws Exception {
        Host.boot();
        // With no Facebook app installed, like-us falls back to the web view with the page
        // address.
        Intent page = about(R.id.about_like_us);
        assertEquals(FinestWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AboutActivity.FACEBOOK_URL, page.getStringExtra("url"));
        // With no mail app, email-us starts nothing and shows a toast.
        assertNull(about(R.id.about_email_us));
        assertEquals("No email app installed", ShadowToast.getTextOfLatestToast());
    }
}
