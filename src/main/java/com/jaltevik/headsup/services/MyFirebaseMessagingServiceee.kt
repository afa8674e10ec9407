/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens
 * SplashActivity. onMessageReceived picks a type and link from the first present key among link,
 * pushToImage, pushToVideo, pushToRate and RateInApp, and stores them with appID in instance
 * fields. sendNotification then reads those fields to fill the launch intent, so it depends on
 * onMessageReceived having set them first. Only messages that carry a notification payload produce
 * a notification. Data-only messages just update the fields and log. New registration tokens are
 * only logged.
 */
package com.jaltevik.headsup.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jaltevik.headsup.R
import com.jaltevik.headsup.ui.splash.SplashActivity

/**
 * Fields persist on the service instance between messages; each message sets all three afresh.
 */
class MyFirebaseMessagingServiceee : FirebaseMessagingService() {
    private var appID = ""
    private var url = ""
    private var type = ""

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // This method is called whenever a message is received.
        type = remoteMessage.data["Type"] ?: ""
        // type starts as the Type value or empty, and keeps that value unless one of the link keys
        // below overrides it.
        appID = remoteMessage.data["appID"] ?: ""
        url = ""

        var link = ""
        // url is reassigned only when data is non-empty. With an empty payload it stays empty.
        if (remoteMessage.data.isNotEmpty()) {
            // The order of the checks sets the priority, so a payload holding both link and
            // pushToImage yields type url with the link value.
            if (remoteMessage.data.keys.contains("link")) {
                type = "url"
                link = remoteMessage.data["link"].toString()
            } else if (remoteMessage.data.keys.contains("pushToImage")) {
                type = "image"
                link = remoteMessage.data["pushToImage"].toString()
            } else if (remoteMessage.data.containsKey("pushToVideo")) {
                type = "video"
                link = remoteMessage.data["pushToVideo"].toString()
            } else if (remoteMessage.data.keys.contains("pushToRate")) {
                type = "push_rate"
                link = remoteMessage.data["pushToRate"].toString()
            } else if (remoteMessage.data.keys.contains("RateInApp")) {
                type = "rate_in"
                link = remoteMessage.data["RateInApp"].toString()
            }
            // If data is non-empty but holds none of the five keys, link is still empty, so url is
            // cleared and type keeps the Type value.
            url = link
        }
        Log.d("tabi_notification", "onMessageReceived: url " + url + "   Type = " + type)

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            sendNotification(
                remoteMessage.notification?.title, remoteMessage.notification
                    ?.body, remoteMessage
            )
        }
    }

    /**
     * Called when Firebase issues a new registration token; here the token is passed to the
     * superclass and logged, nothing else.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Log.d(
            "newToken",
            token
        )
    }

    /**
     * Builds and posts the notification from the url, appID and type fields that onMessageReceived
     * has just set.
     */
    private fun sendNotification(title: String?, messageBody: String?, remoteMessage: RemoteMessage) {
        val intent = Intent(this@MyFirebaseMessagingServiceee, SplashActivity::class.java)
        // Extras are attached only when onMessageReceived found a link, so SplashActivity receives
        // url, appID and type together or none of them.
        if (url.isNotEmpty()) {
            intent.putExtra("url", url)
            intent.putExtra("appID", appID)
            intent.putExtra("type", type)
        } else {
            if (remoteMessage.data.keys.contains("link")) {
                type = "url"
                url = remoteMessage.data["link"].toString()
            } else if (remoteMessage.data.keys.contains("pushToImage")) {
                type = "image"
                url = remoteMessage.data["pushToImage"].toString()
            } else if (remoteMessage.data.keys.contains("pushToVideo")) {
                type = "video"
                url = remoteMessage.data["pushToVideo"].toString()
            } else if (remoteMessage.data.keys.contains("pushToRate")) {
                type = "push_rate"
                url = remoteMessage.data["pushToRate"].toString()
            } else if (remoteMessage.data.keys.contains("RateInApp")) {
                type = "rate_in"
                url = remoteMessage.data["RateInApp"].toString()
            } else {
                url = ""
            }
        }
        // If SplashActivity is already in the task, the activities above it are cleared and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 is shared by every notification, so FLAG_UPDATE_CURRENT puts this
        // message's extras in it. FLAG_IMMUTABLE is required when targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel id here must match the one registered below, or the notification has no
        // channel on Android 8 and later.
        val notificationBuilder = NotificationCompat.Builder(this, "MyChannelId")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "MyChannelId", "Channel Name",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // Registering an existing channel id again does not change its importance, so the
            // settings above only take effect on first creation.
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 0 makes each new notification replace the previous one rather than stack.
        notificationManager.notify(/*ID of notification*/0, notificationBuilder.build())
    }

}
