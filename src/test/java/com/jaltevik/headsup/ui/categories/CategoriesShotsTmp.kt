package com.jaltevik.headsup.ui.categories

import android.app.Activity
import android.content.Context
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoriesShotsTmp {
    fun shot(a: Activity, name: String) {
        val root: View = a.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(b))
        File("/tmp/cat-$name.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun shots() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("headsUp", Context.MODE_PRIVATE)
        val end = System.currentTimeMillis() + 10_000
        while (prefs.getBoolean("IsFirstTime", true) && System.currentTimeMillis() < end) Thread.sleep(20)
        val splash = Robolectric.buildActivity(Class.forName(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className) as Class<Activity>).setup().get()
        var next: Intent? = null
        while (next == null) { shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(splash).nextStartedActivity; Thread.sleep(20) }
        val cat = Robolectric.buildActivity(CategoriesActivity::class.java, next).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        shot(cat, "list")
        val rv = cat.binding.rvCateogry
        println("items ${rv.adapter?.itemCount} children ${rv.childCount}")
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.jaltevik.headsup.R.id.poster).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        shot(cat, "card")
        cat.binding.cardLayoutBack.playButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shot(cat, "tutorial")
        cat.binding.closetutorial.performClick()
        cat.binding.settings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shot(cat, "settings")
        val res = Intent(app, CategoriesActivity::class.java).putExtra("show", "result")
            .putStringArrayListExtra("correctArray", arrayListOf("أسد", "فيل")).putStringArrayListExtra("incorrectArray", arrayListOf("قرد"))
        val r = Robolectric.buildActivity(CategoriesActivity::class.java, res).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shot(r, "result")
    }
}
