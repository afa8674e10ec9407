package com.jaltevik.headsup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the app as its host does — the manifest's launcher activity
 * under the manifest's application, with the stand-in server of stubs/ running (HostSetup) — lets
 * the splash hand over to the categories screen, prints each screen reached and saves a PNG of it
 * under target/screens/. Not a test of its own: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var intent: Intent? = launch
        var n = 0
        while (intent != null && n < 5) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            n++
            println("screen $n: ${type.simpleName}")
            save(activity, "$n-${type.simpleName}")
            intent = waitForNext(activity)
        }
    }

    /** Runs the main looper until the activity starts another of the app's screens, or five seconds pass. */
    private fun waitForNext(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // only this app's screens: a permission request goes to the system's installer
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == activity.packageName }
                ?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun save(activity: Activity, name: String) {
        // let the screen's background work (image loads) land before the picture
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val root: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }
}
