// Stand-in for AdMob's FullScreenContentCallback (play-services-ads).
package com.google.android.gms.ads;

/**
 * No showed or impression callbacks here.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
