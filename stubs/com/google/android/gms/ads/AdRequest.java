// Stand-in for AdMob's AdRequest (play-services-ads): carries nothing, every request is answered with a blank ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
