// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient:billing); the
// stand-in never calls it, as no purchase flow starts.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases);
}
