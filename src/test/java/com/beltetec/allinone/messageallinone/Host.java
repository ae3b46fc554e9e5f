package com.beltetec.allinone.messageallinone;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of Android that Robolectric leaves out, for the start and the tests: installed
 * packages, each with a label and a launcher activity, the system's chooser, and the Facebook
 * provider that Android creates from the manifest before the app starts.
 */
public class Host {

    public static void boot(String... installed) throws Exception {
        // A new process: the shared site list is built anew.
        Field instance = ListSite.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String name : installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionName = "1.0";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = label(name);
            pm.installPackage(info);
            handler(name, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        }
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // As on a phone, starting an intent that no installed activity handles throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handler("android", Intent.ACTION_CHOOSER, Intent.CATEGORY_DEFAULT, null);
    }

    /**
     * Gives the package's activity a filter for the action in the category, on addresses of the
     * scheme if one is given.
     */
    public static void handler(String packageName, String action, String category, String scheme) throws Exception {
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        pm.addIntentFilterForActivity(activity, filter);
    }

    /**
     * Runs Robolectric's clock, with short real pauses for the ads SDK's own threads, until done
     * holds: offline, an ad request fails about a minute after it is made.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each ad request also holds one of the SDK's ten worker threads for up to ten seconds.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        }
    }

    /**
     * Launches the home screen as the launcher does and runs the clock until both its ad requests
     * have failed, as they do offline.
     */
    public static MainActivity home() throws InterruptedException {
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> home.findViewById(R.id.adsLayout).getVisibility() == View.GONE
                && home.findViewById(R.id.adsBanner).getVisibility() == View.GONE);
        return home;
    }

    /** "com.whatsapp" is labelled "Whatsapp": the last part of the name, capitalised. */
    public static String label(String packageName) {
        String last = packageName.substring(packageName.lastIndexOf('.') + 1);
        return Character.toUpperCase(last.charAt(0)) + last.substring(1);
    }

    /** Each row of a list as a phone shows it: its texts joined by " | ", rows off screen too. */
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView).substring(3));
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return " | " + ((TextView) view).getText();
        }
        String all = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all += texts(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }
}
