/*
 * Holds shared app state (a word list, sound players and a report message) and offers helpers for
 * view styling, audio playback and a device report. Callers fill jsonArray, then call
 * sortedArray() before reading entries with getWord, because getWord reads only the sorted copy.
 * sendPost gathers device details through the private getters below and posts them with Retrofit.
 * Once the call ends, it logs an analytics event and shows an alert on the main thread.
 * MediaPlayer fields are replaced in place, so the player created last is the one that plays.
 */
package com.jaltevik.headsup.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jaltevik.headsup.R
import com.jaltevik.headsup.network.RetrofitClient
import com.jaltevik.rommonutils.firebase.Analytics

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("StaticFieldLeak")
object Utilities {

    const val TAB_TAG = "batool"

    /**
     * mPlayer plays one clip at a time; playAudio releases it before each new clip.
     */
    var mPlayer: MediaPlayer = MediaPlayer()
    var countPlayer: MediaPlayer = MediaPlayer()

    /**
     * sortedArray() rebuilds sortedArray from jsonArray, so reads through getWord see only the
     * latest rebuild.
     */
    var sortedArray = ArrayList<JSONObject>()
    var jsonArray = JSONArray()

    var wordsAppeared = ArrayList<String>()
    var wordsArray = ArrayList<String>()
    var category: Int = 0

    /**
     * Byte unit steps for getSize: mega is 1,048,576, giga 1,073,741,824 and tera
     * 1,099,511,627,776, all within Long range.
     */
    var kilo: Long = 1024
    var mega = kilo * kilo
    var giga = mega * kilo
    var tera = giga * kilo

    /**
     * Nullable because MediaPlayer.create returns null when it can't build a player;
     * initializeSoundEffects sets both.
     */
    var correctSound: MediaPlayer? = null
    var incorrectSound: MediaPlayer? = null

    // used for report feature
    lateinit var reportMessage: String
    /**
     * Stays unset until assigned elsewhere; sendPost checks isInitialized and sends an empty token
     * instead.
     */
    lateinit var FIREBASE_TOKEN: String


    /**
     * Colors go through Color.parseColor, so each string must be a form it accepts, such as
     * "#RRGGBB", or it throws. gradientRadius only affects radial gradients, while the 32 px
     * corner radius rounds the background whatever the orientation.
     */
    fun setGradient(
        layout: View,
        orientation: GradientDrawable.Orientation?,
        start_color: String?,
        end_color: String?
    ) {
        val gradient = GradientDrawable(
            orientation, intArrayOf(
                Color.parseColor(start_color),
                Color.parseColor(end_color)
            )
        )
        gradient.gradientRadius = 50F
        gradient.cornerRadius = 32F
        layout.background = gradient
    }

    fun playAudio(mContext: Context?, res_id: Int) {
        try {
            // Frees the previous clip's native resources so repeated calls don't keep several
            // players alive.
            mPlayer.release()
            mPlayer = MediaPlayer()
            // The also block runs before the assignment, so it releases the empty player made on
            // the line above, and mPlayer then holds the newly created one.
            mPlayer = (MediaPlayer.create(mContext, res_id) as MediaPlayer).also { mPlayer.release() }
            mPlayer.start()
        } catch (e: NullPointerException) {
            Log.v("NullPointerException", "" + e.message)
        }
    }

