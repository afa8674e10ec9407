/*
 * Shows a full-screen splash, records any notification target found in the launch extras, and
 * waits for a "com.jaltevik.headsup.splashEnd" broadcast before moving on to CategoriesActivity.
 * onCreate reads the extras into type, url and appID, then initPush saves link preferences and
 * requests the messaging token. Each onResume first registers fetchDataReceiver. It then either
 * starts a background category load or, when Utilities.jsonArray already has entries, sends the
 * broadcast at once. The receiver calls goToCategoryActivity, which passes on the target,
 * unregisters the receiver and finishes the activity.
 */
package com.jaltevik.headsup.ui.splash

import android.content.BroadcastReceiver
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.firebase.messaging.FirebaseMessaging
import com.jaltevik.headsup.R
import com.jaltevik.headsup.databinding.ActivitySplashBinding
import com.jaltevik.headsup.ui.categories.CategoriesActivity
import com.jaltevik.headsup.utils.Utilities
import com.jaltevik.headsup.utils.remote.CategoryDataUtil
import com.jaltevik.rommonutils.firebase.Analytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds until a "com.jaltevik.headsup.splashEnd" broadcast arrives, then opens
 * CategoriesActivity and passes along any notification target read from the launch extras.
 */
class SplashActivity : AppCompatActivity() {
    /**
     * These hold the notification target read in onCreate. goToCategoryActivity passes on type and
     * url only when both are non-empty, so the empty defaults mean there is no target.
     */
    var type = ""
    var url = ""
    var appID = ""
    private var isSplashTimeOut = false
    private var isNotificationPermission = false
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout draws behind the status and navigation bars and hides navigation, and sticky
        // immersive mode hides it again after a swipe.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.statusBarColor = Color.TRANSPARENT
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        Log.d("batool", "onCreate: SplashActivity")

        val bundle = Bundle()
        bundle.putString("page", "Splash Activity")
        Analytics.logEvent("Open", bundle)

        // Only the first matching key in this chain is used, checked in the order link,
        // pushToImage, pushToVideo, pushToRate, RateInApp, pushToFeedback, pushToShare. For
        // example, extras holding both link and pushToShare give type "url". Each match logs a
        // Notification event whose noti_type is the key name.
        if (intent.extras != null) {
            val keySet = intent!!.extras!!.keySet()

            // A missing appID becomes the empty string.
            this.appID = intent!!.extras?.getString("appID") ?: ""

            if (keySet.contains("link")) {
                val bundle = Bundle()
                bundle.putString("noti_type", "link")
                Analytics.logEvent("Notification", bundle)
                type = "url"
                // Calling toString() on a null result yields the text "null", so a key that is
                // present with a null or non-string value still sets a non-empty url.
                url = intent!!.extras!!.getString("link").toString()
            } else if (keySet.contains("pushToImage")) {
                val bundle = Bundle()
                bundle.putString("noti_type", "pushToImage")
                Analytics.logEvent("Notification", bundle)
                type = "image"
                url = intent!!.extras!!.getString("pushToImage").toString()
            } else if (keySet.contains("pushToVideo")) {
                val bundle = Bundle()
                bundle.putString("noti_type", "pushToVideo")
                Analytics.logEvent("Notification", bundle)
                type = "video"
                url = intent!!.extras!!.getString("pushToVideo").toString()
            } else if (keySet.contains("pushToRate")) {
                val bundle = Bundle()
                bundle.putString("noti_type", "pushToRate")
                Analytics.logEvent("Notification", bundle)
                type = "push_rate"
                url = intent!!.extras!!.getString("pushToRate").toString()
            }else if (keySet.contains("RateInApp")) {
                val bundle = Bundle()
                bundle.putString("noti_type", "RateInApp")
                Analytics.logEvent("Notification", bundle)
                type = "rate_in"
                url = intent!!.extras!!.getString("RateInApp").toString()
            } else if (keySet.contains("pushToFeedback")) {
                val bundle = Bundle()
                bundle.putString("noti_type", "pushToFeedback")
                Analytics.logEvent("Notification", bundle)
                type = "feedback"
                url = intent!!.extras!!.getString("pushToFeedback").toString()
            } else if (keySet.contains("pushToShare")) {
                val bundle = Bundle()
                bundle.putString("noti_type", "pushToShare")
                Analytics.logEvent("Notification", bundle)
                type = "share"
                url = intent!!.extras!!.getString("pushToShare").toString()
            }
        }

        initPush()
    }

    /**
     * Navigation away from the splash happens only from this callback, once the end-of-splash
     * broadcast arrives.
     */
    private val fetchDataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            isSplashTimeOut = true
            Log.d("batool", "BroadcastReceiver: starting CategoryActivity")
            goToCategoryActivity()
        }
    }

    override fun onResume() {
        super.onResume()

        val filter = IntentFilter("com.jaltevik.headsup.splashEnd")
        // The receiver is registered before the data check so that it is in place when the
        // broadcast is sent, and RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        ContextCompat.registerReceiver(this, fetchDataReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // An empty Utilities.jsonArray means the categories are not loaded yet, so they are
        // fetched off the main thread. Otherwise the end signal is sent immediately.
        if (Utilities.jsonArray.length() == 0) {
            GlobalScope.launch {
                CategoryDataUtil.getCategories(applicationContext)
            }
        } else {
            CategoryDataUtil.sendBroadcastToSplashScreen(this)
        }
    }

    private fun goToCategoryActivity() {
        val intent = Intent(this@SplashActivity, CategoriesActivity::class.java)
        // Extras named url, type and appID on the launching intent take precedence over the values
        // read in onCreate.
        if (getIntent().hasExtra("url")) {
            intent.putExtra("url", getIntent().getStringExtra("url"))
            intent.putExtra("type", getIntent().getStringExtra("type"))
            intent.putExtra("appID", getIntent().getStringExtra("appID"))
        } else if (url.isNotEmpty() && type.isNotEmpty()) {
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            intent.putExtra("appID", appID)
        }
        startActivity(intent)
        // The receiver is unregistered after the next screen starts, and finish removes the splash
        // from the back stack.
        unregisterReceiver(fetchDataReceiver)
        finish()
    }

    private fun initPush() {
        val extras = intent.extras
        if (extras != null) {
            val keySet = extras.keySet()
            if (keySet.isNotEmpty()) {
                // Link notifications store is_link in the LinkNotification preferences and the
                // link in LinkURL. The loop repeats the same two writes once per extra key while
                // logging each key and value.
                if (extras.keySet().contains("link")) {
                    for (key in extras.keySet()) {
                        val value = extras.getString(key, "")
                        Log.d(TAG, "Key: $key Value: $value")
                        getSharedPreferences(
                            "LinkNotification",
                            MODE_PRIVATE
                        ).edit().putBoolean(
                            "is_link",
                            true
                        ).apply()

                        getSharedPreferences("LinkURL", MODE_PRIVATE).edit().putString(
                            "link",
                            extras.getString("link")
                        ).apply()
                    }
                }

            }
        }
        // The token is fetched asynchronously. On success it is kept in Utilities.FIREBASE_TOKEN,
        // and on failure only a warning is logged.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Utilities.FIREBASE_TOKEN = task.result
                    Log.v("batool", "token  :   " + task.result)
                } else {
                    Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                }
            }
    }

}
