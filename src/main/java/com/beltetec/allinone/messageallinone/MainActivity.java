/*
 * Builds the home screen from two lists: installed apps that the database tracks, shown
 * vertically, and the shared ListSite catalogue, shown horizontally with a link to a full grid.
 * onCreate scans every installed package and stores a row for each one named in the supported-app
 * array that the database does not have yet. It then joins the stored rows with the scan to build
 * the installed list, putting a few fixed package names at the front. setupView wires both lists,
 * two ad slots that show or hide depending on whether their ad loads, the see-all button and the
 * ongoing notification. The notification builder and manager are static so that SettingActivity
 * can show or cancel the notification later.
 */
package com.beltetec.allinone.messageallinone;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Rows for the vertical list. onCreate fills it completely before setupView hands it to
     * ItemInstallAdapter.
     */
    private ArrayList<EntityInstallInfo> entityInstallInfos;
    /**
     * Set in setupView to the ListSite list itself, not a copy, so inserting here changes what
     * SeeAllActivity shows.
     */
    private ArrayList<EntityItemNoInstall> entityItemNoInstalls;
    private ItemInstallAdapter itemInstall;
    private ItemNoInstallAdapter itemNoInstall;
    private RecyclerView listNoInstall, listInstall;
    private DBHelper dbHelper;

    private AdView adview;
    private RelativeLayout rlAdsLayout, rlAdsBanner;

    /**
     * Static so that ShowNotification can post the same notification without an instance.
     * AddNotification replaces it each time it runs.
     */
    private static NotificationCompat.Builder builder;
    /**
     * Set in AddNotification and used by both static helpers.
     */
    public static NotificationManager manager;

    private SharedPreferences sharedPreferences;

    /**
     * Package names that matched a stored row in onCreate. setupView checks it to decide whether
     * to insert two catalogue entries.
     */
    private List<String> packageInstall;

    private RelativeLayout rlSeeAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Messenger");
        // Reports an app activation to the Facebook app events library, which takes the
        // Application object rather than this screen.
        AppEventsLogger.activateApp(this.getApplication());
        setSupportActionBar(toolbar);

        dbHelper = new DBHelper(this);
        entityInstallInfos = new ArrayList<>();

        packageInstall = new ArrayList<>();

        // Passing true keeps every package, system ones included, so the scan and the nested loops
        // below cover the whole device.
        ArrayList<PInfo> installedApps = getInstalledApp(true);
        for (int i = 0; i < installedApps.size(); i++) {
            Log.d("PACKAGE: ", installedApps.get(i).getPname());
        }
        // The same "setting" file and "notification" key are read and written by SettingActivity.
        sharedPreferences = this.getSharedPreferences("setting", MODE_PRIVATE);
        // Package names this screen tracks; only installed packages that appear in this array get
        // a database row.
        List<String> supportedApps = Arrays.asList(getResources().getStringArray(R.array.default_support_app_list));
        // Must run before GetAllPackage, so that a supported app installed since the last start is
        // already stored and shows up in this launch.
        AddToDb(installedApps, supportedApps);
        List<EntityInstallInfo> storedPackages = dbHelper.GetAllPackage();
        // Looping over the scan on the outside sets the list order: entries follow the order
        // getInstalledPackages returned, except the pinned ones. A package is matched once for
        // each stored row that carries its name.
        for (int j = 0; j < installedApps.size(); j++) {
            for (int i = 0; i < storedPackages.size(); i++) {
                if (storedPackages.get(i).getPackageName().equals(installedApps.get(j).getPname())) {
                    // The publisher's own apps are pinned to the top of the list
                    if (installedApps.get(j).getPname().equals("com.netvietgame.blockpluzz.free") || installedApps.get(j).getPname().equals("com.ballbriker.netvietgame") || installedApps.get(j).getPname().equals("com.net.my.calendar.ovulation") || installedApps.get(j).getPname().equals("com.beltetec.pikachuclassic") || installedApps.get(j).getPname().equals("com.protect.applock")) {
                        // Each pinned entry goes to index 0, so pinned apps end up in reverse scan
                        // order. For example, a scan of B, P1, C, P2 with all four stored gives
                        // P2, P1, B, C. Date and time come from the stored row; icon and label
                        // come from the scan.
                        entityInstallInfos.add(0, new EntityInstallInfo(storedPackages.get(i).getDateOpen(), storedPackages.get(i).getTimeOpen(), installedApps.get(j).getPname(), installedApps.get(j).getIcon(), installedApps.get(j).getAppname()));
                    } else {
                        entityInstallInfos.add(new EntityInstallInfo(storedPackages.get(i).getDateOpen(), storedPackages.get(i).getTimeOpen(), installedApps.get(j).getPname(), installedApps.get(j).getIcon(), installedApps.get(j).getAppname()));
                    }

                    // Recorded in both branches; setupView checks this list for two of the pinned
                    // names.
                    packageInstall.add(installedApps.get(j).getPname());
                }
            }
        }
        // Called last because setupView reads packageInstall and entityInstallInfos, and both must
        // be complete by then.
        setupView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent it = new Intent(MainActivity.this, SettingActivity.class);
            startActivity(it);
        } else if (id == R.id.action_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The shared text is the store listing address built from this app's own package name.
            String shareBodyText = "https://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Messenger AIO");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            startActivity(Intent.createChooser(sharingIntent, "Shearing Option"));
        } else if (id == R.id.action_about_us) {
            Intent it = new Intent(MainActivity.this, AboutActivity.class);
            startActivity(it);
        }

        // Handled items still fall through to the base class, and its result is what the menu
        // receives.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Relies on onCreate having filled packageInstall and entityInstallInfos. Ad requests start
     * here, but the slots change visibility only when their listeners fire.
     */
    private void setupView() {
        listNoInstall = (RecyclerView) findViewById(R.id.home_main_rv_no_install);

        entityItemNoInstalls = ListSite.getInstance(getApplicationContext()).entityItemNoInstalls;
        // Each new MainActivity repeats these checks on the same shared list, so an entry is
        // added only when the list does not hold it yet. Both entries use the same icon.
        if (!packageInstall.contains("com.protect.applock") && !hasSite(getString(R.string.app_name_look_android))) {
            // Inserted at index 0. When both entries are added, the one below ends up first and
            // this one second.
            entityItemNoInstalls.add(0, new EntityItemNoInstall(getString(R.string.app_name_look_android), R.mipmap.ballbrick));
        }
        if (!packageInstall.contains("com.beltetec.pikachuclassic") && !hasSite(getString(R.string.app_name_pikachu))) {
            entityItemNoInstalls.add(0, new EntityItemNoInstall(getString(R.string.app_name_pikachu), R.mipmap.ballbrick));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The same adapter class receives 0 here and 1 in the see-all grid.
        itemNoInstall = new ItemNoInstallAdapter(entityItemNoInstalls, 0);
        listNoInstall.setLayoutManager(linearLayoutManager);
        listNoInstall.setAdapter(itemNoInstall);

        listInstall = (RecyclerView) findViewById(R.id.home_main_rv_install);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Takes its orientation from the vertical manager, so it draws a line between the
        // installed-app rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listInstall.getContext(), linearLayoutManager1.getOrientation());

        itemInstall = new ItemInstallAdapter(entityInstallInfos);
        listInstall.setLayoutManager(linearLayoutManager1);
        listInstall.setAdapter(itemInstall);
        listInstall.addItemDecoration(dividerItemDecoration);

        rlAdsLayout = (RelativeLayout) findViewById(R.id.adsLayout);

        rlAdsBanner = (RelativeLayout) findViewById(R.id.adsBanner);

        // Full width and 80 dp high. The listener below shows its container when the ad loads and
        // removes it from the layout on failure, so a failed request leaves no empty gap.
        final NativeExpressAdView mAdView = new NativeExpressAdView(this);
        mAdView.setAdUnitId(getString(R.string.native_small_id));
        mAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 80));
        mAdView.loadAd(new AdRequest.Builder().build());
        rlAdsLayout.addView(mAdView);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                rlAdsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rlAdsLayout.setVisibility(View.VISIBLE);
            }
        });

        // A banner of full width and 60 dp in the second slot, with the same show-or-hide handling
        // as the ad above.
        adview = new AdView(this);
        adview.setAdUnitId(getString(R.string.native_banner_id));
        adview.setAdSize(new AdSize(AdSize.FULL_WIDTH, 60));
        adview.loadAd(new AdRequest.Builder().build());
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                rlAdsBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rlAdsBanner.setVisibility(View.VISIBLE);
            }
        });
        rlAdsBanner.addView(adview);
        // Runs on every setupView, so each new MainActivity rebuilds the static builder along with
        // its pending intent.
        AddNotification();

        rlSeeAll = (RelativeLayout) findViewById(R.id.home_rl_seeall);

        rlSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MainActivity.this, SeeAllActivity.class);
                startActivity(it);
            }
        });
    }


    /**
     * Matches by display name only, using exact string equality; an empty list returns false. This
     * keeps the front inserts to one per process even when this screen is created again.
     */
    private boolean hasSite(String name) {
        for (EntityItemNoInstall site : entityItemNoInstalls) {
            if (site.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one PInfo per installed package, holding its label, package name, version and icon.
     * Loading every label and icon makes the cost grow with the number of packages.
     */
    private ArrayList<PInfo> getInstalledApp(boolean getSysPackages) {
        ArrayList<PInfo> res = new ArrayList<PInfo>();
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            // Applies only when system packages are excluded, and then skips any package with no
            // version name. With true, nothing is skipped here.
            if ((!getSysPackages) && (p.versionName == null)) {
                continue;
            }
            PInfo newInfo = new PInfo();
            newInfo.setAppname(p.applicationInfo.loadLabel(getPackageManager()).toString());
            newInfo.setPname(p.packageName);
            newInfo.setVersionName(p.versionName);
            newInfo.setVersionCode(p.versionCode);
            newInfo.setIcon(p.applicationInfo.loadIcon(getPackageManager()));
            res.add(newInfo);
        }
        return res;
    }

    private void AddToDb(ArrayList<PInfo> installedApps, List<String> supportedApps) {
        for (int i = 0; i < installedApps.size(); i++)
            for (int j = 0; j < supportedApps.size(); j++) {
                // A row is added only for a package that is installed, listed as supported and not
                // yet stored, so a later restart adds nothing for it.
                if (supportedApps.get(j).equals(installedApps.get(i).getPname()) && !dbHelper.CheckPackage(installedApps.get(i).getPname())) {
                    // A new row starts with an empty date and the time "0", which onCreate then
                    // copies into the list entry.
                    dbHelper.AddPackage(new EntityInstallInfo("", "0", installedApps.get(i).getPname()));
                }
            }
    }

    @Override
    public void onBackPressed() {
        // The base call finishes this screen first; the next screen then starts with type 1 as an
        // extra.
        super.onBackPressed();
        Intent it = new Intent(MainActivity.this, BeautyActivity.class);
        it.putExtra("type", 1);
        startActivity(it);
    }

    /**
     * Posts an ongoing notification with id 0 that reopens this screen, or cancels it if the
     * user has turned notifications off. The static builder holds the application context, so
     * it keeps no finished screen alive.
     */
    private void AddNotification() {
        builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Start the Messenger AIO")
                .setContentText("Your all in one social network in Messenger AIO")
                .setOngoing(true);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one pending intent and
        // refresh its extras, so repeated posts all open this screen.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(contentIntent);
        manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing key reads as true, so the notification is shown on first launch.
        if (sharedPreferences.getBoolean("notification", true)) {
            manager.notify(0, builder.build());
        } else {
            // Cancels every notification this app has posted, not only the one with id 0.
            manager.cancelAll();
        }

    }

    /**
     * Reuses the static builder and manager set in AddNotification; both are null until
     * MainActivity has built its view.
     */
    public static void ShowNotification() {
        manager.notify(0, builder.build());
    }

    /**
     * Has the same precondition as ShowNotification, and cancels every notification of this app,
     * not only the one with id 0.
     */
    public static void HideNotification() {
        manager.cancelAll();
    }
}