    /**
     * Copies every element of jsonArray that is a JSONObject into sortedArray, then orders them by
     * "order_no" ascending. Elements that aren't objects are skipped with a stack trace.
     */
    fun sortedArray() {
        sortedArray.clear()
        val length = jsonArray.length()
        for (i in 0 until length) {
            try {
                sortedArray.add(jsonArray.getJSONObject(i))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Example: order_no values 3, 1, 2 end as 1, 2, 3. If either side lacks an integer
        // order_no, the pair compares as equal.
        sortedArray.sortWith { lhs, rhs ->
            try {
                when {
                    lhs.getInt("order_no") > rhs.getInt("order_no") -> 1
                    lhs.getInt("order_no") < rhs.getInt("order_no") -> -1
                    else -> 0
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                0
            }
        }
    }

    // return object of the word at the specified position
    @Throws(JSONException::class)
    fun getWord(pos: Int): JSONObject {
        // With an empty list, any pos yields an empty object; otherwise pos must lie within
        // sortedArray or the list access throws.
        return if (sortedArray.isNotEmpty()) sortedArray[pos] else JSONObject("{}")
    }

    // this will load image to the view using Glide
    fun loadImage(mPath: String, imageView: ImageView) {
        // DiskCacheStrategy.ALL keeps both the fetched data and the rounded result on disk, so
        // later loads of the same path can skip the download and the transform.
        Glide
            .with(imageView.context)
            .load(mPath)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(RoundedCorners(32))
            .into(imageView)
    }


    /**
     * Builds the report on the calling thread, then sends it asynchronously; the caller gets no
     * result, only the alert the callbacks show later.
     */
    fun sendPost(context: Context) {
        val postApi = RetrofitClient.feedbackInstance

        // check if this is the first time to send report, then no message
        if (!this::reportMessage.isInitialized) {
            reportMessage = ""
        }

        // Keys are the field names the feedback endpoint receives; "info" carries getInfo's JSON
        // as a string.
        val map = hashMapOf(
            "app_name" to context.packageName,
            "user_id" to androidId(context),
            "app_version" to appVersion(context),
            "device_type" to getDeviceName(),
            "os_version" to oSVersion(),
            "country" to countryCode(context),
            "message" to reportMessage,
            "PN_Token" to if (this::FIREBASE_TOKEN.isInitialized) FIREBASE_TOKEN else "",
            "info" to getInfo(context).toString()
        )

        try {
            GlobalScope.launch() {
                // enqueue returns at once and Retrofit invokes a callback when the request
                // completes, so the coroutine itself only starts the call.
                postApi.sendPost(map).enqueue(object : Callback<ResponseBody> {

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // A non-success answer has no body; its HTTP code stands in for the status.
                        val responseJson = JSONObject(response.body()?.string() ?: "{\"status\": ${response.code()}}")
                        Log.d("post response : ", responseJson.get("status").toString())

                        // Analytics and the alert touch the UI, so both move to the main thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            val bundle = Bundle()
                            bundle.putString("status", if (response.isSuccessful) "success" else "fail")
                            Analytics.logEvent("Report", bundle)
                            // The "status" field of the response must parse as an Int, and the
                            // alert shows that code. A request that never got an answer shows
                            // code 0 instead.
                            AlertUtils.showAlert(context, responseJson.get("status").toString().toInt())
                        }

                    }

                    // Network errors, and exceptions while building the request, land here instead
                    // of in onResponse.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Log.d("post response : ", t.message.toString())

                        GlobalScope.launch(Dispatchers.Main) {
                            val bundle = Bundle()
                            bundle.putString("status", "fail")
                            Analytics.logEvent("Report", bundle)
                            AlertUtils.showAlert(context, 0)
                        }

                    }

                })
            }
        } catch (e: Exception) {
            // Only errors thrown while launching the coroutine reach here; failures of the request
            // itself go to onFailure.
            Log.d("post response : ", e.message.toString())
            e.printStackTrace()
        }
    }

