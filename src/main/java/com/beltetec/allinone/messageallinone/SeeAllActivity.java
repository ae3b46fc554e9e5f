/*
 * Shows the whole shared ListSite list as a three-column grid, with a banner ad whose container
 * hides if loading fails. It reads the same list object that MainActivity changes, so any entries
 * inserted there at the front appear first here.
 */
package com.beltetec.allinone.messageallinone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SeeAllActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<EntityItemNoInstall> entityItemNoInstalls;
    private ItemNoInstallAdapter itemNoInstall;
    private AdView adview;
    private RelativeLayout rlAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all);

        recyclerView = (RecyclerView) findViewById(R.id.viewall_rec);
        rlAds = (RelativeLayout) findViewById(R.id.adsLayout);
        // Reuses the instance; if this screen is the first caller, this call creates it with the
        // application context.
        entityItemNoInstalls = ListSite.getInstance(getApplicationContext()).entityItemNoInstalls;
        // Passes 1 here, where the home screen passes 0.
        itemNoInstall = new ItemNoInstallAdapter(entityItemNoInstalls, 1);
        // Three columns: the 53 catalogue entries take 18 rows, the last of which holds 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        recyclerView.setAdapter(itemNoInstall);

        adview = new AdView(this);
        adview.setAdUnitId(getString(R.string.native_banner_id));
        adview.setAdSize(new AdSize(AdSize.FULL_WIDTH, 60));
        adview.loadAd(new AdRequest.Builder().build());
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                rlAds.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rlAds.setVisibility(View.VISIBLE);
            }
        });
        rlAds.addView(adview);
    }
}
