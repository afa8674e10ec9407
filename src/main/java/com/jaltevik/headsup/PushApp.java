/*
 * Application subclass that sets up process-wide state once: it resets some stored preferences,
 * initializes Firebase and the Mobile Ads SDK, and creates the shared AdsManager, whose
 * interstitial and banner start loading straight away.
 */
package com.jaltevik.headsup;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

public class PushApp extends Application {

    /**
     * The constructor replaces this field with each new instance, so once Android has created the
     * application object, getContext returns it.
     */
    private static PushApp instance = new PushApp();
    /**
     * Null until onCreate runs; HistoryScreen and BannerView both read it.
     */
    public static AdsManager mInterstitialManager;


    public PushApp() {
        instance = this;
    }

    // Returns the application instance
    public static Context getContext() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences ad_viewed = getSharedPreferences("ad_viewed", MODE_PRIVATE);
        // Every launch starts with ad_viewed "yes" set to false and, below, category_num "num_is"
        // set to -1.
        ad_viewed.edit().putBoolean("yes", false).commit();


        FirebaseApp.initializeApp(this);

        MobileAds.initialize(PushApp.getContext(), "ca-app-pub-0000000000000000~0000000000");

        SharedPreferences mCats = getSharedPreferences("category_num", Context.MODE_PRIVATE);
        mCats.edit().putInt("num_is", -1).commit();

        // Loading here gives the ads time to arrive before any activity asks to show them.
        mInterstitialManager = new AdsManager(getContext());
        mInterstitialManager.loadInterstitial();
        mInterstitialManager.loadBanner();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
