/*
 * Shows the about screen with three tappable rows: rate the app in a store, open a Facebook page,
 * and write a support email. Each row's click handler in onCreate passes control to an outside app
 * through an intent. The store and Facebook paths fall back to an in-app FinestWebView page when
 * no suitable app is installed. The two public static strings are shared by openFacebookPage,
 * which picks one of them based on the installed Facebook app's version code.
 */
package com.beltetec.allinone.messageallinone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.thefinestartist.finestwebview.FinestWebView;

public class AboutActivity extends AppCompatActivity {

    /**
     * FACEBOOK_URL is used in two places: inside the deep link for newer Facebook app builds, and
     * as the web fallback page. FACEBOOK_PAGE_ID is the path segment for the older page deep link.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/Example-App-Page-000000000000000/";
    public static String FACEBOOK_PAGE_ID = "Example-App-Page-000000000000000";


    private RelativeLayout rlRateUs, rlLikeUs, rlEmailUs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        rlRateUs = (RelativeLayout) findViewById(R.id.about_rate_us);
        rlLikeUs = (RelativeLayout) findViewById(R.id.about_like_us);
        rlEmailUs = (RelativeLayout) findViewById(R.id.about_email_us);


        rlRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(AboutActivity.this, getPackageName());
            }
        });
        rlLikeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFacebookPage(AboutActivity.this);
            }
        });
        rlEmailUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the chooser to email clients. The address
                // is the scheme-specific part, with no fragment. With no email client installed,
                // a toast says so.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@mail.example", null));
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(AboutActivity.this, "No email app installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    //open to page facebook
    public void openFacebookPage(final Context context) {
        // If the Facebook app is not installed, getPackageInfo throws NameNotFoundException, and
        // control jumps to the catch, which opens FACEBOOK_URL in FinestWebView instead of
        // starting the intent.
        final PackageManager packageManager = context.getPackageManager();
        final Intent intentFb = new Intent(Intent.ACTION_VIEW);
        try {
            final int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            // Builds at or above this version code get the facewebmodal link carrying the full
            // page URL. Lower codes get the page/ID form.
            if (versionCode >= 3002850) { //newer versions of fb app
                intentFb.setData(Uri.parse("fb://facewebmodal/f?href=" + FACEBOOK_URL));
            } else { //older versions of fb app
                intentFb.setData(Uri.parse("fb://page/" + FACEBOOK_PAGE_ID));
            }
            startActivity(intentFb);
        } catch (final PackageManager.NameNotFoundException e) {
            new FinestWebView.Builder(context).show(FACEBOOK_URL);
        }
    }

    /**
     * Tries the market: scheme first, which a store app handles. If no activity can resolve it,
     * startActivity throws ActivityNotFoundException and the same listing opens as a web page in
     * FinestWebView. Called with getPackageName(), it opens this app's own listing.
     */
    private void openStore(Context context, String appPackageName){
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            new FinestWebView.Builder(context).show("https://play.google.com/store/apps/details?id="+ appPackageName);
        }
    }
}
