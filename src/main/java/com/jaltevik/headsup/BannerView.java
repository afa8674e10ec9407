/*
 * Custom layout that places the single app-wide banner AdView into its own fragment_banner
 * container, taking it out of whatever layout held it before.
 */
package com.jaltevik.headsup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BannerView extends LinearLayout {

    View rootView;

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true, inflate returns this view itself, so rootView is the BannerView.
        rootView = ((LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.fragment_banner, this, true);

        init();
    }

    /**
     * Requires PushApp to have run loadBanner; otherwise adView is null and this method throws.
     */
    private void init() {
        LinearLayout linearLayout1 = rootView.findViewById(R.id.layout_admob);

        // The shared banner can only have one parent, so detach it first.
        if (PushApp.mInterstitialManager.adView.getParent() != null)
            ((ViewGroup) PushApp.mInterstitialManager.adView.getParent()).removeView(PushApp.mInterstitialManager.adView);
        linearLayout1.addView(PushApp.mInterstitialManager.adView);
    }
}
