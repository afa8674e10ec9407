package com.jaltevik.headsup.utils.views

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.jaltevik.headsup.HostSetup
import com.jaltevik.headsup.R
import com.jaltevik.headsup.utils.Utilities
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportFragmentTest {
    /** Hosts the report screen and sends on its send button, as the categories screen does. */
    class Host : FragmentActivity(), ReportFragment.FragmentAListener {
        override fun onCancel() {}
        override fun onSend() = Utilities.sendPost(this)
    }

    @Test
    fun typedReportReachesTheFeedbackServer() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ReportFragment()).commitNow()
        host.findViewById<EditText>(R.id.problemText)!!.setText("timer froze at 00:07")
        host.findViewById<Button>(R.id.sendReport)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (HostSetup.server().received().none { it["message"] == "timer froze at 00:07" }) {
            assertTrue("no feedback post arrived", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }
}
