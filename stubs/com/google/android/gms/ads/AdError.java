// Stand-in for AdMob's AdError (play-services-ads); the stand-in ads never fail to show.
package com.google.android.gms.ads;

public class AdError {
    public String getMessage() {
        return null;
    }
}
