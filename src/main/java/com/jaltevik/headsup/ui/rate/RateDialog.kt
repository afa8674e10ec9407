/*
 * Shows a star-rating dialog that logs analytics and routes the user by score. Opening it logs an
 * Open event tagged with the source. Moving the stars swaps the hint text and the face image. The
 * rate button sends ratings above three to rateClick and the rest to feedback, while the later
 * button only postpones. Both the later button and a high rating store the current time as the
 * later-review date.
 */
package com.jaltevik.headsup.ui.rate

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.jaltevik.headsup.R
import com.jaltevik.headsup.databinding.DialogRateBinding
import com.jaltevik.headsup.ui.base.BaseDialog
import com.jaltevik.headsup.ui.base.BaseViewModel
import com.jaltevik.headsup.utils.sharedPreferences.SharedPreferencesUtil
import com.jaltevik.rommonutils.firebase.Analytics
import java.util.Calendar

class RateDialog(val src:String,
                 val feedback:()->Unit,
                 val rateClick:()->Unit): BaseDialog<DialogRateBinding>()
{
    /**
     * The no-argument form uses "settings" as the source and does nothing on either outcome.
     */
    constructor() : this("settings", {}, {})
    override fun getLayoutId() = R.layout.dialog_rate
    override fun getViewModel(): BaseViewModel? = null
    override fun getBindingVariable() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val bundle = Bundle()
        bundle.putString("page", "rate")
        bundle.putString("source", src)
        Analytics.logEvent("Open", bundle)

        // Back presses and outside taps do not close the dialog, so it ends only through the rate
        // or later button.
        setCancelable(false)
        initClicks()

        binding.rateLayout.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (rating < 4)
                binding.rateText.setText(R.string.technical_support)
            else {
                binding.rateText.setText(R.string.rate)
            }
            // The face follows the whole stars of the rating: 3.5 truncates to 3 and shows
            // ic_rate_3, while 5 falls to the else branch.
            binding.faceImg.setImageResource(when(rating.toInt()){
                0->{R.drawable.ic_rate_0}
                1->{R.drawable.ic_rate_1}
                2->{R.drawable.ic_rate_2}
                3->{R.drawable.ic_rate_3}
                4->{R.drawable.ic_rate_4}
                else->{R.drawable.ic_rate_5}
            })
        }

        // Updates the text and face from the rating as it stands before this touch, then hands the
        // event to the bar, whose result becomes this listener's return value.
        binding.rateLayout.setOnTouchListener { v, event ->
            if (binding.rateLayout.rating < 4)
                binding.rateText.setText(R.string.technical_support)
            else {
                binding.rateText.setText(R.string.rate)
            }
            binding.faceImg.setImageResource(when(binding.rateLayout.rating.toInt()){
                0->{R.drawable.ic_rate_0}
                1->{R.drawable.ic_rate_1}
                2->{R.drawable.ic_rate_2}
                3->{R.drawable.ic_rate_3}
                4->{R.drawable.ic_rate_4}
                else->{R.drawable.ic_rate_5}
            })
            binding.rateLayout.onTouchEvent(event)
        }
    }

    private fun initClicks() {
        binding.rateBtn.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("status", "rate")
            bundle.putString("stars","stars_" + binding.rateLayout.rating)
            Analytics.logEvent("Rate", bundle)
            // A half-star rating such as 3.5 already counts as high here.
            if (binding.rateLayout.rating>3){
                SharedPreferencesUtil.setLaterReviewDate(requireContext(),Calendar.getInstance().timeInMillis)
                rateClick()
                dismiss()
            }else {
                feedback()
                dismiss()
            }
        }
        binding.laterBtn.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("status", "later")
            Analytics.logEvent("Rate", bundle)
            SharedPreferencesUtil.setLaterReviewDate(requireContext(),Calendar.getInstance().timeInMillis)
            dismiss()
        }
    }
}
