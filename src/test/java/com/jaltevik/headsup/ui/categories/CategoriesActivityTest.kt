/*
 * Runs the newer categories screen against the server that HostSetup provides, through helpers
 * inherited from ScreenTest. The tests cover the poster grid and banner, and the card that starts
 * GameActivity with a chosen duration and word list. They also cover the tutorial overlay, the
 * settings entries, feedback reports, the rate and subscribe prompts after several games, the paid
 * state and the order of back presses. State passes between screens through intents and
 * SharedPreferencesUtil. Utilities.sortedArray backs the grid, so changing an entry and notifying
 * the adapter changes what is shown.
 */
package com.jaltevik.headsup.ui.categories

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView
import com.jaltevik.headsup.HeadsUpApplication
import com.jaltevik.headsup.HostSetup
import com.jaltevik.headsup.R
import com.jaltevik.headsup.ui.game.GameActivity
import com.jaltevik.headsup.ui.rate.RateDialog
import com.jaltevik.headsup.ui.subscribe.SubscribeDialog
import com.jaltevik.headsup.utils.Utilities
import com.jaltevik.headsup.utils.managers.PurchaseManager
import com.jaltevik.headsup.utils.sharedPreferences.SharedPreferencesUtil
import com.jaltevik.headsup.utils.views.BannerFragment
import com.jaltevik.headsup.utils.views.EasyFlipView.FlipState
import com.jaltevik.headsup.utils.views.ReportFragment
import com.jaltevik.headsup.utils.views.SubscribeTypeFragment
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sin
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

