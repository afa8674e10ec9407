/*
 * Tests the older screens, one per test: the home grids with their database lookups and hand-off
 * to an interstitial, the permission flags in Settings, the tutorial pager and BannerView. Two
 * messaging services and CountDownTimerWithPause are covered as well. The tests share only the
 * application and an idle helper. The state they check lives in SharedPreferences, the static
 * fields of Utilities and PushApp.mInterstitialManager. Looper time is virtual, so posted work and
 * timers only move under idle.
 */
package com.jaltevik.headsup

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.messaging.RemoteMessage
import com.jaltevik.headsup.services.MyFirebaseMessagingService
import com.jaltevik.headsup.services.MyFirebaseMessagingServiceee
import com.jaltevik.headsup.utilities.CountDownTimerWithPause
import com.jaltevik.headsup.utilities.Utilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older version's home, settings, tutorial, banner, push services and timer. */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * With the default 0 only tasks already due run; a positive ms also moves the clock forward.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * An absent key reads as false, the same as a stored false.
     */
    private fun flag(name: String, key: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, false)

    @Test
    fun `home switches grids, shows a category from the database and plays it after the interstitial`() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val grid = home.findViewById<GridView>(R.id.gridview)
        // The home opens on the Arabic grid with 16 categories.
        assertEquals(16, grid.adapter.count)
        home.findViewById<View>(R.id.english_play).performClick()
        // The English button swaps in a 22-category grid on the same GridView.
        assertEquals(22, grid.adapter.count)
        grid.performItemClick(null, 13, 0)
        assertEquals(app.getString(R.string.english_des), home.findViewById<TextView>(R.id.description).text.toString())
        // Picking position 13 of the English grid loads that category's words into
        // Utilities.selected_cat_words.
        assertEquals(listOf("cat", "dog", "horse"), Utilities.selected_cat_words.take(3))
        home.onBackPressed()
        home.findViewById<View>(R.id.arabic_play).performClick()
        assertEquals(16, grid.adapter.count)
        // Position 14 of the Arabic grid opens the info panel with a bitmap background and its
        // description text.
        grid.performItemClick(null, 14, 0)
        val info = home.findViewById<View>(R.id.show_info)
        assertEquals(View.VISIBLE, info.visibility)
        assertTrue(info.background is BitmapDrawable)
        assertEquals("مهن وأعمال يقوم بها الناس.", home.findViewById<TextView>(R.id.description).text.toString())
        assertEquals(15, Utilities.selected_cat_words.size)
        // The pick fills both static lists with the same 15 words, in database order.
        assertEquals(Utilities.selected_cat_words, Utilities.words_array)
        assertEquals("طبيب", Utilities.words_array[0])

        // The interstitial must already be loaded for the start button to go through it.
        assertTrue(PushApp.mInterstitialManager.mInterstitialAd.isLoaded)
        home.findViewById<View>(R.id.startPlay).performClick()
        // The click alone starts nothing; the game intent is only posted, and appears after idle.
        assertNull(shadowOf(home).nextStartedActivity)
        idle()
        val play = shadowOf(home).nextStartedActivity
        assertEquals(SelectCategory::class.java.name, play.component!!.className)
        // pos carries the grid position as a string.
        assertEquals("14", play.getStringExtra("pos"))
        // The next ad's load fails after the game has started: no second game screen.
        val ads = InterstitialAd::class.java.getDeclaredField("listener").apply { isAccessible = true }
        (ads.get(PushApp.mInterstitialManager.mInterstitialAd) as AdListener).onAdFailedToLoad(LoadAdError())
        // nextStartedActivity consumes each intent it returns, so null here means the failed load
        // started nothing new.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun `settings keeps the camera and mic flags from the permission answers`() {
        val settings = Robolectric.buildActivity(Settings::class.java).setup().get()
        settings.findViewById<View>(R.id.enable_cam).performClick()
        // The enable_cam button requests CAMERA first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(settings).lastRequestedPermission.requestedPermissions[0])
        // Request code 0 answers the camera request and code 1 the mic request; the flags follow
        // the grant results.
        settings.onRequestPermissionsResult(0, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(flag("camera_permission", "allowed_cam"))
        settings.onRequestPermissionsResult(1, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(flag("mic_permission", "allowed_mic"))
        settings.onRequestPermissionsResult(1, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(flag("mic_permission", "allowed_mic"))
        // A mic denial clears only the mic flag and leaves the camera flag set.
        assertTrue(flag("camera_permission", "allowed_cam"))
        settings.findViewById<View>(R.id.disable_video).performClick()
        assertFalse(flag("camera_permission", "allowed_cam"))
        // disable_video clears the camera flag and goes back to the home screen.
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun `the tutorial shows four pages over a blurred background`() {
        val tutorial = Robolectric.buildActivity(TutorialScreen::class.java).setup().get()
        val pager = tutorial.findViewById<ViewPager>(R.id.pager)
        assertEquals(4, pager.adapter!!.count)
        assertEquals(4, tutorial.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        val titles = (0 until 4).map {
            val page = pager.adapter!!.instantiateItem(pager, it) as View
            // The page at index 2 uses a layout whose title view is info_title1; the other three
            // use info_title.
            page.findViewById<TextView>(if (it == 2) R.id.info_title1 else R.id.info_title).text.toString()
        }
        assertEquals(listOf("اختر قائمة اللعب", "احزر الكلمة", "أمِل الهاتف", "انتهاء الوقت"), titles)
        // The screen root gets a BitmapDrawable background instead of a plain colour.
        assertTrue(tutorial.findViewById<View>(R.id.activity_tutorial_screen).background is BitmapDrawable)
    }

    @Test
    fun `the banner view holds the app's banner`() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = BannerView(home, null)
        // The manager holds a single adView, which a BannerView built with the home as context
        // places inside its layout_admob.
        assertSame(banner.findViewById<LinearLayout>(R.id.layout_admob), PushApp.mInterstitialManager.adView.parent)
    }

    @Test
    fun `both old push services post a notification`() {
        // Granted so that posting a notification is not blocked on newer API levels.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf(), "Title", "Body"))
        // A message with a title and body posts one notification.
        assertEquals(1, notifications.size())
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("link" to "https://example.com"), null, null))
        // The first service posts nothing for a message that has a link but neither title nor
        // body.
        assertEquals(1, notifications.size())
        Robolectric.buildService(MyFirebaseMessagingServiceee::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("link" to "https://example.com"), "Title 2", "Body 2"))
        // The second service posts a message that has a link and a title.
        assertEquals(2, notifications.size())
        Robolectric.buildService(MyFirebaseMessagingServiceee::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("link" to "https://example.org"), "Title 3", "Body 3"))
        // android.title is the notification's title extra; the tap intent is read from that
        // notification's PendingIntent.
        val tap = shadowOf(notifications.allNotifications.last { it.extras.getString("android.title") == "Title 3" }.contentIntent)
        // The link comes back as the url extra of the intent the notification opens.
        assertEquals("https://example.org", tap.savedIntent.getStringExtra("url"))
    }

    @Test
    fun `the timer pauses and resumes where it stopped`() {
        val ticks = mutableListOf<Long>()
        var finished = false
        // 3000 ms in total with 1000 ms ticks; in this class the first tick comes after one
        // interval, with 2000 left.
        val timer = object : CountDownTimerWithPause(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) { ticks += millisUntilFinished }
            override fun onFinish() { finished = true }
        }.start()
        idle(1500)
        timer.pause()
        idle(10_000)
        // Paused at 1500 ms with 1500 remaining; 10 s of paused time add no tick.
        assertEquals(listOf(2000L), ticks)
        timer.resume()
        idle(500)
        // Resuming keeps the 1500 remaining, so 500 ms later the next tick reports 1000.
        assertEquals(listOf(2000L, 1000L), ticks)
        assertFalse(finished)
        idle(1000)
        // The last 1000 ms finish the 1500 left at resume, without a third tick.
        assertTrue(finished)
    }
}
