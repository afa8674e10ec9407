/*
 * Shows a subscribe prompt that cannot be cancelled and logs its opening with the given src. Each
 * button hands its outcome to the caller's subscribe or later callback, then dismisses the dialog.
 */
package com.jaltevik.headsup.ui.subscribe

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.jaltevik.headsup.R
import com.jaltevik.headsup.databinding.DialogSubscribeBinding
import com.jaltevik.headsup.ui.base.BaseDialog
import com.jaltevik.headsup.ui.base.BaseViewModel
import com.jaltevik.headsup.utils.sharedPreferences.SharedPreferencesUtil
import com.jaltevik.rommonutils.firebase.Analytics
import java.util.Calendar

/**
 * src is used only as the source field of the Open analytics event.
 */
class SubscribeDialog(
    val src: String,
    val subscribe: () -> Unit,
    val later: () -> Unit
) : BaseDialog<DialogSubscribeBinding>() {
    override fun getBindingVariable(): Int = 0

    override fun getLayoutId(): Int = R.layout.dialog_subscribe

    override fun getViewModel(): BaseViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val bundle = Bundle()
        bundle.putString("page", "subscribeDialog")
        bundle.putString("source" , src)
        Analytics.logEvent("Open", bundle)
        // Back presses and outside taps do not close the dialog, so one of the two buttons must be
        // used.
        isCancelable = false
        initClicks()
    }

    private fun initClicks() {

        binding.removeBtn.setOnClickListener {
            subscribe.invoke()
            dismiss()
        }

        binding.laterBtn.setOnClickListener{
            // The current time in milliseconds is stored as the later-subscribe date before the
            // event is logged and the later callback runs.
            SharedPreferencesUtil.setLaterSubscribeDate(requireContext(), Calendar.getInstance().timeInMillis)
            val bundle = Bundle()
            bundle.putString("status", "later")
            Analytics.logEvent("Subscribe", bundle)
            later.invoke()
            dismiss()
        }
    }
}
