/*
 * Supplies the five tutorial pages for a ViewPager. Page 3 uses its own layout with two texts and
 * two images, filled from fixed strings and drawables. Every other page takes its title,
 * description and image from the same index in three parallel resource arrays. Each page view is
 * added to the container and returned as its own key, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.jaltevik.headsup.ui.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import com.jaltevik.headsup.R
import com.jaltevik.headsup.databinding.PagerItem1Binding
import com.jaltevik.headsup.databinding.PagerItemBinding

class InfoPageAdapter(private val mContext: Context) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * The count is fixed at five, so tutorialTitles needs five entries, and tutorialDescriptions
     * and tutorialImgs need entries at indices 0, 1, 2 and 4.
     */
    override fun getCount() = 5
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root: View
        if (position == 3) {
            val binding = DataBindingUtil.inflate<PagerItem1Binding>(
                inflater,
                R.layout.pager_item1,
                container,
                false
            )
            binding.infoTitle1.text = mContext.resources.getStringArray(R.array.tutorialTitles)[3]
            binding.infoText1.text = mContext.resources.getString(R.string.text1)
            binding.infoText2.text = mContext.resources.getString(R.string.text2)
            binding.infoImage1.setImageResource(R.drawable.tutorial3)
            binding.infoImage2.setImageResource(R.drawable.tutorial3_2)
            container.addView(binding.root)
            root = binding.root
        } else {
            val binding =
                DataBindingUtil.inflate<PagerItemBinding>(inflater, R.layout.pager_item, container, false)
            binding.infoTitle.text = mContext.resources.getStringArray(R.array.tutorialTitles)[position]
            binding.infoText.text = mContext.resources.getStringArray(R.array.tutorialDescriptions)[position]
            binding.infoImage.setImageResource(
                mContext.resources.obtainTypedArray(R.array.tutorialImgs)
                    .run { getResourceId(position, 0).also { recycle() } }
            )
            container.addView(binding.root)
            root = binding.root
        }
        return root
    }
}
