/*
 * Loads and shows one interstitial ad at a time for users who have not bought the app, keeping the
 * loaded ad in singleton state shared by both methods. loadInterstitialAd starts an asynchronous
 * load and raises isInterstitialLoading until the SDK callback either stores the ad or reports
 * failure, logging an analytics event in each case. showInterstitialAd shows the stored ad if
 * there is one, or otherwise starts a load and runs the caller's done continuation at once. After
 * a dismissal or a failed show, the stored ad is cleared and another load begins, so an ad is only
 * ready on a later call.
 */
package com.jaltevik.headsup.managers.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.jaltevik.headsup.R
import com.jaltevik.headsup.utils.sharedPreferences.SharedPreferencesUtil
import com.jaltevik.rommonutils.firebase.Analytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AdsManager {

    /**
     * Becomes true after any ad is dismissed; nothing here sets it back to false.
     */
    var interstitialShowed = false
    private var mInterstitialAd: InterstitialAd? = null
    var isInterstitialLoading: Boolean = false
    /**
     * Epoch millis of the most recent successful load; stays 0 until the first ad loads.
     */
    private var startExpiredTime: Long = 0

    fun loadInterstitialAd(context: Context) {
        try {
            // If the purchase lookup throws, the exception is printed and the ad is still loaded.
            if (SharedPreferencesUtil.isAppPurchased(context))
                return
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Raised before the asynchronous call and lowered in both load callbacks, so
        // showInterstitialAd does not start a second load while one is pending.
        isInterstitialLoading = true
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context, context.getString(R.string.Interstitial_id), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd

                    // Code to be executed when an ad finishes loading.
                    val loadedEvent = Bundle()
                    loadedEvent.putString("status", "loaded")
                    Analytics.logEvent("Interstitial", loadedEvent)
                    // Records when the ad arrived.
                    startExpiredTime = System.currentTimeMillis()
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("en"))
                    val curDate = Date(startExpiredTime)
                    val strDate: String = sdf.format(curDate)
                    isInterstitialLoading = false
                }

                // A failed load leaves mInterstitialAd unchanged, so a previously loaded ad stays
                // usable.
                override fun onAdFailedToLoad(adError: LoadAdError) {

                    // Code to be executed when an ad request fails.
                    val failedEvent = Bundle()
                    failedEvent.putString("status", "failed")
                    failedEvent.putString("error", adError.message)
                    Analytics.logEvent("Interstitial", failedEvent)

                    isInterstitialLoading = false
                }
            })

    }

    fun showInterstitialAd(activity: Activity, done: () -> Unit) {
        try {
            // Purchased users skip the ad entirely and continue at once.
            if (SharedPreferencesUtil.isAppPurchased(activity)) {
                Log.e("TAG", "showInterstitialAd: purchases")
                done()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mInterstitialAd != null) {
            // The callback is attached before show so that the dismiss and failure hooks are
            // already in place when the ad opens.
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    interstitialShowed = true
                    mInterstitialAd = null
                    // The reload starts before done runs, so the next show has a better chance of
                    // finding an ad ready.
                    loadInterstitialAd(activity)
                    // Persisted read-modify-write of the shown count, for example stored 4 becomes
                    // 5.
                    var interstitialsNumber = SharedPreferencesUtil.getInterstitialNumber(activity)
                    interstitialsNumber++
                    SharedPreferencesUtil.setInterstitialNumber(activity, interstitialsNumber)
                    val number = SharedPreferencesUtil.getInterstitialNumber(activity)
                    val dismissFullScreenEvent = Bundle()
                    dismissFullScreenEvent.putString("status", "dismissFullScreen")
                    Analytics.logEvent("Interstitial", dismissFullScreenEvent)
                    Log.e("dddddd", "onAdDismissedFullScreenContent: $number")
                    done()
                }

                override fun onAdClicked() {
                    val clickedEvent = Bundle()
                    clickedEvent.putString("status", "clicked")
                    Analytics.logEvent("Interstitial", clickedEvent)
                }

                // An ad that cannot be shown (an expired one, say) is dropped and reloaded, and
                // the caller goes on at once.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mInterstitialAd = null
                    loadInterstitialAd(activity)
                    done()
                }
            }
            // If the activity is finishing or destroyed, the ad is kept for a later call and the
            // caller continues without it.
            if (!activity.isFinishing && !activity.isDestroyed && mInterstitialAd != null) {
                mInterstitialAd?.show(activity)
            } else done()
        } else {
            if (!isInterstitialLoading) // skip when a load is already in progress
                loadInterstitialAd(activity)
            done()
        }
    }


}
