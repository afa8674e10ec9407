/*
 * Product kinds used as keys for billing product details.
 */
package com.jaltevik.headsup.utils.views

enum class SubscriptionType {
    MONTHLY, YEARLY, ALWAYS
}
