/*
 * Checks, on Robolectric, what the categories screen does at start-up: the update dialog that a
 * server config or handleConfig opens, the screen each push extra opens, notifications from a push
 * message and from a fired reminder alarm, the notification permission request and the network
 * callback's lifetime. Every screen comes from ScreenTest's launch or follow, which run the
 * launcher activity before the categories screen. Each assertion reads Robolectric shadows of
 * dialogs, started intents, notifications, alarms or connectivity.
 */
package com.jaltevik.headsup.ui.categories

import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.jaltevik.headsup.HostSetup
import com.jaltevik.headsup.R
import com.jaltevik.headsup.fcm.MyFirebaseMessagingService
import com.jaltevik.headsup.network.DecryptedConfig
import com.jaltevik.headsup.network.ForceUpdate
import com.jaltevik.headsup.ui.splash.SplashActivity
import com.jaltevik.headsup.utils.views.ReportFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class CategoriesStartupTest : ScreenTest() {
    /**
     * Target of the link, video and share pushes; tests compare the started intent's data or
     * shared text with it.
     */
    private val page = "https://example.org/page"
    /**
     * A getter, so each read lists the notifications posted up to that moment rather than a
     * snapshot taken at construction.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Gives the most recent shown dialog that is still showing and holds the download button, or
     * null while there is none; other shown dialogs are skipped.
     */
    private fun forceUpdate(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnDownload) != null }

    @Test
    fun serverConfigNewerThanTheAppShowsForceUpdateToTheStore() {
        val screen = launch()
        // No config is passed here, so start-up itself must open the dialog; waitFor idles the
        // looper until it appears, failing after ten seconds.
        waitFor { forceUpdate() != null }
        val dialog = forceUpdate()!!
        assertTrue(shadowOf(dialog).isCancelable)
        // The click must start an intent whose data is exactly this package's store page.
        dialog.findViewById<View>(R.id.btnDownload).performClick()
        assertEquals(store, started(screen)!!.dataString)
    }

    @Test
    fun configNotNewerShowsNothingAndANonDismissableUpdateStays() {
        val screen = launch()
        // Count of dialogs shown so far; if the count is unchanged after the first config, that
        // config opened no dialog.
        val shown = ShadowDialog.getShownDialogs().size
        screen.handleConfig(DecryptedConfig(ForceUpdate("1", "1.0", true, "26")))
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        // These values must open a dialog that has the download button but is not cancelable, so a
        // back press leaves it showing.
        screen.handleConfig(DecryptedConfig(ForceUpdate("3", "1.2", false, "26")))
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog.findViewById<View>(R.id.btnDownload))
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun everyPushTypeOpensItsTarget() {
        // Each launch runs the launcher activity again, so one test covers every push key with a
        // fresh categories screen.
        assertEquals(page, started(launch("link" to page))!!.dataString)
        // The image URL points at HostSetup's server, and a drawable arriving shows the picture
        // was fetched; waitFor gives the download time to finish.
        val image = launch("pushToImage" to HostSetup.server().baseUrl() + "posters/x.png").binding.expandedImage
        assertEquals(View.VISIBLE, image.visibility)
        waitFor { image.drawable != null }
        assertEquals(page, started(launch("pushToVideo" to page))!!.dataString)
        assertEquals(store, started(launch("pushToRate" to "1"))!!.dataString)
        assertNotNull(launch("RateInApp" to "1").supportFragmentManager.findFragmentByTag("rate"))
        assertTrue(launch("pushToFeedback" to "1").supportFragmentManager.findFragmentById(R.id.container) is ReportFragment)
        // Sharing must come as a chooser whose wrapped intent carries the page as EXTRA_TEXT.
        val share = started(launch("pushToShare" to page))!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(page, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pushMessageNotificationTapOpensItsTargetThroughTheSplash() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The second argument ends up as the notification title, which the later lookup by
        // EXTRA_TITLE relies on; single() throws unless exactly one notification is posted.
        service.onMessageReceived(RemoteMessage(mapOf("pushToVideo" to page), "فيديو جديد", "شاهد"))
        // The tapped PendingIntent's saved intent is replayed through follow, so the splash runs
        // before the categories screen opens the video page.
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(page, started(follow(tap))!!.dataString)
        // a later notification with no data opens no target
        service.onMessageReceived(RemoteMessage(mapOf(), "تذكير", "العب"))
        // Found by title because two notifications are now posted; its intent must carry no url
        // extra.
        assertNull(shadowOf(notifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "تذكير" }.contentIntent).savedIntent.getStringExtra("url"))
    }

    @Test
    fun remindersAreScheduledOnceAndAFiredOneNotifiesToTheSplash() {
        launch()
        launch()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Two launches must still leave twelve alarms, not twice as many.
        assertEquals(12, alarms.scheduledAlarms.size)
        val alarm = alarms.scheduledAlarms[0]
        // The reminder text carried by the alarm's intent, to be matched with the notification's
        // text once the alarm fires.
        val text = shadowOf(alarm.operation).savedIntent.getStringExtra("text")
        alarms.fireAlarm(alarm)
        // Idling lets the main looper run the work the fired alarm started before the notification
        // is read.
        idle()
        val note = notifications.single()
        assertEquals(text, note.extras.getString(Notification.EXTRA_TEXT))
        // Tapping the reminder must open SplashActivity rather than the categories screen
        // directly.
        assertEquals(SplashActivity::class.java.name, shadowOf(note.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun startupAsksNotificationPermissionAndHoldsTheNetworkCallbackWhileOpen() {
        // Denied before launch so that the screen asks for POST_NOTIFICATIONS; awaitStartup grants
        // it for the other tests.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = launch()
        val permission = Manifest.permission.POST_NOTIFICATIONS
        assertArrayEquals(arrayOf(permission), shadowOf(screen).lastRequestedPermission.requestedPermissions)
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Exactly one CategoriesNetworkCallback may be registered while the screen is open.
        val callback = network.networkCallbacks.filterIsInstance<CategoriesNetworkCallback>().single()
        // A fake network with id 1 goes through the callback to run its handler; nothing is
        // asserted about what the handler does.
        callback.onAvailable(ShadowNetwork.newInstance(1))
        // controller holds the categories screen that launch opened last; destroying it must
        // unregister the callback.
        controller.destroy()
        assertTrue(network.networkCallbacks.none { it is CategoriesNetworkCallback })
    }
}
