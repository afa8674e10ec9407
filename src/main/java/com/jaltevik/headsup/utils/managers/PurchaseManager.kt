/*
 * Wraps the Play Billing client to sell one in-app product and two subscriptions that unlock the
 * paid state. Creating the class starts the connection. Once setup succeeds, it loads product
 * details into productDetailList and restores owned purchases; after a disconnect it retries every
 * five seconds. Purchases come either from queryPurchases or from onPurchasesUpdated after
 * buyProduct. Both paths end in handlePurchase, which saves the purchased flag, logs analytics,
 * shows a success dialog, broadcasts the ad-removal action and acknowledges the purchase.
 * isBillingSetup is the shared gate: queryPurchases does nothing until setup has reported OK.
 */
package com.jaltevik.headsup.utils.managers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.jaltevik.headsup.R
import com.jaltevik.headsup.utils.Utilities
import com.jaltevik.headsup.utils.sharedPreferences.SharedPreferencesUtil
import com.jaltevik.rommonutils.firebase.Analytics

/**
 * One instance acts as both the purchase listener and the connection listener, so every billing
 * callback below arrives here; context is also used for dialogs and broadcasts.
 */
class PurchaseManager(private val context: Context) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * enablePendingPurchases lets purchases arrive in the PENDING state, which handlePurchase only
     * logs.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Set to true only by a successful onBillingSetupFinished, and cleared on failed setup or
     * disconnect; queryPurchases checks it before querying.
     */
    private var isBillingSetup = false
    /**
     * Filled by queryAvailableProducts from two separate async queries; callers take a
     * ProductDetails from here to pass to buyProduct.
     */
    val productDetailList: MutableList<ProductDetails> = mutableListOf()

    init {
        // The connection starts as soon as the manager is built, so callers never connect it
        // themselves.
        startBillingConnection()
    }

    private fun startBillingConnection() {
        billingClient.startConnection(this)
    }

    override fun onBillingServiceDisconnected() {
        isBillingSetup = false
        Log.e("devlog", "Billing service disconnected, retrying in 5 seconds")
        // Reconnects after 5000 ms on the main thread; each later disconnect schedules another
        // try, while a failed setup is only logged and not retried.
        Handler(Looper.getMainLooper()).postDelayed({ startBillingConnection() }, 5000)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d("devlog", "Billing service setup finished")
            isBillingSetup = true
            // Both queries run only after setup returns OK, so the product list stays empty until
            // a connection succeeds.
            queryAvailableProducts()
            queryPurchases()
        } else {
            isBillingSetup = false
            Log.e("devlog", "Billing setup failed with response code: ${billingResult.responseCode}, message: ${billingResult.debugMessage}")
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // An OK result with a null list falls through to the error log. Each purchase in a batch
        // is handled on its own, so several purchased items mean several success dialogs.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("devlog", "User canceled the purchase flow")
        } else {
            Log.e("devlog", "Purchase failed with response code: ${billingResult.responseCode}, message: ${billingResult.debugMessage}")
        }
    }

    fun queryAvailableProducts() {
        // The list is cleared at once and refilled by two async callbacks, so right after this
        // call it can be empty or hold only one of the two groups.
        productDetailList.clear()
        val inAppProducts = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(REMOVE_ADS)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        val inAppParams = QueryProductDetailsParams.newBuilder()
            .setProductList(inAppProducts)
            .build()
        billingClient.queryProductDetailsAsync(inAppParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailList.addAll(productDetailsList)
                Log.d("devlog", "In-app products available: $productDetailsList")
            } else {
                Log.e("devlog", "Failed to query in-app products: ${billingResult.responseCode}, message: ${billingResult.debugMessage}")
            }
        }
        val subsProducts = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(MONTHLY_SUBSCRIPTION)
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(YEARLY_SUBSCRIPTION)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val subsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(subsProducts)
            .build()
        billingClient.queryProductDetailsAsync(subsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Results are appended, so in-app and subscription details end up in the one
                // shared list.
                productDetailList.addAll(productDetailsList)
                Log.d("devlog", "Subscription products available: $productDetailsList")
            } else {
                Log.e("devlog", "Failed to query subscription products: ${billingResult.responseCode}, message: ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * subscriptionType only labels the analytics event; the item bought is set by productDetails
     * alone.
     */
    fun buyProduct(activity: Activity, productDetails: ProductDetails, subscriptionType: String) {
        Log.d("devlog", "Launching billing flow for product: ${productDetails.productId}, type: $subscriptionType")
        val flowParams = BillingFlowParams.newBuilder()
        val offerToken = if (productDetails.productType == BillingClient.ProductType.SUBS) {
            // Subscriptions use the first offer returned; with no offers the method returns before
            // launching the flow or logging analytics.
            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: run {
                Log.e("devlog", "No offer token available for subscription: ${productDetails.productId}")
                return
            }
        } else {
            ""
        }
        Log.d("devlog", "Using offer token: $offerToken for ${productDetails.productId}")

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .apply { if (offerToken.isNotEmpty()) setOfferToken(offerToken) }
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        // OK here means the purchase screen opened, not that payment went through; the purchase
        // itself is reported later in onPurchasesUpdated.
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val bundle = Bundle().apply {
            putString("status", if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) "SUCCESS" else "FAILED")
            putString("product", subscriptionType)
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                putString("error", billingResult.debugMessage)
            }
        }
        // Uses the same event name as completed purchases in handlePurchase; the status value
        // tells the two apart.
        Analytics.logEvent("Subscribe", bundle)
        Log.d("devlog", "Billing flow result for ${productDetails.productId}: ${billingResult.responseCode}, ${billingResult.debugMessage}")
    }

    fun queryPurchases() {
        // Restoring purchases needs a finished setup; onBillingSetupFinished calls this once that
        // holds.
        if (!isBillingSetup) {
            Log.e("devlog", "Cannot query purchases, billing client not set up")
            return
        }
        val purchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(purchasesParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The flag is set for any matching purchase, pending ones included, before
                // handlePurchase applies its own purchased-state check.
                purchases.forEach { purchase ->
                    if (purchase.products.contains(REMOVE_ADS)) {
                        SharedPreferencesUtil.setAppPurchased(context, true)
                        handlePurchase(purchase)
                    }
                }
                // Sent after the loop whether or not anything matched, so every successful query
                // produces a broadcast.
                sendBroadcast()
            } else {
                Log.e("devlog", "Failed to query in-app purchases: ${billingResult.responseCode}, message: ${billingResult.debugMessage}")
            }
        }
        val subsParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(subsParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases.forEach { purchase ->
                    if (purchase.products.contains(MONTHLY_SUBSCRIPTION) || purchase.products.contains(YEARLY_SUBSCRIPTION)) {
                        SharedPreferencesUtil.setAppPurchased(context, true)
                        handlePurchase(purchase)
                    }
                }
                sendBroadcast()
            } else {
                Log.e("devlog", "Failed to query subscriptions: ${billingResult.responseCode}, message: ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * States other than PURCHASED and PENDING are ignored, and a pending purchase gets no flag,
     * dialog or acknowledgement from this call.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.d("devlog", "Handling purchase for products: ${purchase.products}")
            SharedPreferencesUtil.setAppPurchased(context, true)
            val bundle = Bundle().apply {
                putString("status", "purchaseSucceeded")
                putString("product", purchase.products.joinToString())
            }
            Analytics.logEvent("Subscribe", bundle)
            showSuccessDialog(context)
            sendBroadcast()
            // Only unacknowledged purchases are acknowledged, so repeated restores don't resend
            // it; the flag, analytics, dialog and broadcast above still run every time.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(params) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.d("devlog", "Purchase acknowledged for ${purchase.products}")
                    } else {
                        Log.e("devlog", "Failed to acknowledge purchase: ${billingResult.responseCode}, message: ${billingResult.debugMessage}")
                    }
                }
            }
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.d("devlog", "Purchase is pending for ${purchase.products}")
        }
    }

    /**
     * The button dismisses the dialog and recreates the activity so the screen is rebuilt in the
     * purchased state; this needs context to be an Activity.
     */
    private fun showSuccessDialog(context: Context) {
        AlertDialog.Builder(context).apply {
            setMessage(context.getString(R.string.download_successful))
            setNeutralButton(context.getString(R.string.done)) { dialog, _ ->
                dialog.dismiss()
                (context as Activity).recreate()
            }
        }.show()
    }

    /**
     * Sends a broadcast with a fixed action and no extras, so receivers learn only that the state
     * may have changed.
     */
    private fun sendBroadcast() {
        val intent = Intent("com.jaltevik.headsup.removeAds")
        context.sendBroadcast(intent)
    }

    /**
     * Answers from Utilities rather than from the billing client.
     */
    fun isPurchased() = Utilities.isAppPurchased(context)

    companion object {
        // These IDs drive both the product-detail queries and the matching of owned purchases in
        // queryPurchases.
        const val REMOVE_ADS = "com.jaltevik.headsup.removeads"
        const val MONTHLY_SUBSCRIPTION = "headsup.subscription.monthly"
        const val YEARLY_SUBSCRIPTION = "headsup.subscription.yearly"
    }
}
