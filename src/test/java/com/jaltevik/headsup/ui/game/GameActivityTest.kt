/*
 * Plays rounds of the game screen on Robolectric by sending fake accelerometer and magnetometer
 * events and moving the main looper's clock. start opens the screen with a duration and four words
 * and holds the phone upright. tilt changes the angle, and result waits past the end of the round
 * to read the categories intent with its correct and incorrect word lists. The tests cover the
 * card flip and scoring for each tilt direction, scoring once for a held tilt, and the release of
 * the countdown tick player.
 */
package com.jaltevik.headsup.ui.game

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import com.jaltevik.headsup.ui.categories.CategoriesActivity
import com.jaltevik.headsup.utils.Utilities
import com.jaltevik.headsup.utils.views.EasyFlipView.FlipState
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensors = app.getSystemService(SensorManager::class.java)
    private val accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build()
    private val magnetometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_MAGNETIC_FIELD).build()

    @Before
    fun setUp() {
        // The round's sounds need media info, as in ScreenTest.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // Added before any activity is built, so the game screen finds both sensors when it
        // registers its listeners.
        shadowOf(sensors).addSensor(accelerometer)
        shadowOf(sensors).addSensor(magnetometer)
    }

    /**
     * Delivers one event with these values to every listener registered for that sensor.
     */
    private fun send(sensor: Sensor, vararg values: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder(sensor, values).build(), sensor
    )

    /**
     * Gravity turned about the phone's y axis, so that getRotationMatrix + getOrientation give
     * orientation[2] = degrees and orientation[1] = 0: -90 upright on the forehead, lower with the
     * screen towards the floor, higher towards the sky.
     */
    private fun tilt(degrees: Double) {
        val r = Math.toRadians(degrees)
        // For -90, sin is -1 and cos is 0, so x = 9.81 and z = 0; for -140, x ≈ 6.31 and z ≈
        // -7.51.
        send(accelerometer, (-9.81 * sin(r)).toFloat(), 0f, (9.81 * cos(r)).toFloat())
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts a round of the given seconds and holds the phone upright through get-ready and countdown. */
    private fun start(seconds: Int): GameActivity {
        // The round length in seconds and the words to guess go in as extras.
        val intent = Intent(app, GameActivity::class.java).putExtra("duration", seconds)
            .putStringArrayListExtra("wordsArray", arrayListOf("w1", "w2", "w3", "w4"))
        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        tilt(-90.0)
        // getRotationMatrix needs a magnetic reading as well as gravity, so one is sent along y.
        send(magnetometer, 0f, 30f, 0f)
        // Idles 3.7 s of simulated time with the phone upright, so the round is running when start
        // returns.
        idle(200 + 3000 + 500)
        return game
    }

    private fun result(game: GameActivity): Intent {
        // Six seconds of looper time passes the end of every round these tests start, which last
        // at most five seconds.
        idle(6000)
        val next = shadowOf(game).nextStartedActivity
        assertEquals(CategoriesActivity::class.java.name, next.component!!.className)
        assertEquals("result", next.getStringExtra("show"))
        return next
    }

    @Test
    fun roundCountsDownAsCorrectAndUpAsPass() {
        val game = start(5)
        val card = game.binding.cardFlipView
        // A round starts with the back side showing and the first word in binding.word.
        assertEquals(FlipState.BACK_SIDE, card.currentFlipState)
        val first = game.binding.word.text.toString()
        // With the screen towards the floor, the card must show its front side a second later.
        tilt(-140.0)
        idle(1000)
        assertEquals(FlipState.FRONT_SIDE, card.currentFlipState)
        tilt(-90.0)
        // The word shown after returning upright is the next one, which the tilt towards the sky
        // then passes.
        val second = game.binding.word.text.toString()
        tilt(-40.0)
        idle(1000)
        assertEquals(FlipState.BACK_SIDE, card.currentFlipState)
        val end = result(game)
        // The floor tilt must score the first word as correct, and the sky tilt must put the
        // second among the incorrect words.
        assertEquals(listOf(first), end.getStringArrayListExtra("correctArray"))
        assertEquals(listOf(second), end.getStringArrayListExtra("incorrectArray"))
    }

    @Test
    fun eachOfTheLastSecondsReleasesThePreviousTickPlayer() {
        start(5)
        // The tick player in use when the round starts; one second later it must be replaced and
        // released, leaving it in the END state.
        val first = Utilities.countPlayer
        idle(1000)
        assertNotSame(first, Utilities.countPlayer)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
    }

    @Test
    fun heldTiltScoresOnceUntilTheNeutralBand() {
        val game = start(3)
        // Three readings at -140 over 1.8 s count as one held tilt.
        repeat(3) {
            tilt(-140.0)
            idle(600)
        }
        // Passing back through upright re-arms scoring, so the next -140 scores again: one plus
        // one gives the two correct words expected, and none incorrect.
        tilt(-90.0)
        tilt(-140.0)
        val end = result(game)
        assertEquals(2, end.getStringArrayListExtra("correctArray")!!.size)
        assertEquals(0, end.getStringArrayListExtra("incorrectArray")!!.size)
    }
}
