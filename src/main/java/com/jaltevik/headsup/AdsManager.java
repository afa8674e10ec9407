/*
 * Wraps the app's two ad units, a full-screen interstitial and an adaptive banner, around the one
 * Context given at construction. loadInterstitial and loadBanner must run before showInterstitial,
 * showBanner or any outside use of the public fields, because each show method reads an ad object
 * that its loader creates. The interstitial requests a new ad whenever one closes, so a single
 * load call keeps ads cycling. The banner AdView is built once and can sit in only one layout at a
 * time. md5 is a standalone hex-digest helper used by admobDeviceID.
 */
package com.jaltevik.headsup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdsManager {

    Context mContext;
    /**
     * Null until loadInterstitial runs; other classes read this field and may replace its
     * listener.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Null until loadBanner runs; this one view instance is shared by every screen that shows the
     * banner.
     */
    AdView adView;

    public AdsManager(Context context) {
        mContext = context;
    }

    public void loadInterstitial() {
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.Interstitial_id));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("TAG", "The interstitial Failed"+adError.getMessage());
            }

            @Override
            public void onAdOpened() {
                Log.d("TAG", "The interstitial displayed");
            }

            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Requests a fresh ad as soon as the shown one is dismissed, so the next
                // showInterstitial call can find isLoaded true.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

        });
    }

    /**
     * Never queues a show: if the ad has not finished loading, the call only logs and returns.
     * mInterstitialAd must be non-null, so loadInterstitial must have run first.
     */
    public void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.v("not", "loaded !");
        }
    }

    public String admobDeviceID() {
        // Hashes the device's ANDROID_ID with md5 and upper-cases the hex, giving a 32-character
        // string.
        String android_id = md5(android.provider.Settings.Secure.getString(mContext.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID)).toUpperCase();
        Log.v("ContentValues", "Test Device id =" + android_id);
        return android_id;
    }

    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform default charset; a null s throws NullPointerException
            // here, which the catch below does not handle.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a signed byte into 0..255, so byte -1 gives "ff" rather
                // than "ffffffff". The loop below pads one-digit values, so 0x0A becomes "0a" and
                // every byte adds exactly two characters.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.v("ContentValues", "" + e);
        }
        // Reached only when the MD5 algorithm is unavailable, in which case callers get an empty
        // string.
        return "";
    }

    public void loadBanner() {

        adView = new AdView(mContext);

        AdSize adSize = getAdSize(mContext);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Load an ad into the AdView.
        Log.v("here ! ", "am");
        adView.setAdUnitId(mContext.getResources().getString(R.string.Banner_id));
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(builder.build());

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {

                System.out.println("Banner Failed" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                System.out.println("Banner Loaded");
            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    private AdSize getAdSize(Context context) {
        // Determine the screen width in dp to use for the ad width.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Converts pixels to density-independent pixels and truncates, e.g. 1080 px at density
        // 2.625 gives 411.4, so adWidth is 411.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int adWidth = (int) dpWidth;

        Log.v("banner size", "" + AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth));
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }


    public View showBanner() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller must attach the returned view. adView must not
        // already have a parent, because addView throws IllegalStateException for such a child;
        // BannerView detaches it first for this reason.
        View v = inflater.inflate(R.layout.fragment_banner, null);
        LinearLayout linearLayout = v.findViewById(R.id.layout_admob);
        linearLayout.addView(adView);
        return v;
    }

}
