/*
 * Hosts one AdMob banner inside the banner_view layout. onCreateView builds the AdView in code,
 * adds it to the adView_container frame and sets its unit ID, then loads an ad only when
 * SharedPreferencesUtil reports the app as not purchased. loadBanner sizes the view from the
 * screen width before requesting. A listener reports clicks, failures and loads to Analytics under
 * the "Banner" event. onDestroyView releases the AdView, which lives only as long as the
 * fragment's view.
 */
package com.jaltevik.headsup.utils.views

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.jaltevik.headsup.R
import com.jaltevik.headsup.utils.sharedPreferences.SharedPreferencesUtil
import com.jaltevik.rommonutils.firebase.Analytics

class BannerFragment : Fragment() {

    private lateinit var adView: AdView
    private lateinit var adContainerView: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.banner_view, container, false)
        adContainerView = view.findViewById(R.id.adView_container)

        // The AdView is created and attached even for purchased users, where it simply stays
        // empty, so adView is always initialized when onDestroyView calls destroy().
        adView = AdView(requireActivity())
        adContainerView.addView(adView)
        adView.adUnitId = requireContext().getString(R.string.Banner_id);
        if (!SharedPreferencesUtil.isAppPurchased(requireActivity())) {
            loadBanner()
        }
        return view
    }

    override fun onDestroyView() {
        adView.destroy()
        super.onDestroyView()
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()

        val adSize = adSize


        // AdMob needs the size set before loadAd, and an AdView accepts its size only once.
        adView.setAdSize(adSize)

        // Load an ad into the AdMob banner view.
        adView.loadAd(adRequest)
        // Each callback sends a "Banner" event whose "status" value names the case; failures also
        // carry the error message.
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                val bundle = Bundle()
                bundle.putString("status", "clicked")
                Analytics.logEvent("Banner", bundle)
                Log.e("dev_user", "onAdClicked: ")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                val bundle = Bundle()
                bundle.putString("status", "failed")
                bundle.putString("error", adError.message)
                Analytics.logEvent("Banner", bundle)
            }

            override fun onAdLoaded() {
                val bundle = Bundle()
                bundle.putString("status", "loaded")
                Analytics.logEvent("Banner", bundle)
            }
        }
    }

    // Adaptive banner size based on the full screen width in dp.
    private val adSize: AdSize
        get() {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            // Converts pixels to dp and truncates the result: 1080 px at density 2.625 gives
            // 411.43, which becomes 411 dp.
            val adWidth = (outMetrics.widthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireActivity(),
                adWidth
            )
        }
}
