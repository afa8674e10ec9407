/*
 * Receives Firebase Cloud Messaging messages and turns those with a notification part into a local
 * notification that opens SplashActivity. onMessageReceived reads an action type and target from
 * the data payload into instance fields. sendNotification then reads those fields to put url,
 * appID and type extras on the launch intent before handing off to NotificationBuilder. The fields
 * are the state the two methods share, so sendNotification must run after the parsing for the same
 * message.
 */
package com.jaltevik.headsup.fcm

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jaltevik.headsup.ui.splash.SplashActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {


    /**
     * These fields stay on the instance between messages; each message sets all three afresh.
     */
    private var url: String = ""
    private var type: String = ""
    private var appID: String = ""

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("dev_user", "onMessageReceived:xzxc ${remoteMessage.data}")
        // Handle data payload of FCM messages.
        type = remoteMessage.data["Type"] ?: ""
        appID = remoteMessage.data["appID"] ?: ""
        url = ""
        // Keys are checked in a fixed order and the first match wins: link, pushToImage,
        // pushToVideo, pushToRate, RateInApp, pushToFeedback, then pushToShare. A payload with
        // both link and pushToShare becomes type url.
        if (remoteMessage.data.isNotEmpty()) {
            if (remoteMessage.data.keys.contains("link")) {
                type = "url"
                url = remoteMessage.data["link"].toString()
            } else if (remoteMessage.data.keys.contains("pushToImage")) {
                type = "image"
                url = remoteMessage.data["pushToImage"].toString()
            } else if (remoteMessage.data.containsKey("pushToVideo")) {
                type = "video"
                url = remoteMessage.data["pushToVideo"].toString()
            } else if (remoteMessage.data.keys.contains("pushToRate")) {
                type = "push_rate"
                url = remoteMessage.data["pushToRate"].toString()
            } else if (remoteMessage.data.keys.contains("RateInApp")) {
                type = "rate_in"
                url = remoteMessage.data["RateInApp"].toString()
            } else if (remoteMessage.data.keys.contains("pushToFeedback")) {
                type = "feedback"
                url = remoteMessage.data["pushToFeedback"].toString()
            }else if (remoteMessage.data.keys.contains("pushToShare")) {
                type = "share"
                url = remoteMessage.data["pushToShare"].toString()
            } else {
                url = ""
            }
        }
        Log.d(
            "tabi_notification",
            "onMessageReceived: url $url   Type = $type"
        )

        // Data-only messages stop after parsing; a notification is built only when the message
        // carries a notification part.
        remoteMessage.notification?.let {

            val title = remoteMessage.notification?.title
            val message = remoteMessage.notification?.body

            sendNotification(title, message, remoteMessage)
        }

    }


    /**
     * The new token is only logged here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("newToken", token)

    }


    private fun sendNotification(
        title: String?,
        message: String?,
        remoteMessage: RemoteMessage
    ) {

        val notificationIntent = Intent(this, SplashActivity::class.java)

        // A non-empty url means an action key matched, so the chosen action and its target travel
        // to SplashActivity as extras.
        if (url.isNotEmpty()) {

            notificationIntent.putExtra("url", url)
            notificationIntent.putExtra("appID", appID)
            notificationIntent.putExtra("type", type)
        } else {
            // Re-runs the same key scan on the payload and updates the fields; the intent built
            // above gets no extras in this branch.
            val data = remoteMessage.data
            Log.e("dev_user", "sendNotification: $data")

            // check which action key the notification contains
            if (data.keys.contains("link")) {
                type = "url"
                url = data["link"].toString()
            } else if (data.keys.contains("pushToImage")) {
                type = "image"
                url = data["pushToImage"].toString()
            } else if (data.keys.contains("pushToVideo")) {
                type = "video"
                url = data["pushToVideo"].toString()
            } else if (data.keys.contains("pushToRate")) {
                type = "push_rate"
                url = data["pushToRate"].toString()
            } else if (data.keys.contains("RateInApp")) {
                type = "rate_in"
                url = data["RateInApp"].toString()
            } else if (remoteMessage.data.keys.contains("pushToFeedback")) {
                type = "feedback"
                url = data["pushToFeedback"].toString()
            } else if (remoteMessage.data.keys.contains("pushToShare")) {
                type = "share"
                url = data["pushToShare"].toString()
            } else {
                url = ""
            }
        }
        // If SplashActivity is already in the task, the activities above it are closed when the
        // notification opens it.
        notificationIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )

        // If the title or body is missing, nothing is shown, since the builder's setters take
        // non-null strings.
        if (title != null && message != null) {
            pushNotification(this, title, message, notificationIntent)
        }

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
