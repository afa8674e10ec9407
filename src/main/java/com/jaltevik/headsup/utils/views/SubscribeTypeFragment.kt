/*
 * Shows a plan picker with three options (yearly, monthly, one-time), loads their prices through
 * Play Billing and reports the user's choice or completion through the two constructor callbacks.
 * Each time the view is created, a new BillingClient is built and connected, and only once that
 * connection succeeds does the view model query product details. The view model's product-details
 * and purchase-success flows are collected for as long as the view lives. The price flow fills the
 * three price labels, and a true purchase-success value closes the screen through `complete`. The
 * client's connection is ended when the view is destroyed.
 */
package com.jaltevik.headsup.utils.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.jaltevik.headsup.R
import com.jaltevik.headsup.databinding.FragmentSubscribeTypeBinding
import com.jaltevik.headsup.ui.base.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SubscribeTypeFragment(val complete: () -> Unit, val subscribe: (String) -> Unit) :
    BaseFragment<FragmentSubscribeTypeBinding>() {

    /**
     * Fragments need a no-argument constructor so the system can re-create them. A fragment
     * re-created this way has no-op callbacks, so its back and subscribe buttons do nothing.
     */
    constructor() : this({}, {})

    override val bindingVariable: Int = 0

    override fun getLayoutId(): Int =
        R.layout.fragment_subscribe_type

    private val billingViewModel: BillingViewModel by viewModels()

    override fun getViewModel(): BillingViewModel =
        billingViewModel

    /**
     * Holds the selected plan, which starts as YEARLY. Its enum name is what `subsBtn` passes to
     * `subscribe`.
     */
    private var type = SubscriptionType.YEARLY

    private lateinit var billingClient: BillingClient

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the observers start. Product details are only requested from the connection
        // callback below, so the price flow has no client-backed data until setup finishes.
        setupBillingClient()

        initClicks()
        observeProductDetails()
        observePurchaseSuccess()
    }

    private fun setupBillingClient() {
        // Build purchase handler
        val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                    // Purchase successful
                    viewLifecycleOwner.lifecycleScope.launch {
                        for (purchase in purchases) {
                        }
                    }
                }
            }

        // Create BillingClient
        billingClient = BillingClient.newBuilder(requireContext())
            .enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build()

        // Start connection
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any result other than OK leaves the prices unqueried. The labels then keep
                // whatever the product-details flow last emitted.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Connected successfully, query product details
                    billingViewModel.queryProductDetails(billingClient)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Each plan handler sets `type` and gives the tapped plan the selected background and orange
     * text, while the other two get the unselected background and white text. Exactly one plan is
     * highlighted after any tap.
     */
    private fun initClicks() {
        with(binding) {
            privacyPolicyBtn.setOnClickListener {
                openLinkInBrowser("https://app.example/policies/privacy/")
            }
            termUseBtn.setOnClickListener {
                openLinkInBrowser("https://app.example/policies/terms/")
            }
            yearSubs.setOnClickListener {
                type = SubscriptionType.YEARLY

                yearSubs.setBackgroundResource(R.drawable.bg_selected_subs)
                monthSubs.setBackgroundResource(R.drawable.bg_unselected_subs)
                onetimeSubs.setBackgroundResource(R.drawable.bg_unselected_subs)

                yearText.setTextColor(requireContext().getColor(R.color.orange))
                monthText.setTextColor(requireContext().getColor(R.color.white))
                onetimeText.setTextColor(requireContext().getColor(R.color.white))
            }
            monthSubs.setOnClickListener {
                type = SubscriptionType.MONTHLY
                monthSubs.setBackgroundResource(R.drawable.bg_selected_subs)
                yearSubs.setBackgroundResource(R.drawable.bg_unselected_subs)
                onetimeSubs.setBackgroundResource(R.drawable.bg_unselected_subs)

                monthText.setTextColor(requireContext().getColor(R.color.orange))
                yearText.setTextColor(requireContext().getColor(R.color.white))
                onetimeText.setTextColor(requireContext().getColor(R.color.white))
            }
            onetimeSubs.setOnClickListener {
                type = SubscriptionType.ALWAYS

                onetimeSubs.setBackgroundResource(R.drawable.bg_selected_subs)
                monthSubs.setBackgroundResource(R.drawable.bg_unselected_subs)
                yearSubs.setBackgroundResource(R.drawable.bg_unselected_subs)

                onetimeText.setTextColor(requireContext().getColor(R.color.orange))
                monthText.setTextColor(requireContext().getColor(R.color.white))
                yearText.setTextColor(requireContext().getColor(R.color.white))
            }
            backBtn.setOnClickListener {
                complete.invoke()
            }
            subsBtn.setOnClickListener {
                // Passes the enum name, for example "MONTHLY" after the monthly plan was tapped,
                // or "YEARLY" if nothing was tapped.
                subscribe.invoke(type.name)
            }
        }
    }

    private fun observeProductDetails() {
        viewLifecycleOwner.lifecycleScope.launch {
            // `collectLatest` drops an unfinished label update when a newer map arrives. The
            // coroutine is tied to the view lifecycle, so it stops with the view.
            billingViewModel.productDetails.collectLatest { productDetailsMap ->
                updatePriceUI(productDetailsMap)
            }
        }
    }

    /**
     * A plan missing from the map shows a fixed placeholder text. A plan that is present but has
     * no price shows an empty string.
     */
    private fun updatePriceUI(productDetailsMap: Map<SubscriptionType, ProductDetails>) {
        // Monthly Subscription
        with(binding) {
            productDetailsMap[SubscriptionType.MONTHLY]?.let {
                // For subscriptions, only the first offer and its first pricing phase are shown.
                // For example, an offer with a trial phase followed by a paid phase displays the
                // trial phase's price.
                val formattedPrice = it.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                monthPrice.text = formattedPrice ?: ""
            } ?: run {
                monthPrice.text = "غير متوفر"
            }

            // Yearly Subscription
            productDetailsMap[SubscriptionType.YEARLY]?.let {
                val formattedPrice = it.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                yearPrice.text = formattedPrice ?: ""
            } ?: run {
                yearPrice.text = "غير متوفر"
            }

            // One-time purchase
            productDetailsMap[SubscriptionType.ALWAYS]?.let {
                // One-time products carry their price in `oneTimePurchaseOfferDetails` rather than
                // in subscription offers.
                val formattedPrice = it.oneTimePurchaseOfferDetails?.formattedPrice
                alwaysPrice.text = formattedPrice ?: ""
            } ?: run {
                alwaysPrice.text = "غير متوفر"
            }
        }

    }

    private fun observePurchaseSuccess() {
        viewLifecycleOwner.lifecycleScope.launch {
            billingViewModel.purchaseSuccess.collectLatest { success ->
                if (success) {
                    // Only a true value closes the screen, and a false emission is ignored.
                    complete.invoke()
                }
            }
        }
    }

    private fun openLinkInBrowser(link: String) {
        try {
            // `startActivity` throws `ActivityNotFoundException` when no app can handle the view
            // intent. That exception is caught below and only logged.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // `billingClient` is lateinit, so the check avoids an exception if it was never assigned.
        // Because the client is created per view, it is ended per view as well.
        if (this::billingClient.isInitialized) {
            billingClient.endConnection()
        }
        super.onDestroyView()
    }
}