/**
 * A 1000dp-tall screen; the tests reach posters by position, which needs their rows laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class CategoriesActivityTest : ScreenTest() {

    private fun banner(screen: CategoriesActivity): AdView {
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.adView) as BannerFragment
        // The banner fragment sits in the adView slot, and the ad view is the first child of its
        // container.
        return fragment.requireView().findViewById<ViewGroup>(R.id.adView_container).getChildAt(0) as AdView
    }

    /**
     * Null when no fragment is in the container, which is how closing a panel is checked.
     */
    private fun container(screen: CategoriesActivity) = screen.supportFragmentManager.findFragmentById(R.id.container)

    private fun message(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * Returns null when something other than a started screen takes the tap, such as the
     * first-play tutorial.
     */
    private fun play(screen: CategoriesActivity, position: Int = 0): Intent? {
        poster(screen, position).performClick()
        screen.binding.cardLayoutBack.playButton.performClick()
        idle()
        return started(screen)
    }

    @Test
    fun launcherShowsServerCategoriesWithPostersNamesAndBanner() {
        val screen = launch()
        val names = Utilities.sortedArray.map { it.getString("category") }
        // The grid shows every category the server returned.
        assertEquals(15, screen.binding.rvCateogry.adapter!!.itemCount)
        val remote = names.indexOf("الفضاء")
        val missing = names.indexOf("ألوان")
        val caption = { i: Int -> (poster(screen, i).parent as View).findViewById<TextView>(R.id.txt) }
        // Poster loads are asynchronous, so waitFor polls until the failing poster falls back to
        // its text caption.
        waitFor { caption(missing).visibility == View.VISIBLE }
        assertEquals("ألوان", caption(missing).text.toString())
        // the poster served by the stand-in (96 px wide), in place of the placeholder
        waitFor { (poster(screen, remote).drawable as? BitmapDrawable)?.bitmap?.width == 96 }
        // Once the served poster loads, its caption is hidden.
        assertEquals(View.GONE, caption(remote).visibility)
        assertEquals(View.GONE, caption(0).visibility)
        // a category with no name whose poster fails shows an empty caption
        Utilities.sortedArray[missing] = JSONObject().put("poster_path", "none.jpg")
        screen.binding.rvCateogry.adapter!!.notifyItemChanged(missing)
        waitFor { caption(missing).visibility == View.VISIBLE && caption(missing).text.isEmpty() }
        // An unpaid launch sets an ad listener on the banner; the paid test expects none.
        assertNotNull(banner(screen).adListener)
        // Launch stores a user id under the key "id=" in the user_id preferences.
        assertNotNull(app.getSharedPreferences("user_id", 0).getString("id=", null))
    }

    @Test
    fun cardPlaysChosenLengthIntoTheRoundAndTheResultComesBack() {
        // With the tutorial off, play goes straight to the round.
        SharedPreferencesUtil.setShowTutorial(app, false)
        val screen = launch()
        poster(screen, 0).performClick()
        idle(1000)
        val card = screen.binding.cardLayoutBack
        assertEquals(View.VISIBLE, screen.binding.startCard.visibility)
        // After 1000 ms the card has flipped to its back side, which holds the description and
        // buttons.
        assertEquals(FlipState.BACK_SIDE, screen.binding.easyFlipView2.currentFlipState)
        assertEquals(Utilities.sortedArray[0].getString("description"), card.description.text.toString())
        card.level1.performClick()
        card.playButton.performClick()
        idle()
        val round = started(screen)!!
        assertEquals(GameActivity::class.java.name, round.component!!.className)
        // level1 sets the round length to 30 s.
        assertEquals(30, round.getIntExtra("duration", 0))
        val json = Utilities.sortedArray[0].getJSONArray("words")
        val words = List(json.length()) { json.getString(it) }
        // The words are passed in the same order as the category's JSON array.
        assertEquals(words, round.getStringArrayListExtra("wordsArray"))
        assertEquals(1, SharedPreferencesUtil.getNumOfGames(app))
        // The categories screen counts the game and finishes once the round starts.
        assertTrue(screen.isFinishing)

        val result = playRound(round)
        val back = open(result)
        assertEquals(View.VISIBLE, back.binding.resultView.visibility)
        assertEquals(1, back.binding.correctResultList.adapter!!.itemCount)
        assertEquals(1, back.binding.incorrectResultList.adapter!!.itemCount)
        // The result view lists one correct and one incorrect word, and its header begins with the
        // correct count.
        assertTrue(back.binding.headerTitle.text.startsWith("1 "))
        back.binding.playAgain.performClick()
        idle(1000)
        assertEquals(words, started(back)!!.getStringArrayListExtra("wordsArray"))
        // Play again restarts with the same words and raises the interstitial counter above 0.
        assertTrue(SharedPreferencesUtil.getInterstitialNumber(app) > 0)
    }

    /** Holds the phone up, scores one word down and passes one up, and lets the 30 s run out. */
    private fun playRound(round: Intent): Intent {
        val sensors = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        // Both sensors are registered before the game is built, so its listeners find them.
        shadowOf(sensors).addSensor(accelerometer)
        shadowOf(sensors).addSensor(magnetometer)
        fun tilt(degrees: Double) {
            val r = Math.toRadians(degrees)
            // Turns a tilt angle into a gravity vector; -90 gives x 9.81 and z 0 (upright), -140
            // gives x about 6.31 and z about -7.51, and -40 gives x about 6.31 and z about 7.51.
            val values = floatArrayOf((-9.81 * sin(r)).toFloat(), 0f, (9.81 * cos(r)).toFloat())
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values).setTimestamp(1).build(), accelerometer)
        }
        val game = Robolectric.buildActivity(GameActivity::class.java, round).setup().get()
        tilt(-90.0)
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(floatArrayOf(0f, 30f, 0f)).setTimestamp(1).build(), magnetometer)
        // One magnetometer reading accompanies the upright pose; 3700 ms cover the countdown
        // before the first word.
        idle(3700)
        // -140 tilts the screen down, scoring the shown word as correct; returning to -90 readies
        // the next one.
        tilt(-140.0)
        idle(1000)
        tilt(-90.0)
        // -40 tilts the screen up and passes the word, giving one incorrect.
        tilt(-40.0)
        idle(1000)
        tilt(-90.0)
        // 35 s is longer than the 30 s round, so the game ends and posts its result.
        idle(TimeUnit.SECONDS.toMillis(35))
        return started(game)!!.also { assertEquals("result", it.getStringExtra("show")) }
    }

    @Test
    fun firstPlayShowsTheTutorialOnceThenItsEndStartsTheRound() {
        val screen = launch()
        // The first play opens the tutorial instead of a round.
        assertNull(play(screen))
        val b = screen.binding
        assertEquals(View.VISIBLE, b.tutorialView.visibility)
        // The flag is cleared when the tutorial first shows, so later plays skip it.
        assertFalse(SharedPreferencesUtil.shouldShowTutorial(app))
        repeat(4) { b.next.performClick() }
        assertEquals(4, b.pager.currentItem)
        // Four next taps reach the last page, where the button reads end.
        assertEquals(app.getString(R.string.end), b.nextTitle.text.toString())
        b.pager.currentItem = 3 // swiped back a page: next turns the page again
        b.next.performClick()
        assertEquals(4, b.pager.currentItem)
        b.next.performClick()
        idle()
        // On the last page reached from play, next starts the round.
        assertEquals(GameActivity::class.java.name, started(screen)!!.component!!.className)
        // From the header button the last page does not start a round; the next play skips the tutorial.
        val again = launch()
        again.binding.turorial.performClick()
        repeat(5) { again.binding.next.performClick() }
        // A tutorial opened from the header ends on its last page without starting a round.
        assertNull(started(again))
        again.binding.closetutorial.performClick()
        assertEquals(View.GONE, again.binding.tutorialView.visibility)
        assertNotNull(play(again))
        // The flag was already cleared, so this play goes straight to the round.
        assertEquals(View.GONE, again.binding.tutorialView.visibility)
    }

    @Test
    fun settingsEntriesOpenSubscribeRestoreRateAndReport() {
        val screen = launch()
        screen.binding.settings.performClick()
        idle()
        val list = screen.binding.settingsList
        assertEquals(View.VISIBLE, screen.binding.settingsView.visibility)
        tap(list, 0)
        val subscribe = container(screen) as SubscribeTypeFragment
        // With no product details available, the price shows the same placeholder string used as
        // the dialog title below.
        assertEquals("غير متوفر", subscribe.binding.monthPrice.text.toString())
        subscribe.binding.subsBtn.performClick()
        idle()
        assertEquals("غير متوفر", ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        subscribe.binding.backBtn.performClick()
        idle()
        // The back button removes the subscribe fragment from the container.
        assertNull(container(screen))
        tap(list, 1)
        // Row 1 restores purchases and reports it in a dialog.
        assertEquals(app.getString(R.string.restoreMsg), message())
        tap(list, 2)
        val rate = screen.supportFragmentManager.findFragmentByTag("rate") as RateDialog
        rate.binding.rateLayout.rating = 2f
        // A rating of 2 leads to the report form instead of the store.
        rate.binding.rateBtn.performClick()
        idle()
        assertTrue(container(screen) is ReportFragment)
        // Closes the open report before row 3 opens a new one.
        screen.onCancel()
        idle()
        tap(list, 3)
        assertTrue(container(screen) is ReportFragment)
        screen.binding.closeSettings.performClick()
        assertEquals(View.GONE, screen.binding.settingsView.visibility)
    }

    @Test
    fun reportSentFromTheScreenReachesTheFeedbackServerAndCancelClosesIt() {
        // The pushToFeedback extra opens the report fragment straight away.
        val screen = launch("pushToFeedback" to "1")
        val report = container(screen)!!.requireView()
        report.findViewById<EditText>(R.id.problemText).setText("cards froze after a round")
        val send = report.findViewById<Button>(R.id.sendReport)
        // The send button is tapped at its centre with touch rather than performClick.
        touch(send, send.width / 2f, send.height / 2f)
        // The server records each posted body; the report arrives with its text in the message
        // field.
        waitFor { HostSetup.server().received().any { it["message"] == "cards froze after a round" } }
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.SubmittedMsg) }
        val again = launch("pushToFeedback" to "1")
        container(again)!!.requireView().findViewById<Button>(R.id.cancelReport).performClick()
        idle()
        // Cancel removes the report fragment.
        assertNull(container(again))
    }

    @Test
    fun emptyReportIsNotSentByATapOnSend() {
        val screen = launch("pushToFeedback" to "1")
        val before = HostSetup.server().received().size
        val send = container(screen)!!.requireView().findViewById<Button>(R.id.sendReport)
        touch(send, send.width / 2f, send.height / 2f)
        // Fifty rounds of 20 ms looper time plus 20 ms sleep give a post about a second to reach
        // the server before the count is compared.
        repeat(50) { idle(20); Thread.sleep(20) } // a post to the stand-in takes a few ms
        assertEquals(before, HostSetup.server().received().size)
        assertNotEquals(app.getString(R.string.SubmittedMsg), ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }

    @Test
    fun resultPromptsRateThenSubscribeAfterEnoughGames() {
        val days = TimeUnit.DAYS.toMillis(3)
        SharedPreferencesUtil.setFirstLaunchDate(app, System.currentTimeMillis() - days)
        // First launch three days ago with 3 games played brings up the rate prompt rather than
        // subscribe.
        SharedPreferencesUtil.setNumOfGames(app, 3)
        // A result intent carrying one correct word and an empty incorrect list.
        val result = Intent(app, CategoriesActivity::class.java).putExtra("show", "result")
            .putStringArrayListExtra("correctArray", arrayListOf("أسد")).putStringArrayListExtra("incorrectArray", arrayListOf())
        val screen = open(result)
        val rate = screen.supportFragmentManager.findFragmentByTag("rate") as RateDialog
        assertNull(screen.supportFragmentManager.findFragmentByTag("subscribe"))
        rate.binding.rateLayout.rating = 5f
        rate.binding.rateBtn.performClick()
        assertEquals(store, started(screen)!!.dataString)
        // Five stars open the store link and mark the review as done.
        assertTrue(SharedPreferencesUtil.getReviewDone(app))

        SharedPreferencesUtil.setNumOfGames(app, 5)
        val next = open(result)
        assertNull(next.supportFragmentManager.findFragmentByTag("rate"))
        // With the review done and 5 games played, the subscribe prompt replaces the rate prompt.
        val subscribe = next.supportFragmentManager.findFragmentByTag("subscribe") as SubscribeDialog
        subscribe.binding.removeBtn.performClick()
        idle()
        // The remove button opens the subscription choices in the container.
        assertTrue(container(next) is SubscribeTypeFragment)
        next.binding.closeResult.performClick()
        assertEquals(View.GONE, next.binding.resultView.visibility)
    }

    @Test
    fun paidHidesRemoveAdsSharesAndSkipsBannerAndInterstitial() {
        SharedPreferencesUtil.setShowTutorial(app, false)
        val unpaid = launch()
        assertEquals(R.array.settingsArray, settingsArray(unpaid))
        // Adds an owned REMOVE_ADS purchase to the list the billing client reports.
        BillingClient.OWNED_FOR_TESTS.add(
            Purchase(BillingClient.ProductType.INAPP, PurchaseManager.REMOVE_ADS, Purchase.PurchaseState.PURCHASED, true))
        // Restore purchases finds it; the removeAds broadcast swaps the open screen's arrays.
        unpaid.binding.settings.performClick()
        idle()
        tap(unpaid.binding.settingsList, 1)
        assertTrue(SharedPreferencesUtil.isAppPurchased(app))
        // Restore finds the purchase, and the open screen switches to the purchased settings
        // array.
        assertEquals(R.array.settingsArray_purchased, settingsArray(unpaid))
        // The application's own check at start keeps it paid.
        SharedPreferencesUtil.setAppPurchased(app, false)
        (app as HeadsUpApplication).isProductPurchased()
        // The application's check runs asynchronously, so the test polls until it sets the paid
        // flag again.
        waitFor { SharedPreferencesUtil.isAppPurchased(app) }

        val paid = launch()
        assertEquals(R.array.settingsArray_purchased, settingsArray(paid))
        // A paid launch leaves the banner without an ad listener.
        assertNull(banner(paid).adListener)
        paid.binding.settings.performClick()
        idle()
        tap(paid.binding.settingsList, 3)
        val share = started(paid)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // In the purchased array row 3 shares: a chooser wrapping text equal to the store link.
        assertEquals(store, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        val shown = SharedPreferencesUtil.getInterstitialNumber(app)
        assertEquals(GameActivity::class.java.name, play(paid)!!.component!!.className)
        idle(1000)
        // Playing while paid leaves the interstitial counter unchanged.
        assertEquals(shown, SharedPreferencesUtil.getInterstitialNumber(app))
    }

    /**
     * Returns the resource id of the array the settings adapter currently shows.
     */
    private fun settingsArray(screen: CategoriesActivity) =
        (screen.binding.settingsList.adapter as SettingsAdapter).stringArray

    @Test
    fun backClosesFragmentThenPanelThenCardBeforeLeaving() {
        val screen = launch()
        poster(screen, 0).performClick()
        screen.binding.settings.performClick()
        idle()
        tap(screen.binding.settingsList, 3)
        assertTrue(container(screen) is ReportFragment)
        screen.onBackPressed()
        idle()
        // The first back press removes only the open report fragment.
        assertNull(container(screen))
        assertEquals(View.VISIBLE, screen.binding.settingsView.visibility)
        screen.onBackPressed()
        assertEquals(View.GONE, screen.binding.settingsView.visibility)
        // The second closes the settings panel but leaves the card open.
        assertEquals(View.VISIBLE, screen.binding.startCard.visibility)
        screen.onBackPressed()
        assertEquals(View.GONE, screen.binding.startCard.visibility)
        // The third closes the card without finishing the screen; only the fourth finishes it.
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
