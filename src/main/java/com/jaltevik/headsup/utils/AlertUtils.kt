/*
 * Shows a blocking dialog on the current Activity, with the title and message chosen from string
 * resources by an integer status, or with a text status used as the title. Both overloads do
 * nothing unless the context is an Activity that is not finishing. The single Done button can
 * remove every fragment except BannerFragment instances from the activity's support fragment
 * manager before dismissing. For that step the context must also be a FragmentActivity.
 */
package com.jaltevik.headsup.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.jaltevik.headsup.R
import com.jaltevik.headsup.utils.views.BannerFragment

object AlertUtils {
    fun showAlert(context: Context, status: Int) {

        if (context is Activity) {
            if (!context.isFinishing) {

                val res = context.resources
                val title: String
                val msg: String

                // Status -2 gives an empty title with the saved message, and -1 uses the purchase
                // and restore strings. 200 uses the submitted strings and 0 the plain failure
                // strings. Any other value appends the code, so 500 gives the error text, a
                // newline, 500, a newline and "server error !".
                when (status) {
                    -2 -> {
                        title = ""
                        msg = res.getString(R.string.saved_successfully)
                    }
                    -1 -> {
                        title = res.getString(R.string.purchaseTitle)
                        msg = res.getString(R.string.restoreMsg)
                    }
                    200 -> {
                        title = res.getString(R.string.FeedbackSubmitted)
                        msg = res.getString(R.string.SubmittedMsg)
                    }
                    0 -> {
                        title = res.getString(R.string.FeedbackFailed)
                        msg = res.getString(R.string.ErrorOccured)
                    }
                    else -> {
                        title = res.getString(R.string.FeedbackFailed)
                        msg = res.getString(R.string.ErrorOccured) + "\n" + status + "\nserver error !"
                    }
                }

                // Because the dialog is not cancelable, only the Done button closes it, so back
                // presses and outside taps cannot skip the fragment cleanup.
                AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                    .setCancelable(false)
                    .setNeutralButton(context.getString(R.string.done)) { dialog, _ ->
                        if (status != 0) {
                            // Only status 0 leaves fragments in place; every other code, including
                            // -2, -1 and 200, clears them.
                            val frag = (context as FragmentActivity).supportFragmentManager.fragments
                            for (f in frag) {
                                // Each removal commits its own transaction, and BannerFragment
                                // instances stay attached.
                                if (f !is BannerFragment) (context as FragmentActivity).supportFragmentManager.beginTransaction().remove(
                                    f
                                ).commit()
                            }
                        }

                        dialog.dismiss()
                    }.create().show()
            }
        }
    }

    /**
     * In this overload the Done button always clears the non-banner fragments, whatever the status
     * text is.
     */
    fun showAlert(context: Context, status: String) {

        if (context is Activity) {
            if (!context.isFinishing) {

                val res = context.resources
                val msg = res.getString(R.string.ErrorOccured)

                AlertDialog.Builder(context).setTitle(status).setMessage(msg)
                    .setCancelable(false)
                    .setNeutralButton(context.getString(R.string.done)) { dialog, _ ->

                        val frag = (context as FragmentActivity).supportFragmentManager.fragments
                        for (f in frag) {
                            if (f !is BannerFragment) (context as FragmentActivity).supportFragmentManager.beginTransaction().remove(
                                f
                            ).commit()
                        }

                        dialog.dismiss()
                    }.create().show()
            }
        }
    }
}
