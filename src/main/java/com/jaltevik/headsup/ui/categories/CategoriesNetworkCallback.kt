/*
 * When a network becomes available, the callback asks Firebase Messaging for its token, but the
 * completion listener does nothing with the result.
 */
package com.jaltevik.headsup.ui.categories

import android.net.ConnectivityManager
import android.net.Network

import com.google.firebase.messaging.FirebaseMessaging

class CategoriesNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
        }
    }
}
