// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing). Only tests make one, to
// put in BillingClient.OWNED_FOR_TESTS.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import java.util.List;

public final class Purchase {
    final String productType;
    private final String productId;
    private final int purchaseState;
    boolean acknowledged;

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public Purchase(String productType, String productId, int purchaseState, boolean acknowledged) {
        this.productType = productType;
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    @NonNull
    public List<String> getProducts() {
        return List.of(productId);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    @NonNull
    public String getPurchaseToken() {
        // A token derived from the product id, unlike Play Billing, whose token the store issues.
        return "token-" + productId;
    }
}
