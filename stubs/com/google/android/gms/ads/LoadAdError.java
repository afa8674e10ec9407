// Stand-in for AdMob's LoadAdError (play-services-ads); the stand-in ads never fail to load.
package com.google.android.gms.ads;

public class LoadAdError {
    public String getMessage() {
        return null;
    }
}
