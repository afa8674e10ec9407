/*
 * Callback contract for an interstitial load: one method receives the loaded ad, the other the
 * load error.
 */
package com.jaltevik.headsup.managers.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

interface AdListener {
    fun onAdLoaded(interstitialAd: InterstitialAd)

    fun onAdFailedToLoad(loadAdError: LoadAdError)
}
