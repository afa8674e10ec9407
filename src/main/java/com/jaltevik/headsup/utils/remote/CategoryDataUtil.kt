/*
 * Loads the category JSON at startup from one of three sources: bundled assets, the network, or a
 * previously saved local file. It hands the chosen JSON text to FileUtil.getDataFromFile and then
 * broadcasts the splash-end intent. First launch is tracked by the "IsFirstTime" flag in the
 * "headsUp" preferences, and only initializeFromAssets clears it. When online, an asynchronous
 * Retrofit call saves the response to the file and to the "json_data" preferences. A bad response
 * or a failed call falls back to the saved file, or to the assets if no file exists.
 */
package com.jaltevik.headsup.utils.remote

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.jaltevik.headsup.data.RawData
import com.jaltevik.headsup.network.RetrofitClient
import com.jaltevik.headsup.utils.FileUtil
import com.jaltevik.rommonutils.network.NetworkUtil
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CategoryDataUtil {

    private const val DATA_PREFS_NAME = "json_data"
    private const val DATA_KEY = "updatedData"

   /**
    * Returns without loading or broadcasting when the root path is null. The first-launch check
    * comes before the network check, so a first launch never makes a request, even when a network
    * is available.
    */
   fun getCategories(context: Context){
        val file = FileUtil.getRootPath(context) ?: return
        when {
            isFirstLaunch(context) -> {
                Log.d("tamsin", "First launch, initializing from assets")
                initializeFromAssets(context, file)
            }
            NetworkUtil.isNetworkAvailable(context) -> {
                Log.d("tamsin", "Network available, fetching from network")
                handleNetworkAvailable(context, file)
            }
            else -> {
                Log.d("tamsin", "No network, using local data")
                handleNoNetwork(context, file)
            }
        }
    }

    /**
     * The flag defaults to true when it has never been written, so a fresh install counts as a
     * first launch until initializeFromAssets stores false.
     */
    private fun isFirstLaunch(context: Context): Boolean {
        val sharedPrefs = context.getSharedPreferences("headsUp", Context.MODE_PRIVATE)
        return sharedPrefs.getBoolean("IsFirstTime", true)
    }

    private fun initializeFromAssets(context: Context, file: File) {
        // A missing asset becomes an empty string, which is still parsed and written, and the
        // first-launch flag is still cleared.
        val jsonData = FileUtil.loadJSONFromAsset(context) ?: ""
        FileUtil.getDataFromFile(jsonData)
        FileUtil.writeToFile(jsonData, file)
        context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).edit().putBoolean("IsFirstTime", false).apply()
        sendBroadcastToSplashScreen(context)
    }

    private fun handleNetworkAvailable(context: Context, file: File) {
        getCategoriesFromNetwork(context, file)
    }

    private fun handleNoNetwork(context: Context, file: File) {
        if (file.exists()) {
            val fileData = FileUtil.readFromFile(context)
            FileUtil.getDataFromFile(fileData)
        } else {
            Log.d("tamsin", "No local file, loading from assets")
            // The asset text is written to the file so that the next offline start takes the file
            // branch instead of the assets.
            val assetData = FileUtil.loadJSONFromAsset(context) ?: ""
            FileUtil.writeToFile(assetData, file)
            FileUtil.getDataFromFile(assetData)
        }
        sendBroadcastToSplashScreen(context)
    }

    fun sendBroadcastToSplashScreen(context: Context) {
        val intent = Intent("com.jaltevik.headsup.splashEnd")
        context.sendBroadcast(intent)
    }

    private fun getCategoriesFromNetwork(context: Context, file: File) {
        val call = RetrofitClient.instance.getGame()

        // If the call has already run, this returns with no broadcast, so a splash screen waiting
        // on it gets no signal from this path.
        if (call.isExecuted) return

        // Loading finishes later in these callbacks, so getCategories returns before any data is
        // ready; the broadcast marks completion.
        call.enqueue(object : Callback<RawData> {
            override fun onResponse(call: Call<RawData>, response: Response<RawData>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        writeData(context, data, file)
                        // Re-serializing the body gives the parser the same text that writeData
                        // just saved.
                        FileUtil.getDataFromFile(Gson().toJson(data))
                        Log.d("tamsin", "Network fetch successful")
                    } else {
                        Log.e("tamsin", "Empty response body")
                        fallbackToLocal(context, file)
                    }
                } else {
                    Log.e("tamsin", "API call failed: ${response.code()}")
                    fallbackToLocal(context, file)
                }
                // Runs after both the success branch and the fallback branches, so every response
                // ends with a broadcast.
                sendBroadcastToSplashScreen(context)
            }

            override fun onFailure(call: Call<RawData>, t: Throwable) {
                Log.e("tamsin", "Network failure: ${t.message}", t)
                fallbackToLocal(context, file)
                sendBroadcastToSplashScreen(context)
            }
        })
    }


      private fun writeData(context: Context, data: RawData, file: File,) {
        val jsonString = Gson().toJson(data)
        Log.d("tamsin", "Received API data: $jsonString")

        val sharedPrefs = context.getSharedPreferences(DATA_PREFS_NAME, Context.MODE_PRIVATE)

        // Always update SharedPreferences and file with new data
        Log.d("tamsin", "Saving new data to SharedPreferences and file")
        // This preferences copy is written on every successful fetch, but nothing in this object
        // reads it back.
        sharedPrefs.edit().putString(DATA_KEY, jsonString).apply()
        FileUtil.writeToFile(jsonString, file)
    }


    /**
     * Prefers the saved file over the assets. It writes only when no file exists, so a file from
     * an earlier download is never replaced by asset data: if the file exists, it is read and not
     * rewritten.
     */
    private fun fallbackToLocal(context: Context, file: File) {
        val data = when {
            file.exists() -> FileUtil.readFromFile(context)
            else -> FileUtil.loadJSONFromAsset(context) ?: ""
        }
        FileUtil.getDataFromFile(data)
        if (!file.exists()) {
            FileUtil.writeToFile(data, file)
        }
    }


}
