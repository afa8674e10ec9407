package com.jaltevik.headsup

import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import com.jaltevik.headsup.databinding.ActivityGameBinding
import com.jaltevik.headsup.databinding.ActivityGameBindingImpl
import com.jaltevik.headsup.databinding.ListItemBinding
import com.jaltevik.headsup.databinding.ListItemBindingImpl
import com.jaltevik.headsup.ui.categories.InfoPageAdapter
import com.jaltevik.headsup.ui.categories.ResultAdapter
import com.jaltevik.headsup.ui.categories.SettingsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun gameLayoutBindsItsViewsAndTheIncludedCard() {
        val binding = DataBindingUtil.setContentView<ActivityGameBinding>(activity, R.layout.activity_game)
        assertTrue(binding is ActivityGameBindingImpl)
        assertSame(binding.root, activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0))
        assertSame(binding.word, activity.findViewById(R.id.word))
        assertSame(binding.resultWord, activity.findViewById(R.id.result_word))
        assertSame(binding.timer, activity.findViewById(R.id.timer))
        assertSame(binding.homeBtn, activity.findViewById(R.id.homeBtn))
        // back then front inside the flip view; the front is the answer card's own binding
        assertSame(binding.cardBg, binding.cardFlipView.getChildAt(0))
        assertSame(binding.answerCardLayout.flipCard, binding.cardFlipView.getChildAt(1))
        assertSame(binding.answerCardLayout.root, activity.findViewById(R.id.answerCardLayout))

        assertTrue(binding.setVariable(0, null))
        binding.lifecycleOwner = activity
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
        assertFalse(binding.answerCardLayout.hasPendingBindings())
    }

    @Test
    fun adaptersInflateTheirBoundRowsAndPages() {
        val parent = FrameLayout(activity)
        val results = ResultAdapter(arrayListOf("كلمة"))
        val row = results.onCreateViewHolder(parent, 0).also { results.onBindViewHolder(it, 0) }.itemView
        assertTrue(DataBindingUtil.getBinding<ListItemBinding>(row) is ListItemBindingImpl)
        assertEquals("كلمة", (row as TextView).text.toString())

        val settings = SettingsAdapter()
        val item = settings.onCreateViewHolder(parent, 0).also { settings.onBindViewHolder(it, 0) }.itemView
        assertEquals(
            activity.resources.getStringArray(R.array.settingsArray)[0],
            item.findViewById<TextView>(R.id.settingText).text.toString()
        )

        val pages = InfoPageAdapter(activity)
        val page = pages.instantiateItem(parent, 0) as android.view.View
        assertEquals(
            activity.resources.getStringArray(R.array.tutorialTitles)[0],
            page.findViewById<TextView>(R.id.info_title).text.toString()
        )
        val twoImages = pages.instantiateItem(parent, 3) as android.view.View
        assertEquals(activity.getString(R.string.text2), twoImages.findViewById<TextView>(R.id.info_text2).text.toString())
        assertEquals(2, parent.childCount)
    }
}
