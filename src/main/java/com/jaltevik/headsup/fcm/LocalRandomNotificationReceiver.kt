/*
 * Turns an alarm broadcast into a visible notification. onReceive reads the scheduled message,
 * showNotification builds an intent to SplashActivity, and pushNotification hands the title, body
 * and that intent to NotificationBuilder, which posts it.
 */
package com.jaltevik.headsup.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.jaltevik.headsup.ui.splash.SplashActivity

class LocalRandomNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Falls back to a fixed line when the broadcast has no text extra.
        val jokeText = intent.getStringExtra("text") ?: "No joke available"
        Log.e("LOCAL_NOTI", "LocalNotificationReceiver: $jokeText")
        // The empty title is not null, so NotificationBuilder's app-name fallback for a missing
        // title does not apply.
        showNotification(context, "", jokeText)
    }

    private fun showNotification(context: Context, title: String, body: String) {
        val notificationIntent = Intent(context, SplashActivity::class.java)
        pushNotification(context, title, body, notificationIntent)

    }

    private fun pushNotification(
        context: Context, title: String, body: String, intent: Intent
    ) {
        Log.e("LOCAL_NOTI", "eeeeeeeeeeeeeee: $body")
        NotificationBuilder.Builder().withContext(context).withPendingIntent(intent)
            .withTitle(title).withContentText(body)
            .show()

    }
}
