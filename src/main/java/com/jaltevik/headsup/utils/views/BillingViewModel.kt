/*
 * Loads Play Billing product details for two subscriptions and one one-time product and publishes
 * them through a StateFlow keyed by SubscriptionType. A caller passes a BillingClient to
 * queryProductDetails. If the client is not ready, it connects first. A coroutine in
 * viewModelScope then runs fetchProductDetails, which sends a SUBS query and then an INAPP query
 * in sequence and publishes the combined map once both return. purchaseSuccess is a separate flag
 * exposed read-only beside its mutable backing flow.
 */
package com.jaltevik.headsup.utils.views

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.jaltevik.headsup.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BillingViewModel : BaseViewModel() {
    val _purchaseSuccess = MutableStateFlow(false)
    val purchaseSuccess: StateFlow<Boolean> = _purchaseSuccess


    /**
     * MONTHLY and YEARLY IDs are queried as subscriptions, and ALWAYS as a one-time in-app
     * product.
     */
    private val productIds = mapOf(
        SubscriptionType.MONTHLY to "headsup.subscription.monthly",
        SubscriptionType.YEARLY to "headsup.subscription.yearly",
        SubscriptionType.ALWAYS to "com.jaltevik.headsup.removeads"
    )
    private val _productDetails = MutableStateFlow<Map<SubscriptionType, ProductDetails>>(emptyMap())
    val productDetails: StateFlow<Map<SubscriptionType, ProductDetails>> = _productDetails

    /**
     * When the client is not connected, the fetch runs only after setup reports OK; any other
     * response code leaves productDetails unchanged. On disconnect the listener restarts the
     * connection by passing itself again.
     */
    fun queryProductDetails(billingClient: BillingClient) {
        if (!billingClient.isReady) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        viewModelScope.launch {
                            fetchProductDetails(billingClient)
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    billingClient.startConnection(this)
                }
            })
        } else {
            viewModelScope.launch {
                fetchProductDetails(billingClient)
            }
        }
    }

    /**
     * Builds a fresh map each time. A product the store does not return is simply absent from the
     * map, not mapped to null.
     */
    private suspend fun fetchProductDetails(billingClient: BillingClient) {
        val detailsMap = mutableMapOf<SubscriptionType, ProductDetails>()

        // Query Subscription Products
        val subProductList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productIds[SubscriptionType.MONTHLY] ?: return)
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productIds[SubscriptionType.YEARLY] ?: return)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val subQueryParams = QueryProductDetailsParams.newBuilder().setProductList(subProductList).build()
        val subProductDetailsResult = billingClient.queryProductDetails(subQueryParams)

        // productDetailsList can be null, for example after a failed query. In that case no
        // subscription entries are added, but the one-time query still runs.
        subProductDetailsResult.productDetailsList?.forEach { details ->
            when (details.productId) {
                // Each result is matched by its productId, so "headsup.subscription.yearly" is
                // stored under YEARLY; other IDs are ignored.
                productIds[SubscriptionType.MONTHLY] -> detailsMap[SubscriptionType.MONTHLY] = details
                productIds[SubscriptionType.YEARLY] -> detailsMap[SubscriptionType.YEARLY] = details
            }
        }

        // Query One-Time Purchase Product
        val inAppProductList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productIds[SubscriptionType.ALWAYS] ?: return)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )

        val inAppQueryParams = QueryProductDetailsParams.newBuilder().setProductList(inAppProductList).build()
        val inAppProductDetailsResult = billingClient.queryProductDetails(inAppQueryParams)

        inAppProductDetailsResult.productDetailsList?.forEach { details ->
            if (details.productId == productIds[SubscriptionType.ALWAYS]) {
                detailsMap[SubscriptionType.ALWAYS] = details
            }
        }

        Log.e("dfsfdss", "fetchProductDetails: $detailsMap", )

        // Replacing the whole map emits once per fetch, so collectors never see it between the two
        // queries.
        _productDetails.value = detailsMap
    }

}
