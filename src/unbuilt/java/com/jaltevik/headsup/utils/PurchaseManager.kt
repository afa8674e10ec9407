/*
 * Keeps track of whether the ad-free in-app product is owned, using Play Billing, and stores the
 * answer as "app_purchased" in the private "app" SharedPreferences. Building the object creates
 * the client and starts connecting. A successful setup queries product details, which then queries
 * owned purchases. Results that show ownership write the flag and send the "removeAds" broadcast
 * so receivers can react. Purchases started with buyProduct come back through onPurchasesUpdated.
 * isPurchased only reads the stored flag, so it reflects the last completed query.
 */
package com.jaltevik.headsup.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.jaltevik.headsup.R

class PurchaseManager(private val context: Context) : PurchasesUpdatedListener,
    BillingClientStateListener {
    private lateinit var billingClient: BillingClient
    /**
     * Replaced as a whole on each successful product query and empty until then, so callers must
     * check it before passing an entry to buyProduct.
     */
    val skuDetailList = mutableListOf<SkuDetails>()
    /**
     * True only between an OK setup result and the next disconnect; queryPurchases does nothing
     * while it is false.
     */
    private var isBillingSetup: Boolean = false


    init {
        // setListener(this) sends every purchase result to onPurchasesUpdated; the client must
        // exist before startBillingConnection runs.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this) // Register the PurchasesUpdatedListener
            .enablePendingPurchases()
            .build()
        startBillingConnection()
    }

    private fun startBillingConnection() {
        billingClient.startConnection(this)
    }

    /**
     * Each disconnect clears the setup flag and starts exactly one new connection attempt, with no
     * delay.
     */
    override fun onBillingServiceDisconnected() {
        isBillingSetup = false
        startBillingConnection()
    }

    /**
     * Only an OK setup starts the product and purchase query chain; a failed setup is just logged
     * and leaves the flag false.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d("tabi_tags", "Billing service setup finished")
            isBillingSetup = true
            queryAvailableProducts()
        } else {
            isBillingSetup = false
            Log.e("tabi_tags", "Billing setup failed with response code: ${billingResult.responseCode}")
        }
    }

    /**
     * An OK result with a null purchases list matches none of the first three branches, so it
     * falls through to the last branch and is logged as a failure with code 0.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { purchase ->
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // User canceled the purchase flow
            Log.d("tabi_tags", "User canceled the purchase flow.")
            val sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
            sharedPreferences.edit()
                .putBoolean("app_purchased", false)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d("tabi_tags", "User ITEM_ALREADY_OWNED.")
            val sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
            sharedPreferences.edit()
                .putBoolean("app_purchased", true).apply()
            sendBroadcast()

        } else {
            // Handle any other error codes
            Log.e("tabi_tags", "Purchase failed with response code: ${billingResult.responseCode}")
            val sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
            sharedPreferences.edit()
                .putBoolean("app_purchased", false)
        }
    }

    /**
     * Asks for details of the single INAPP product Utilities.AD_FREE; the callback runs later, off
     * this call.
     */
    fun queryAvailableProducts() {
        val productIds = listOf(Utilities.AD_FREE)
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(productIds)
            .setType(BillingClient.SkuType.INAPP)
            .build()

        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // Clearing before adding keeps repeated setups from piling up duplicate entries.
                skuDetailList.clear()
                skuDetailList.addAll(skuDetailsList)

                skuDetailsList.forEach { skuDetails ->
                    Log.d("tabi_tags", "Product available: $skuDetails")
                }
                // Chaining here means every successful setup also refreshes the stored ownership
                // flag.
                queryPurchases()
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                val sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                    .putBoolean("app_purchased", true).apply()
                sendBroadcast()

                queryPurchases()
            } else {
                Log.e("tabi_tags", "Failed to query available products: ${billingResult.responseCode}")
            }
        }
    }

    /**
     * Returns at once; the outcome arrives later through onPurchasesUpdated, not as a return
     * value.
     */
    fun buyProduct(activity: Activity, skuDetails: SkuDetails) {
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)
    }
    fun queryPurchases() {
        // Guards against running before onBillingSetupFinished has reported OK.
        if (!isBillingSetup) {
            Log.e("tabi_tags", "Cannot query purchases, billing client not set up yet")
            return
        }

        // The query below returns every INAPP purchase, so this list is what narrows the results
        // to the ad-free product.
        val productIds = mutableListOf<String>()
            productIds += Utilities.AD_FREE

        val queryPurchasesParam = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        // Counts only PURCHASED entries whose skus include the ad-free id; for example, a PENDING
        // ad-free purchase leaves ownedPurchases empty and the flag false.
        billingClient.queryPurchasesAsync(queryPurchasesParam) { billingResult, purchasesList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Handle successful result
                val ownedPurchases = purchasesList.filter { purchase ->
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                        purchase.skus.any { it in productIds }
                }
                Log.d("tabi_tags","User purchase item. "+ ownedPurchases.size)
                // Both branches write the flag, so a purchase that no longer shows up resets it to
                // false.
                if (ownedPurchases.isNotEmpty()) {
                    val sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                        .putBoolean("app_purchased", true).apply()

                }else{
                    val sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                        .putBoolean("app_purchased", false).apply()

                }
                // Sent on every OK result, owned or not, so receivers should call isPurchased
                // instead of assuming ads were removed.
                sendBroadcast()
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // Item already owned, handle accordingly
                val sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                    .putBoolean("app_purchased", true).apply()
                sendBroadcast()
                    Log.d("tabi_tags","User ITEM_ALREADY_OWNED.")

            }
        }
    }

    /**
     * Acts only on PURCHASED entries. Unacknowledged ones are acknowledged first, and
     * restorePurchase runs only after an OK acknowledgement; a non-OK result leads to no further
     * action. This method neither writes the flag nor broadcasts.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Handle successful purchase
                        Log.d("tabi_tags", "Purchase acknowledged.")
                        restorePurchase(purchase)
                    }
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                // Handle pending purchase
                Log.d("tabi_tags", "Purchase is pending.")
            } else {
                // Purchase already acknowledged
                restorePurchase(purchase)
            }
        }
    }

    /**
     * The button's cast needs an Activity context; any other Context would throw a
     * ClassCastException when it is tapped.
     */
    private fun showSuccessDialog(context: Context) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setMessage(context.getString(R.string.download_successful))
                .setNeutralButton(context.getString(R.string.done)) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    (context as Activity).recreate() // Recreate the activity
                }
                .show()

    }
    private fun sendBroadcast() {
        // Carries no extras; receivers learn the new state only by reading the stored flag.
        val intent = Intent("com.jaltevik.headsup.removeAds")
        context.sendBroadcast(intent)
    }
    /**
     * Returns false until some query has written the flag, for example on first launch before
     * billing setup completes.
     */
    fun isPurchased(): Boolean {
            val sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("app_purchased", false)

    }
    private fun restorePurchase(purchase: Purchase) {
        // Only logs when the purchase contains the placeholder product id
        if (purchase.skus.contains("your_product_id")) {
            Log.d("tabi_tags", "Restoring purchase for product_id")
        }
    }


}
