// Stand-in for AdMob's AdSize (play-services-ads): an adaptive banner is the given width by 50 dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int widthDp;
    final int heightDp;

    AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp, 50);
    }

    @Override
    public String toString() {
        return widthDp + "x" + heightDp;
    }
}
