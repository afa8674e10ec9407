/*
 * Keeps the tutorial pager's dot indicators and its next button in step with the selected page. On
 * each selection, one indicator is highlighted and the button is rewired. Before the last page the
 * button advances the pager. On the last page it starts the game only if the tutorial was opened
 * from the play button.
 */
package com.jaltevik.headsup.ui.categories

import android.util.Log
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.jaltevik.headsup.R

class CategoriesTutorialPageListener(
    private val pageCount: Int,
    private val indicators: Array<View?>,
    private val activity: CategoriesActivity,
    private val isFromPlayButton: Boolean
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The indicators array must hold at least pageCount entries; null slots are skipped.
        for (i in 0 until pageCount) {
            indicators[i]?.setBackgroundResource(
                if (i == position) R.drawable.circle_indicator_selected else R.drawable.circle_indicator_unselected
            )
        }
        // On the last page the button label becomes "end" and its click listener is replaced.
        // Earlier pages get the "next" label and the handler that turns the page back.
        if (position + 1 == activity.binding.pager.adapter!!.count) {
            activity.binding.nextTitle.text = activity.getString(R.string.end)
            activity.binding.next.setOnClickListener {
                // When isFromPlayButton is false, tapping the end button on the last page does
                // nothing.
                if (isFromPlayButton) {
                    Log.e("devuser", "showTutorialDialog: Starting game from play button")
                    activity.startGame()
                }
            }
        } else {
            activity.binding.nextTitle.text = activity.getString(R.string.next)
            // Setting currentItem fires onPageSelected again, which rewires the button for the new
            // page.
            activity.binding.next.setOnClickListener { activity.binding.pager.currentItem = activity.binding.pager.currentItem + 1 }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
