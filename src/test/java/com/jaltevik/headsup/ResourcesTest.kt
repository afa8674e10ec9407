/*
 * Binds each adapter from both app versions outside any activity, using the application as context
 * and a bare parent view. It compares what lands in every page or row with the string and icon
 * arrays in resources. A page or row passes when its text equals the resource entry at the same
 * index and its image view holds a drawable. The same helpers read text and images for every
 * adapter, so only the view ids differ between cases.
 */
package com.jaltevik.headsup

import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.jaltevik.headsup.adapters.EnglishGridAdapter
import com.jaltevik.headsup.adapters.GridAdapter
import com.jaltevik.headsup.ui.categories.InfoPageAdapter
import com.jaltevik.headsup.ui.categories.SettingsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The adapters of both versions fill their views from the app's own resources. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val res = app.resources

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Returns null when the image view has no drawable, which is what the assertNotNull checks
     * catch.
     */
    private fun View.image(id: Int) = findViewById<ImageView>(id).drawable

    @Test
    fun tutorialPagesFillEveryPage() {
        // Serves only as the container instantiateItem adds each page to.
        val pager = ViewPager(app)
        val titles = res.getStringArray(R.array.tutorialTitles)
        val texts = res.getStringArray(R.array.tutorialDescriptions)
        val info = InfoPageAdapter(app)
        for (i in 0 until info.count) {
            val page = info.instantiateItem(pager, i) as View
            // Page 3 uses a layout with two texts and two images, but its title still comes from
            // tutorialTitles at index 3.
            if (i == 3) {
                assertEquals(titles[3], page.text(R.id.info_title1))
                assertEquals(res.getString(R.string.text1), page.text(R.id.info_text1))
                assertEquals(res.getString(R.string.text2), page.text(R.id.info_text2))
                assertNotNull(page.image(R.id.info_image1))
                assertNotNull(page.image(R.id.info_image2))
            } else {
                assertEquals(titles[i], page.text(R.id.info_title))
                assertEquals(texts[i], page.text(R.id.info_text))
                assertNotNull(page.image(R.id.info_image))
            }
        }
    }

    @Test
    fun settingsRowsFillUnpaidAndPaid() {
        val parent = FrameLayout(app)
        // One adapter is reused for both sets; setting the two resource ids switches the array it
        // reads.
        val adapter = SettingsAdapter()
        listOf(
            R.array.settingsArray to R.array.settingsIcon,
            R.array.settingsArray_purchased to R.array.settingsIcon_purchased
        ).forEach { (texts, icons) ->
            adapter.stringArray = texts
            adapter.iconArray = icons
            for (i in 0 until adapter.itemCount) {
                // Each row gets a new holder of view type 0, bound at position i, so rows are
                // checked independently.
                val row = adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, i) }.itemView
                assertEquals(res.getStringArray(texts)[i], row.text(R.id.settingText))
                assertNotNull(row.image(R.id.settingIcon))
            }
        }
        // The purchased settings list must not offer the remove-ads entry.
        assertFalse(res.getString(R.string.remove_ads) in res.getStringArray(R.array.settingsArray_purchased))
    }

    @Test
    fun oldGridsFillTheirCells() {
        val grid = GridView(app)
        for (adapter in listOf(GridAdapter(app), EnglishGridAdapter(app))) {
            // Every cell of both old grids must show an image, with a null convertView so each
            // cell is inflated fresh.
            for (i in 0 until adapter.count) assertNotNull(adapter.getView(i, null, grid).image(R.id.image_view))
        }
    }
}
