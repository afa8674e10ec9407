/*
 * Callback pair that receives either the loaded interstitial ad or its load error.
 */
package com.jaltevik.rommonutils.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

interface AdListener {
    fun onAdLoaded(interstitialAd: InterstitialAd)
    fun onAdFailedToLoad(loadAdError: LoadAdError)

}
