/*
 * Loads a full-screen interstitial ad on creation, shows it as soon as it loads, then finishes.
 * The int extra "type" set by the caller decides what comes next. With 0, which is also the value
 * when the extra is missing, it launches the app named by the "package" extra through openApp. Any
 * other value just closes the screen. The same branch runs whether the ad is closed or fails to
 * load, so a load failure still leads straight on.
 */
package com.beltetec.allinone.messageallinone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BeautyActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private int type;
    private String packageName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smile_fragment);
        type = getIntent().getIntExtra("type",0);
        packageName = getIntent().getStringExtra("package");
        Log.d("DHSSSS 0",type+" ");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (type == 0){
                    Log.d("TYPE 0", type + " ");
                    openApp(getApplicationContext(), packageName);
                    finish();
                }else {
                    Log.d("TYPE 1", type + " ");
                    finish();
                }

            }
            @Override
            public void onAdLoaded() {
                // onAdLoaded is the trigger for showing, so the ad appears as soon as it is ready.
                // A closed ad then reaches onAdClosed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (type == 0){
                    openApp(getApplicationContext(), packageName);
                    finish();
                }else {
                    finish();
                }

            }
        });
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity. In that case nothing is started and the caller still finishes.
     */
    public void openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i != null) {
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
        }
    }

}
