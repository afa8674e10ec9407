package com.jaltevik.rommonutils.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class AdsManager(private val mContext: Context) {
    var mInterstitialAd: InterstitialAd? = null


    fun loadInterstitial(adId: String, adListener: AdListener? = null) {
        MobileAds.initialize(mContext) {}

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(mContext, adId, adRequest, object : InterstitialAdLoadCallback() {


            override fun onAdFailedToLoad(adError: LoadAdError) {
                mInterstitialAd = null
                adListener?.onAdFailedToLoad(adError)
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                adListener?.onAdLoaded(interstitialAd)
            }
        })
    }

    fun loadBannerAd(activity: Activity, adLayout: LinearLayoutCompat) {
        val adView = AdView(activity)
        adView.adUnitId = "ca-app-pub-3940256099942544/6300978111"
        val adRequest = AdManagerAdRequest.Builder().build()
        adView.setAdSize(getAdSize(activity))


        adView.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                /***
                 * This event will show when ad has been loaded successfully
                 */
                Firebase.analytics.logEvent("BannerAdLoaded", null)


            }

            override fun onAdFailedToLoad(adError: com.google.android.gms.ads.LoadAdError) {
                // Event can be triggered when an ad fails to load.
                Firebase.analytics.logEvent("BannerAdFailedToLoad", null)
            }

            override fun onAdOpened() {
                // For example, the start of an overlay that covers the user's screen.
                Firebase.analytics.logEvent("BannerAdOpened", null)


            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Firebase.analytics.logEvent("BannerAdClicked", null)
            }

            override fun onAdClosed() {
                /***
                 * This event will show when ad has been closed
                 */
                Firebase.analytics.logEvent("BannerAdClosed", null)
            }
        }
        adLayout.addView(adView)
        adView.loadAd(adRequest)

    }


    private fun getAdSize(activity: Activity): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        var adWidthDp = (outMetrics.widthPixels / density).toInt()


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidthDp)
    }

}
