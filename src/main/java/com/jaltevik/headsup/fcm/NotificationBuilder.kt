/*
 * Builds and posts a high-priority notification on a single channel. A Builder collects a context,
 * a tap intent, a title and a body through chained calls. show then creates the channel, builds
 * the notification and posts it under an id taken from a counter in SharedPreferences. withContext
 * must come before withPendingIntent and show, because both use the context and the lazily
 * computed id.
 */
package com.jaltevik.headsup.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.jaltevik.headsup.R

object NotificationBuilder {

    class Builder {
        // Static
        companion object {
            /**
             * Every notification uses this one channel ID, so registering it again does not create
             * a second channel.
             */
            const val NOTIFICATION_CHANNEL_ID = "romman_heads_up_app"
            const val NOTIFICATION_CHANNEL_NAME = "Heads Up Notifications"
            const val NOTIFICATION_CHANNEL_DESC = "Heads Up Notification Channel"
        }

        // Builder Pattern
        // Computed on first use, once the context has been supplied
        private val notificationId by lazy {
            // If the id is first read before withContext is called, context is null and the id
            // stays 0 for this builder.
            generateNotificationId(context)
        }
        private var context: Context? = null
        private lateinit var notificationBuilder: NotificationCompat.Builder
        private lateinit var notificationManager: NotificationManager
        private var pendingIntent: PendingIntent? = null
        private var largeIcon: String = ""
        private var title: String? = null
        private var content: String? = null

        // Builder Methods
        fun withContext(context: Context): Builder {
            this.context = context
            return this
        }

        /**
         * A null intent leaves pendingIntent null, so tapping the notification opens nothing.
         * Using the notification id as the request code gives each notification its own
         * PendingIntent instead of overwriting an earlier one's extras.
         */
        fun withPendingIntent(intent: Intent?): Builder {
            if (intent != null) {
                this.pendingIntent = PendingIntent.getActivity(
                    context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE.or(
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            return this
        }

        fun withTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun withContentText(content: String): Builder {
            this.content = content
            return this
        }

        fun withLargeIcon(icon: String): Builder {
            this.largeIcon = icon
            return this
        }

        /**
         * For example, a stored 4 gives 5, which is saved and returned. apply writes
         * asynchronously, and each builder advances the counter once.
         */
        private fun generateNotificationId(context: Context?): Int {
            if (context == null) return 0

            val prefs = context.getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)
            val lastId = prefs.getInt("last_notification_id", 0)
            val newId = lastId + 1

            prefs.edit().putInt("last_notification_id", newId).apply()

            return newId
        }


        // Helper Methods
        private fun createNotificationChannel(): NotificationChannel {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = NOTIFICATION_CHANNEL_DESC
                enableLights(true)
                enableVibration(true)
            }
            return notificationChannel
        }


        // Show Method
        fun show(): NotificationCompat.Builder {
            // Without a context nothing is posted, and the return below then reads a lateinit that
            // was never set, which throws.
            context?.let {
                notificationManager =
                    it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


                // A null title or content falls back to the app name; an empty string is kept as
                // it is.
                notificationBuilder =
                    NotificationCompat.Builder(it, NOTIFICATION_CHANNEL_ID).setSmallIcon(
                            R.drawable.header
                        ).setContentTitle(title ?: it.getString(R.string.app_name))
                        .setContentText(
                            content ?: it.getString(R.string.app_name)
                        ).setWhen(System.currentTimeMillis()).setOnlyAlertOnce(false).setPriority(
                            NotificationCompat.PRIORITY_HIGH
                        ).setAutoCancel(true).setOngoing(false)

                notificationBuilder.setContentIntent(pendingIntent)

                notificationBuilder.setSmallIcon(
                    R.drawable.header
                )
                // The channel is registered before notify so that it exists when the notification
                // is posted.
                notificationManager.createNotificationChannel(createNotificationChannel())

                // Because each builder has its own id, a new notification appears alongside
                // earlier ones instead of replacing them.
                notificationManager.notify(
                    notificationId,
                    notificationBuilder.build()
                )
            }
            return notificationBuilder
        }
    }

}
