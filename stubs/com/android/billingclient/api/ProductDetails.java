// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing): the members the
// price screen and the purchase flow read. The stand-in store lists none.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;

public final class ProductDetails {
    String productId;
    String productType;
    List<SubscriptionOfferDetails> subscriptionOfferDetails;
    OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    @NonNull
    public String getProductId() {
        // Fields left unset give null here despite @NonNull; Play Billing fills them from the
        // store's product data.
        return productId;
    }

    @NonNull
    public String getProductType() {
        return productType;
    }

    @Nullable
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Nullable
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        String offerToken;
        PricingPhases pricingPhases;

        @NonNull
        public String getOfferToken() {
            return offerToken;
        }

        @NonNull
        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        List<PricingPhase> pricingPhaseList;

        @NonNull
        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        String formattedPrice;

        @NonNull
        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        String formattedPrice;

        @NonNull
        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
