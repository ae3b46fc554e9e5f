/*
 * Tests what tapping a site entry starts, both in the home screen's strip and in the See all grid.
 * Each entry either opens its address in FinestWebViewActivity, which tap reads back through the
 * "url" extra, or, for store entries, opens a market link when a handler for "market" exists.
 * Host.boot must run before the strip is built, because it resets the shared site list that both
 * lists show.
 */
package com.beltetec.allinone.messageallinone;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SitesTest {

    /** Scrolls the list to the entry of that name and taps it; returns what it started. */
    private static Intent tap(RecyclerView list, String name) {
        // Host.rows binds every entry, including those off screen, so indexOf finds the exact name
        // even if it is not yet laid out. A name that is missing gives -1.
        int position = Host.rows(list).indexOf(name);
        list.scrollToPosition(position);
        // Scrolling only takes effect after the main looper runs the layout. Until then, the view
        // holder for an off-screen position would be null.
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Reads the application's record of started activities, so a test need not hold the
        // activity that the tap happened on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String webAddress(Intent started) {
        // Fails unless the tap opened the web view screen.
        assertEquals(FinestWebViewActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("url");
    }

    private static RecyclerView strip() throws Exception {
        return (RecyclerView) Host.home().findViewById(R.id.home_main_rv_no_install);
    }

    @Test
    public void tappingASiteOfTheStripOpensItInTheWebView() throws Exception {
        Host.boot();
        RecyclerView strip = strip();
        Intent facebook = tap(strip, "Facebook");
        assertEquals("https://m.facebook.com", webAddress(facebook));
        // Building the started activity lets the test check that its WebView, the only child of
        // the content view, really loads the address.
        ViewGroup content = (ViewGroup) Robolectric.buildActivity(FinestWebViewActivity.class, facebook).setup().get()
                .findViewById(android.R.id.content);
        assertEquals("https://m.facebook.com", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        assertEquals("https://web.whatsapp.com", webAddress(tap(strip, "WhatsApp")));
        assertEquals("https://m.weibo.cn", webAddress(tap(strip, "Weibo")));
        assertEquals("https://www.kakaocorp.com", webAddress(tap(strip, "Kakao")));
        assertEquals("https://line.me", webAddress(tap(strip, "Line")));
    }

    @Test
    public void storeEntriesOpenTheStoreOrElseTheWebStorePage() throws Exception {
        Host.boot();
        RecyclerView strip = strip();
        // With no market handler yet, a store entry falls back to the web page of the store
        // listing.
        assertEquals("https://play.google.com/store/apps/details?id=com.beltetec.pikachuclassic",
                webAddress(tap(strip, "Pikachu")));
        // Once a "market" view handler exists, the next store entry opens the market link instead.
        Host.handler("com.android.vending", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "market");
        assertEquals("market://details?id=com.protect.applock", tap(strip, "App Lock").getDataString());
    }

    @Test
    public void seeAllShowsTheSameSitesInAGridOfThreeThatOpenAlike() throws Exception {
        Host.boot();
        MainActivity home = Host.home();
        // "See all" starts SeeAllActivity, which is then built from the intent that the home
        // screen started.
        home.findViewById(R.id.home_rl_seeall).performClick();
        Intent seeAll = shadowOf(home).getNextStartedActivity();
        final SeeAllActivity grid = Robolectric.buildActivity(SeeAllActivity.class, seeAll).setup().get();
        RecyclerView sites = (RecyclerView) grid.findViewById(R.id.viewall_rec);
        assertEquals(3, ((GridLayoutManager) sites.getLayoutManager()).getSpanCount());
        // The grid must show the same entries in the same order as the strip.
        assertEquals(Host.rows((RecyclerView) home.findViewById(R.id.home_main_rv_no_install)), Host.rows(sites));
        assertEquals("https://line.me", webAddress(tap(sites, "Line")));
        // The grid has its own native ad slot, which hides once its request fails offline.
        Host.idleUntil(() -> grid.findViewById(R.id.adsLayout).getVisibility() == View.GONE);
        assertEquals(View.GONE, grid.findViewById(R.id.adsLayout).getVisibility());
    }

    @Test
    public void tumblrAndRedditOpenTheirSites() throws Exception {
        Host.boot();
        RecyclerView strip = strip();
        assertEquals("https://www.tumblr.com", webAddress(tap(strip, "Tumblr")));
        assertEquals("https://www.reddit.com", webAddress(tap(strip, "Reddit")));
    }
}
