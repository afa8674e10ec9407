/*
 * Initializes Firebase, analytics and mobile ads at startup, stores a random user id on first
 * launch, loads remote categories and config in the background, and checks Google Play Billing for
 * purchases. The billing check builds a BillingClient when first needed, connects it, and then
 * queries subscriptions and in-app purchases one after the other. Only after the second query
 * returns is the combined result written through SharedPreferencesUtil. Ad loading reads a
 * purchased flag through Utilities when the ads SDK finishes initializing.
 */
package com.jaltevik.headsup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.jaltevik.headsup.managers.ads.AdsManager
import com.jaltevik.headsup.utils.Utilities
import com.jaltevik.headsup.utils.remote.CategoryDataUtil
import com.jaltevik.headsup.utils.remote.ConfigUtil
import com.jaltevik.headsup.utils.sharedPreferences.SharedPreferencesUtil
import com.jaltevik.headsup.utils.views.SubscriptionType
import com.jaltevik.rommonutils.firebase.Analytics
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HeadsUpApplication : PushApp() {

    /**
     * Built on the first call to isProductPurchased and reused after that; while it is null, the
     * safe calls in queryPurchases do nothing.
     */
    private var billingClient: BillingClient? = null

    /**
     * Maps each subscription type to its Play product id: MONTHLY and YEARLY are matched in the
     * SUBS query, and ALWAYS in the INAPP query and in the update listener.
     */
    private val productIds = mapOf(
        SubscriptionType.MONTHLY to "headsup.subscription.monthly",
        SubscriptionType.YEARLY to "headsup.subscription.yearly",
        SubscriptionType.ALWAYS to "com.jaltevik.headsup.removeads"
    )

    /**
     * Handles purchase updates from the billing client without changing any state: it logs
     * acknowledged purchases that include the ALWAYS product, user cancellations, and other errors
     * with their debug message.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {

                    if (purchase.isAcknowledged) {
                        if (purchase.products.contains(productIds[SubscriptionType.ALWAYS])) {
                            Log.e("ADS MANAGER", "Purchase acknowledged: $purchase")
                        }

                    }
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.e("ADS MANAGER", "User canceled purchase.")
            } else {
                Log.e("ADS MANAGER", "Purchase error: ${billingResult.debugMessage}")
            }
        }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        Analytics.initFireBaseAnalytics(this)
        MobileAds.initialize(this) {}

        // Runs ads initialization off the main thread; its completion callback decides whether to
        // load an interstitial.
        CoroutineScope(Dispatchers.Default).launch {
            initializeMobileAds()
        }

        // When true, a new random UUID is stored under the key "id=" in the "user_id" preferences
        // file, overwriting any id already there.
        if (isFirstLaunch()) {
            Log.d("appdev", "onCreate: IsFirstTime")
            val userId = UUID.randomUUID().toString()
            applicationContext.getSharedPreferences("user_id", Context.MODE_PRIVATE)
                .edit().putString("id=", userId).apply()
        }else{
            Log.d("appdev", "onCreate: notFirstTime")
        }

        // Both calls run in one coroutine, so config loading starts only after getCategories
        // returns.
        GlobalScope.launch {
            CategoryDataUtil.getCategories(this@HeadsUpApplication)
            ConfigUtil.getConfig(this@HeadsUpApplication)
        }
        CoroutineScope(Dispatchers.Default).launch {
            isProductPurchased()
        }
    }

    /**
     * Builds the client if needed and then starts the connection. queryPurchases runs only from
     * the setup callback and only on an OK response; any other code is just logged.
     */
    fun isProductPurchased() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        }

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                } else {
                    Log.e("ADS MANAGER", "Billing setup failed: ${billingResult.responseCode}")
                }
            }

            // Only logs the disconnect and does not reconnect, so another check needs a new call
            // to isProductPurchased.
            override fun onBillingServiceDisconnected() {
                Log.e("ADS MANAGER", "Billing service disconnected")
            }
        })
    }

    /**
     * Writes the result once, after both nested queries finish. A failed query only leaves its
     * flag false. For example, if the SUBS query fails but there is an acknowledged ALWAYS
     * purchase, the stored value is still true.
     */
    private fun queryPurchases() {

        var hasActiveSubscription = false
        var hasRemoveAds = false

        // A local function that closes over both flags, so it has to run after both queries have
        // set them.
        fun checkFinalResult() {
            val isPurchased = hasActiveSubscription || hasRemoveAds
            SharedPreferencesUtil.setAppPurchased(this, isPurchased)
            Log.d("BillingDebug", "FINAL isAppPurchased set to $isPurchased")
        }

        // Subscriptions are queried first, then in-app purchases
        val subsParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient?.queryPurchasesAsync(subsParams) { billingResult, subPurchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in subPurchases) {
                    // Counts only acknowledged purchases and stops at the first match, because one
                    // match is enough.
                    if (purchase.isAcknowledged && purchase.products.any {
                            it == productIds[SubscriptionType.MONTHLY] || it == productIds[SubscriptionType.YEARLY]
                        }) {
                        Log.e("BillingDebug", "subs: ${purchase.products}")
                        hasActiveSubscription = true
                        break
                    }
                }
            } else {
                Log.e("Billing", "Failed to query SUBS: ${billingResult.debugMessage}")
            }
            val inappParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()


            // Nested inside the SUBS callback so that the INAPP query starts only after the
            // subscription result is known, and both flags are settled before checkFinalResult.
            billingClient?.queryPurchasesAsync(inappParams) { billingResult, inAppPurchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.e("BillingDebug", "queryPurchases: $inAppPurchases")
                    for (purchase in inAppPurchases) {
                        if (purchase.isAcknowledged && purchase.products.contains(
                                productIds[SubscriptionType.ALWAYS]
                            )
                        ) {
                            Log.e("BillingDebug", "inapp: ${purchase.products}")
                            hasRemoveAds = true
                            break
                        }
                    }
                } else {
                    Log.e("Billing", "Failed to query INAPP: ${billingResult.debugMessage}")
                }

                checkFinalResult()
            }
        }
    }

    /**
     * Skips loading the interstitial when the stored purchased flag is true at the moment the
     * initialization callback runs.
     */
    private suspend fun initializeMobileAds() = withContext(Dispatchers.Default) {
        MobileAds.initialize(this@HeadsUpApplication) {
            if (!Utilities.isAppPurchased(this@HeadsUpApplication)) {
                AdsManager.loadInterstitialAd(this@HeadsUpApplication)
            }
        }
    }

    /**
     * Returns true when the "IsFirstTime" key is missing from the "headsUp" preferences.
     */
    private fun isFirstLaunch(): Boolean {
        return getSharedPreferences("headsUp", MODE_PRIVATE).getBoolean("IsFirstTime", true)
    }

    companion object {
        /**
         * Casts the activity's application, which throws ClassCastException if the app runs with a
         * different Application class.
         */
        fun get(activity: Activity): HeadsUpApplication = activity.application as HeadsUpApplication
    }
}
