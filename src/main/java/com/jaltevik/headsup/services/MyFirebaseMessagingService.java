/*
 * Shows each incoming push message that carries a notification payload as a high-importance system
 * notification, using the message's title and body. The channel is created on every message before
 * the notification is built. The notification is posted only when PermissionHandler reports that
 * notification permission is granted.
 */
package com.jaltevik.headsup.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaltevik.headsup.R;
import com.jaltevik.headsup.utils.PermissionHandler;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification to show.
        if (remoteMessage.getNotification() == null) return;
        String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();
        // Re-creating a channel with the same id and the same values does nothing, so creating it
        // on each message is harmless.
        final String CHANNEL_ID = "HEADS_UP_NOTIFICATION";
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Heads Up Notification",
                NotificationManager.IMPORTANCE_HIGH
        );
        NotificationManagerCompat.from(this).createNotificationChannel(channel);
        Notification.Builder notification = new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);
        // Without permission the method returns before posting, and the superclass handler is not
        // called either.
        if (!PermissionHandler.INSTANCE.hasNotificationPermission(this)) return;
        // The fixed id 1 means each new message replaces any notification still showing from an
        // earlier one.
        NotificationManagerCompat.from(this).notify(1, notification.build());
        super.onMessageReceived(remoteMessage);
    }
}