    /**
     * A JSONException stops filling midway, and the object is returned with whatever was added so
     * far.
     */
    private fun getInfo(context: Context): JSONObject {
        val jInfo = JSONObject()
        try {
            val jDiskInfo = JSONObject()
            // Used space is total minus available; getSize formats each value.
            jDiskInfo.put("usedDiskSpace", getSize(getUsedInternalMemorySize()))
            jDiskInfo.put("freeDiskSpace", getSize(getAvailableInternalMemorySize()))
            jDiskInfo.put("totalDiskSpace", getSize(getTotalInternalMemorySize()))

            jInfo.put("isAppLocked", false)
            jInfo.put("TrackingEnabled", false)
            jInfo.put("storage", jDiskInfo)
            jInfo.put("userCreatedAt", getDate(context))
            jInfo.put("countryCode", countryCode(context))
            jInfo.put("languageCode", languageCode())
            jInfo.put("isPurchased ", isAppPurchased(context))
            // The permission flags come from app preferences, not from the system's grant state;
            // both default to false.
            jInfo.put(
                "camera_permission",
                context.getSharedPreferences("camera_permission", Context.MODE_PRIVATE)
                    .getBoolean("allowed_cam", false)
            )
            jInfo.put(
                "mic_permission",
                context.getSharedPreferences("mic_permission", Context.MODE_PRIVATE)
                    .getBoolean("allowed_mic", false)
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jInfo
    }

    // converting values in to readable form
    private fun getSize(size: Long): String {
        var s = ""
        val kb = size.toDouble() / kilo
        val mb = kb / kilo
        val gb = mb / kilo
        val tb = gb / kilo
        if (size < kilo) {
            s = "$size Bytes"
        } else if (size in kilo until mega) {
            s = String.format("%.2f", kb) + " KB"
        } else if (size in mega until giga) {
            s = String.format("%.2f", mb) + " MB"
        } else if (size in giga until tera) {
            s = String.format("%.2f", gb) + " GB"
        } else if (size >= tera) {
            s = String.format("%.2f", tb) + " TB"
        }
        return s
    }

    // getting memory of device
    private fun getUsedInternalMemorySize(): Long {
        val total = getTotalInternalMemorySize()
        val free = getAvailableInternalMemorySize()
        return total - free
    }

    private fun getTotalInternalMemorySize(): Long {
        // Both size helpers measure the partition holding the data directory; block count times
        // block size gives bytes.
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }

    private fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return availableBlocks * blockSize
    }

    // getting country code
    private fun countryCode(context: Context): String {
        // Reads the country of the registered mobile network, not the locale's, and upper-cases
        // it.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue = tm.networkCountryIso
        return countryCodeValue.uppercase(Locale.getDefault())
    }

    private fun languageCode(): String {
        return Locale.getDefault().language
    }

    // getting app version
    private fun appVersion(context: Context): String {
        return try {
            // versionCode is the integer build number; if the package lookup fails, "1" is sent.
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        } catch (ignored: PackageManager.NameNotFoundException) {
            "1"
        }
    }

    // getting phone name
    fun getDeviceName(): String {
        // Avoids repeating the maker when the model already starts with it. Example: manufacturer
        // "acme" and model "X1" give "Acme X1"; model "acme X1" gives "Acme X1" alone.
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }

    // upper-cases only the first character
    private fun capitalize(str: String?): String {
        // Null or empty input yields an empty string. Example: "acme" becomes "Acme", while "Acme"
        // is returned unchanged.
        if (str.isNullOrEmpty()) {
            return ""
        }
        val first = str[0]
        return if (Character.isUpperCase(first)) {
            str
        } else {
            "${Character.toUpperCase(first)}${str.substring(1)}"
        }
    }

    // getting android version
    private fun oSVersion(): String {
        return Build.VERSION.RELEASE
    }

    // checking if application is purchased or not
    fun isAppPurchased(context: Context): Boolean {
        // Reads the flag stored under "app_purchased", which is false until something writes true.
        val sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("app_purchased", false)
    }


    // getting stored user id
    private fun androidId(context: Context): String {
        val sharedPreferences = context.getSharedPreferences("user_id", Context.MODE_PRIVATE)
        // Reads the id stored under the key "id=", with "0" when none is saved; the "" + turns the
        // nullable result into a String.
        return "" + sharedPreferences.getString("id=", "0")
    }

    // getting app installation date
    private fun getDate(context: Context): String {
        // Takes the APK file's last-modified time as the install date, formatted day-month-year;
        // if that package isn't found, today's date is used. The lookup uses a fixed package name
        // rather than context.packageName.
        var date = ""
        val packageManager = context.packageManager
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = packageManager.getApplicationInfo("com.jaltevik.headsup", 0)
            val filePath = applicationInfo!!.sourceDir
            val lastModDate = File(filePath).lastModified()
            val lastModDateString = SimpleDateFormat("dd-MM-yyyy").format(Date(lastModDate))
            date = lastModDateString
        } catch (e: PackageManager.NameNotFoundException) {
            date = SimpleDateFormat(
                "dd-MM-yyyy",
                Locale.getDefault()
            ).format(Date())
        }
        return date
    }

    @SuppressLint("SuspiciousIndentation")
    fun initializeSoundEffects(context: Context?) {
        // Either field stays null if create fails, so callers must null-check before playing.
        correctSound = MediaPlayer.create(context, R.raw.correct_chime)
        incorrectSound = MediaPlayer.create(context, R.raw.pass)
    }

}
