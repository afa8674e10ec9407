// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing): it connects at once,
// lists no products and launches no purchase (ITEM_UNAVAILABLE), so the app stays unpaid. Every answer
// comes on the main looper.
// Test hook: queryPurchasesAsync answers with the purchases of the asked type in OWNED_FOR_TESTS. Only test
// code may add to it (main code never does), e.g.
// BillingClient.OWNED_FOR_TESTS.add(new Purchase(BillingClient.ProductType.INAPP, "com.jaltevik.headsup.removeads", Purchase.PurchaseState.PURCHASED, true)).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    public static final List<Purchase> OWNED_FOR_TESTS = new CopyOnWriteArrayList<>();
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
    private boolean ready;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchases);
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> productDetails);
    }

    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(@NonNull BillingResult result);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Drops the listener, so no purchase update ever reaches the app; real Play Billing calls
         * it after each purchase flow.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a listener, whereas real Play Billing's build throws
         * IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient();
        }
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void startConnection(BillingClientStateListener listener) {
        onMain(() -> {
            ready = true;
            listener.onBillingSetupFinished(OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Answers even when not connected; real Play Billing returns SERVICE_DISCONNECTED until
     * startConnection has finished.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase p : OWNED_FOR_TESTS) if (p.productType.equals(params.productType)) owned.add(p);
        onMain(() -> listener.onQueryPurchasesResponse(OK, owned));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        onMain(() -> listener.onProductDetailsResponse(OK, Collections.emptyList()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase p : OWNED_FOR_TESTS) if (p.getPurchaseToken().equals(params.purchaseToken)) p.acknowledged = true;
        onMain(() -> listener.onAcknowledgePurchaseResponse(OK));
    }
}
