/*
 * These Robolectric tests cover a camera preview's measured size, saving an image with a media
 * scan, and loading ads through AdsManager. Each test makes hardware or asynchronous steps happen
 * inside the test through shadows: camera parameters, the surface holder and the main looper. It
 * then checks the outcome.
 */
package com.jaltevik.headsup

import android.app.Activity
import android.hardware.Camera
import android.os.Environment
import android.os.Looper
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.jaltevik.headsup.ui.game.GalleryNotifier
import com.jaltevik.headsup.utils.CameraPreview
import com.jaltevik.rommonutils.ads.AdListener
import com.jaltevik.rommonutils.ads.AdsManager
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaScannerConnection

@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The qualifiers give 360dp at xhdpi, which is density 2, so the screen is 720 px wide.
     */
    @Test
    @Config(qualifiers = "w360dp-h600dp-xhdpi")
    fun cameraPreviewTakesScreenWidthAndCameraAspect() {
        val camera = Camera.open()
        // This adds 1024x600 to the preview sizes the shadow camera reports.
        shadowOf(camera.parameters).addSupportedPreviewSize(1024, 600)
        val preview = CameraPreview(app, camera)
        // Calls surfaceCreated on every callback the preview registered on its holder, as a real
        // surface would.
        shadowOf(preview).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(preview.holder) }
        // 720 x 1200 px screen; 1024x600 is the size within the aspect tolerance
        assertEquals(720, preview.measuredWidth)
        // At 720 px wide, the 1024:600 ratio gives 737280 / 600 = 1228 in integer division.
        assertEquals(720 * 1024 / 600, preview.measuredHeight)
    }

    @Test
    fun savedImageIsWrittenAndScanned() {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        // Creates the public movies directory in the test's storage before the save.
        dir.mkdirs()
        GalleryNotifier.saveImageToGallery(app, byteArrayOf(1, 2, 3), "round.png")
        val file = File(dir, "round.png")
        assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes())
        // The shadow records each path handed to the media scanner, so this checks that the saved
        // file was scanned.
        assertTrue(file.absolutePath in ShadowMediaScannerConnection.getSavedPaths())
    }

    @Test
    fun adsManagerLoadsInterstitialForListenerAndBannerIntoLayout() {
        // setup takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ads = AdsManager(activity)
        var loaded: InterstitialAd? = null
        ads.loadInterstitial("interstitial-id", object : AdListener {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                loaded = interstitialAd
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {}
        })
        // Idling the main looper runs queued work, so the interstitial load reports before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(loaded)
        assertSame(loaded, ads.mInterstitialAd)
        val layout = LinearLayoutCompat(activity)
        ads.loadBannerAd(activity, layout)
        assertTrue(layout.getChildAt(0) is AdView)
    }
}
