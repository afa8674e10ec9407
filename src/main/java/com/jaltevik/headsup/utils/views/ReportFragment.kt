/*
 * Shows a text box for a problem report with Cancel and Send buttons; Send stays faded and
 * unclickable until the text is non-empty. The host context must implement FragmentAListener,
 * otherwise onAttach throws. The host receives onCancel or onSend after the soft keyboard is
 * hidden. Each non-empty edit is copied to Utilities.reportMessage, which is where the host can
 * read the message. Creating the view logs an "Open" analytics event with page "report".
 */
package com.jaltevik.headsup.utils.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.jaltevik.headsup.R
import com.jaltevik.headsup.utils.Utilities
import com.jaltevik.rommonutils.firebase.Analytics

class ReportFragment : Fragment(), TextWatcher {

    private lateinit var editText: EditText
    private lateinit var mCancel: Button
    private lateinit var mSend: Button
    private var listener: FragmentAListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.report_fragment, container, false)

        editText = view.findViewById(R.id.problemText)
        editText.addTextChangedListener(this)

        mCancel = view.findViewById(R.id.cancelReport)
        mCancel.setOnClickListener {
            // Hides the keyboard using the edit text's window token before notifying the listener.
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            listener?.onCancel()
        }

        mSend = view.findViewById(R.id.sendReport)
        mSend.alpha = 0.3f
        mSend.setOnClickListener {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            // Clearing fires onTextChanged with empty text, which disables Send but leaves
            // Utilities.reportMessage holding the last typed text.
            editText.setText("")
            listener?.onSend()
        }
        // Starts disabled together with the 0.3 alpha; onTextChanged toggles both.
        mSend.isClickable = false
        val bundle = Bundle()
        bundle.putString("page", "report")
        Analytics.logEvent("Open", bundle)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentAListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement FragmentAListener")
        }
    }

    /**
     * With the listener cleared, the safe calls turn later clicks into no-ops.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // Tests the EditText's current text rather than s. Non-empty text enables Send and stores
        // the message; empty text only disables Send.
        when (editText.text.toString().length > 0) {
            true -> {
                mSend.alpha = 1f
                mSend.isClickable = true
                Utilities.reportMessage = s.toString()
            }
            false -> {
                mSend.alpha = 0.3f
                mSend.isClickable = false
            }
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    interface FragmentAListener {
        fun onCancel()
        fun onSend()
    }

}
