/*
 * Holds one FirebaseAnalytics instance and forwards named events with their bundles to it.
 */
package com.jaltevik.rommonutils.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun initFireBaseAnalytics(context: Context) {
        // Calling this again replaces the held instance with the one returned for this context.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    // Events logged before initFireBaseAnalytics are dropped.
    fun logEvent(name: String, bundle: Bundle) {
        firebaseAnalytics?.logEvent(name, bundle)
    }
}
