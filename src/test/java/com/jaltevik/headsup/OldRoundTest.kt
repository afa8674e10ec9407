/*
 * Drives the older game round under Robolectric and checks what it leaves behind. Saved
 * preferences and database words set up a category. A fake accelerometer feeds tilts to
 * SelectCategory, and the main looper is advanced in fixed steps to run its countdown and timers.
 * The tests then check the word shown, the right and wrong lists kept in Utilities' static fields,
 * and the HistoryScreen intent the round ends with. The recording test also feeds camera frames
 * and timed audio, then decodes the mp4 it produces. The helpers share one application and
 * SensorManager, and round must be called before any tilt so the activity is listening.
 */
package com.jaltevik.headsup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import android.widget.VideoView
import com.jaltevik.headsup.database.SqlLiteDbHelper
import com.jaltevik.headsup.utilities.Utilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.bytedeco.javacv.FFmpegFrameGrabber
import java.io.File
import java.time.Duration

/** The older version's round: SelectCategory driven by the accelerometer, then HistoryScreen. */
@RunWith(RobolectricTestRunner::class)
class OldRoundTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fetched once, so the shadow that setUp adds the accelerometer to is the same one tilt sends
     * events through.
     */
    private val sensors = app.getSystemService(SensorManager::class.java)
    /**
     * Used in the Arabic tests both as the saved category and as the argument to GetSelectedWord,
     * so expected and shown words come from one query.
     */
    private val animals = "حيوانات"

    @Before
    fun setUp() {
        // Every MediaPlayer source reports a 200 ms duration and no preparation delay, so sounds
        // the round plays finish within a short idle.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // Without this, getDefaultSensor in tilt returns null and no event can be built.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
    }

    /**
     * Moves the main looper's virtual clock forward by ms and runs every task due in that window;
     * the round's timers only advance through this.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * commit writes synchronously, so an activity built right after reads the value; a String is
     * stored as a string and anything else is cast to Boolean, which throws ClassCastException for
     * any other type.
     */
    private fun pref(name: String, key: String, value: Any) = app.getSharedPreferences(name, Context.MODE_PRIVATE)
        .edit().apply { if (value is String) putString(key, value) else putBoolean(key, value as Boolean) }.commit()

    /** Upright (x = -9.8) starts the countdown and readies the next word; z -9.8 is right, 9.8 wrong. */
    private fun tilt(x: Float, z: Float) {
        // One reading with y fixed at 0 goes to every registered listener; only x and z carry the
        // pose.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(x, 0f, z)).build())
        // 300 ms of looper time lets work the listener posts run before the caller reads any view.
        idle(300)
    }

    private fun upright() = tilt(-9.8f, 0f)

    /** As MainActivity leaves it: the category saved and its words loaded; then the round started. */
    private fun round(language: String, category: String, words: () -> Unit = {}): SelectCategory {
        // These two preference files hold what the round reads when it is created; "en" also picks
        // EnglishSelectedCat below.
        pref("language_is", "langauge", language)
        pref("selected_name", "name_is", category)
        SqlLiteDbHelper(app).run {
            openDataBase()
            // Loads the category's words the way the home screen would, before the activity
            // exists.
            if (language == "en") EnglishSelectedCat(category) else GetSelectedWord(category)
        }
        // Runs after the database load, so a caller can overwrite what the load left (the refill
        // test trims Utilities.words_array to one word).
        words()
        // setup runs create, start and resume; the 300 ms idle lets startup work posted to the
        // looper finish.
        return Robolectric.buildActivity(SelectCategory::class.java, Intent().putExtra("pos", "0")).setup().get()
            .also { idle(300) }
    }

    private fun text(round: SelectCategory, id: Int) = round.findViewById<TextView>(id).text.toString()

    /**
     * Polls up to 400 times, each advancing 50 ms of looper time and sleeping 50 ms of real time,
     * so background threads such as the video writer get about 20 s to post the next screen; the
     * first intent seen is returned.
     */
    private fun nextStarted(round: SelectCategory): Intent {
        repeat(400) {
            idle(50)
            shadowOf(round).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no next screen")
    }

    @Test
    fun `tilts count down, answer words, run the minute out and score them`() {
        // Loaded before the round, so membership of the shown word can be checked against it.
        val words = SqlLiteDbHelper(app).run { openDataBase(); GetSelectedWord(animals) }
        val round = round("ar", animals)
        upright()
        idle(700)
        // 700 ms after the upright tilt the guide label is on its first count, "3".
        assertEquals("3", text(round, R.id.guide_label))
        // 3000 ms more end the countdown and put the first word in text3.
        idle(3000)
        val first = text(round, R.id.text3)
        assertTrue(first in words)
        // Face down (z -9.8) scores the shown word as right; the upright tilt after it brings the
        // next word.
        tilt(0f, -9.8f)
        upright()
        val second = text(round, R.id.text3)
        assertNotEquals(first, second)
        // Face up (z 9.8) scores the second word as wrong, so each list holds exactly one word.
        tilt(0f, 9.8f)
        assertEquals(listOf(first), Utilities.right_words)
        assertEquals(listOf(second), Utilities.wrong_words)
        idle(100)
        // The running timer text ends in a space, unlike the final "00:00", so the comparison
        // includes it.
        assertEquals("00:59 ", text(round, R.id.game_timer))
        // 59 s more run out the one-minute Arabic round.
        idle(59_000)
        assertEquals("00:00", text(round, R.id.game_timer))
        val score = nextStarted(round)
        assertEquals(HistoryScreen::class.java.name, score.component!!.className)
        // parse_video is "0" here, in a round where the camera and mic flags were never saved.
        assertEquals("0", score.getStringExtra("parse_video"))

        val history = Robolectric.buildActivity(HistoryScreen::class.java, score).setup().get()
        assertEquals("1", history.findViewById<TextView>(R.id.count).text.toString())
        val list = history.findViewById<ListView>(R.id.words_list)
        // Each row is built fresh through getView with no recycled view, then its R.id.word text
        // is read.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.word) }
        assertEquals(listOf(first, second), rows.map { it.text.toString() })
        // Rows keep answer order: right word first in the first colour, wrong word second in the
        // second.
        assertEquals(listOf(Color.parseColor("#8DC73F"), Color.parseColor("#BD3237")), rows.map { it.currentTextColor })
        // By the time of the score, words_array holds the category's full list again.
        assertEquals(words, Utilities.words_array)
    }

    @Test
    fun `the English round lasts 30 seconds`() {
        val round = round("en", "الحيوانات")
        Utilities.stop_audio()
        upright()
        idle(700)
        assertEquals("3", text(round, R.id.guide_label)) // one countdown with no ready sound
        idle(3000)
        // The shown word comes from the English query for the same category name.
        assertTrue(text(round, R.id.text3) in SqlLiteDbHelper(app).run { openDataBase(); EnglishSelectedCat("الحيوانات") })
        idle(1000)
        // One second into play an English round reads 00:29, so it started at 30 s rather than 60.
        assertEquals("00:29 ", text(round, R.id.game_timer))
        idle(21_000)
        // About 8 s remain at this point; the player held in Utilities.CountPlayer is captured
        // before the round ends.
        val lowTime = Utilities.CountPlayer
        idle(8_000)
        assertEquals("00:00", text(round, R.id.game_timer))
        // END is the MediaPlayer state after release, so the captured player was released by the
        // end of the round.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lowTime).state)
    }

    @Test
    fun `words run out and are reloaded from the database`() {
        val words = SqlLiteDbHelper(app).run { openDataBase(); GetSelectedWord(animals) }
        // Leaves a single word, so one answer empties the list.
        val round = round("ar", animals) { Utilities.words_array = arrayListOf(words[0]) }
        upright()
        // 3700 ms covers the 700 ms up to the first count plus the 3000 ms countdown.
        idle(3700)
        assertEquals(words[0], text(round, R.id.text3))
        tilt(0f, -9.8f)
        assertEquals(listOf(words[0]), Utilities.right_words)
        // Answering consumes the word it scores.
        assertTrue(Utilities.words_array.isEmpty())
        tilt(0f, 9.8f)
        // The next tilt finds the list empty and loads the full category from the database again.
        assertEquals(words, Utilities.words_array)
    }

    @Test
    fun `a recorded round ends as an mp4 that the score passes to the video screen`() {
        // Both saved flags and both runtime permissions are set, so the round opens the camera and
        // the microphone.
        pref("camera_permission", "allowed_cam", true)
        pref("mic_permission", "allowed_mic", true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Front camera with id 1 mounted at 270 degrees; this orientation decides the transpose
        // checked on the decoded frame.
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                    // Sleeps size/44 ms before returning size samples, roughly 44 samples per ms
                    // of real time; a 4410-sample read takes about 100 ms.
                    Thread.sleep(size / 44L)
                    return size
                }
            }
        }
        // "en" keeps the round at 30 s.
        val round = round("en", "المكتب")
        // Calls the texture listener directly with a 640x480 surface; the camera read by
        // reflection below is only there after this call.
        round.onSurfaceTextureAvailable(SurfaceTexture(0), 640, 480)
        // mCamera is private, so reflection reads it; its shadow can then fire preview callbacks
        // on the activity.
        val camera = shadowOf(SelectCategory::class.java.getDeclaredField("mCamera").apply { isAccessible = true }.get(round) as Camera)
        // The first buffer the activity handed to the camera; every frame below reuses it.
        val frame = camera.addedCallbackBuffers[0]
        // Up to 200 tries, each 50 ms apart: a frame is fed only while no VideoRecordThread is
        // running, so frames keep arriving until the recorder starts.
        repeat(200) {
            if (Thread.getAllStackTraces().keys.none { it is SelectCategory.VideoRecordThread && it.isRunning() }) {
                camera.invokePreviewCallback(frame)
                Thread.sleep(50)
            }
        }
        // In the camera's default NV21 layout the first two thirds are the Y plane; 128 leaves the
        // remaining chroma bytes neutral. At 640x480 that is 460800 bytes, with a Y plane of
        // 307200.
        frame.fill(128.toByte())
        frame.fill(230.toByte(), 0, frame.size / 3) // the Y plane's top half bright, its bottom half dark
        // size/3 is half the Y plane, 153600 bytes or 240 rows at 640 wide, so the two fills split
        // the image into a bright top and a dark bottom.
        frame.fill(20.toByte(), frame.size / 3, frame.size * 2 / 3)
        // 30 frames at about 33 ms of looper time each give roughly one second of identical video.
        repeat(30) {
            camera.invokePreviewCallback(frame)
            idle(33)
            Thread.sleep(10)
        }
        upright()
        // 4000 ms of countdown plus the 30 s English round.
        idle(4000 + 30_000)
        val score = nextStarted(round)
        val video = File(score.getStringExtra(HistoryScreen.INTENT_NAME_VIDEO_PATH)!!)
        assertTrue(video.name.endsWith(".mp4") && video.length() > 0)
        // FFmpegFrameGrabber decodes the file; the first grabbed image is a packed buffer of 3
        // bytes per pixel.
        FFmpegFrameGrabber(video).use {
            it.start()
            val image = it.grabImage()
            val pixels = image.image[0] as java.nio.ByteBuffer
            // Averages the first byte of every pixel in columns from until to over all rows, using
            // integer division.
            fun mean(from: Int, to: Int) = (0 until image.imageHeight).sumOf { y ->
                (from until to).sumOf { x -> pixels.get(y * image.imageStride + x * 3).toInt() and 0xff } } / (image.imageHeight * (to - from))
            // Portrait, front camera at 270: transposed, so the top of the camera frame is the left of the video.
            assertTrue(mean(0, image.imageWidth / 4) - mean(image.imageWidth * 3 / 4, image.imageWidth) > 100)
        }

        val history = Robolectric.buildActivity(HistoryScreen::class.java, score).setup().get()
        history.findViewById<android.view.View>(R.id.show_video).performClick()
        val play = shadowOf(history).nextStartedActivity
        assertEquals(Video_View::class.java.name, play.component!!.className)
        // show_video must hand Video_View the same file path that the score intent carried.
        assertEquals(video.path, play.getStringExtra("path"))
        val player = Robolectric.buildActivity(Video_View::class.java, play).setup().get().findViewById<VideoView>(R.id.Video_Player)
        idle(0)
        // The prepared callback is fired by hand through the shadow; afterwards the player's right
        // padding is expected to be 0.
        shadowOf(player).onPreparedListener.onPrepared(null)
        assertEquals(0, player.paddingRight)
    }
}
