/*
 * Base class for the categories tests. Before each test it sets up Robolectric's media player and
 * the notification permission, waits for the app's first start-up and empties Utilities.jsonArray;
 * after each test it clears the billing stub's owned purchases. Tests get a screen through launch,
 * which adds extras to the launcher intent. follow then runs that activity until it starts the
 * next one, and open builds the categories screen and keeps its controller. The remaining helpers
 * move the looper, send touches and read started intents.
 */
package com.jaltevik.headsup.ui.categories

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.jaltevik.headsup.R
import com.jaltevik.headsup.utils.Utilities
import java.time.Duration
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/** Starts the app as its host does and follows the splash to the categories screen. */
abstract class ScreenTest {
    val app = RuntimeEnvironment.getApplication()
    /**
     * Store page address for this package; the push and update tests compare started intents' data
     * with it.
     */
    val store = "https://play.google.com/store/apps/details?id=${app.packageName}"

    @Before
    fun awaitStartup() {
        // Every media source gets a 200 ms clip that prepares at once; Robolectric's media player
        // rejects a data source it has no media info for.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val prefs = app.getSharedPreferences("headsUp", Context.MODE_PRIVATE)
        // getBoolean defaults to true, so the loop runs until the app has stored IsFirstTime as
        // false.
        waitFor { !prefs.getBoolean("IsFirstTime", true) }
        // A later launch: the splash fetches the categories from the game server again.
        Utilities.jsonArray = JSONArray()
    }

    /**
     * OWNED_FOR_TESTS is static, so purchases that one test adds would otherwise carry into the
     * next test.
     */
    @After
    fun unpaid() = BillingClient.OWNED_FOR_TESTS.clear()

    /**
     * Moves the paused main looper forward by ms of simulated time and runs every task that falls
     * due in that time.
     */
    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Both steps are needed: idle runs main-thread work and delayed posts, and the real sleep
     * gives background threads time. The assert fails after ten seconds of wall-clock time.
     */
    fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(20)
            Thread.sleep(20)
        }
    }

    /** The launcher activity of the manifest, with launch extras as a tapped notification gives them. */
    fun launch(vararg extras: Pair<String, String>): CategoriesActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Extras are strings only, as in notification data.
        extras.forEach { intent.putExtra(it.first, it.second) }
        return follow(intent)
    }

    fun follow(intent: Intent): CategoriesActivity {
        // The activity class comes from the intent's component, so follow works for the launcher
        // intent and for a saved notification intent alike.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val splash = Robolectric.buildActivity(type, intent).setup().get()
        var next: Intent? = null
        // Polls until the first activity starts another one; nextStartedActivity removes the
        // intent it returns, so the intent is kept in next.
        waitFor { shadowOf(splash).nextStartedActivity.also { next = it } != null }
        return open(next!!)
    }

    /**
     * Holds the screen from the most recent open; reading it before any open throws.
     */
    lateinit var controller: ActivityController<CategoriesActivity>

    fun open(intent: Intent): CategoriesActivity {
        // Always builds CategoriesActivity, whatever component the intent names, and keeps the
        // controller so a test can destroy the screen.
        controller = Robolectric.buildActivity(CategoriesActivity::class.java, intent).setup()
        idle()
        return controller.get()
    }

    /**
     * Throws if the row at position is not laid out, because the view holder is then null.
     */
    fun poster(screen: CategoriesActivity, position: Int): ImageView =
        screen.binding.rvCateogry.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.poster)

    /** A finger tap on a row of the list. */
    fun tap(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Row bounds are in the list's coordinates, so the touch lands in the centre of the row.
        touch(list, row.left + row.width / 2f, row.top + row.height / 2f)
        idle(400) // past the double-tap wait
    }

    /** A finger down and up at (x, y) in the view's own coordinates. */
    fun touch(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The finger lifts 50 ms after going down, at the same point; meta state 0 means no
        // modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Pops the next started intent, so a second call gives the one after it, or null.
     */
    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
