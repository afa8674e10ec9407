/*
 * Loads the category data at startup from one of three sources: the bundled asset, the cached
 * JSONData file or the network. The chosen JSON goes to FileUtil.getDataFromFile, and then a
 * "com.jaltevik.headsup.splashEnd" broadcast lets the splash screen continue. getCategories picks
 * the source. A first launch uses the asset. Offline, it uses the cache file, or the asset when
 * the file is empty. Online, it fetches when the cache is empty or differs from the JSON last
 * saved in the "json_data" preferences, and otherwise reads the cache. writeData saves network
 * results, and a failed request falls back the same way as the offline case. Each branch ends by
 * sending the broadcast.
 */
package com.jaltevik.headsup.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.jaltevik.headsup.data.RawData
import com.jaltevik.headsup.network.RetrofitClient
import com.jaltevik.rommonutils.network.NetworkUtil
import java.io.File
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CategoryDataUtil {

    fun getCategories(context: Context) {
        val rootPath = FileUtil.getRootPath(context)
        // A Retrofit Call can be executed only once; this one is enqueued at most once per
        // getCategories run, and only on the online branches.
        val game = RetrofitClient.instance.game

        // The first launch never touches the network. Writing the asset to the file gives later
        // offline runs a non-empty cache.
        if (isFirstLaunch(context)) {
            Log.d("tabi_tags", "onCreate: first time")
            // A missing asset becomes an empty string, which is still parsed and written, leaving
            // the cache file empty.
            val dataFromAsset = FileUtil.loadJSONFromAsset(context) ?: ""
            FileUtil.getDataFromFile(dataFromAsset)
            FileUtil.writeToFile(
                dataFromAsset,
                rootPath
            )
            sendBroadcastToSplashScreen(context)
        } else if (!NetworkUtil.isNetworkAvailable(context)) {
            Log.d("tabi_tags", "Network not Connected")
            rootPath.let {
                // The !! throws if FileUtil.getRootPath returned null. getRootPath creates the file
                // empty when it is missing, so an empty file counts as missing.
                if (it!!.length() == 0L) {
                    Log.d("tabi_tags", "write to file")

                    val dataFromAsset = FileUtil.loadJSONFromAsset(context) ?: ""
                    FileUtil.getDataFromFile(dataFromAsset)

                    FileUtil.writeToFile(dataFromAsset, rootPath)
                    sendBroadcastToSplashScreen(context)
                } else {
                    Log.d("tabi_tags", "read from file")
                    // The non-empty cache is used as is; the preferences copy is not consulted
                    // while offline.
                    val dataFromFile = FileUtil.readFromFile(context)
                    FileUtil.getDataFromFile(dataFromFile)
                    sendBroadcastToSplashScreen(context)
                }
            }
        } else {
            rootPath.let {
                // Online with an empty cache, the network result alone decides the data; on
                // failure, onFailure falls back to the asset.
                if (it!!.length() == 0L) {
                    Log.d("tabi_tags", "file not exists")
                    getCategoriesFromNetwork(context, game)
                } else {
                    Log.d("tabi_tags", "file exists" + FileUtil.readFromFile(context))
                    // Compares the cached file with the last JSON stored by writeData. If
                    // "updatedData" was never saved, the empty default differs from the file, so
                    // the data is fetched.
                    if (!Utilities.categoriesData(context, FileUtil.readFromFile(context))
                            .equals(
                                Utilities.categoriesData(
                                    context,
                                    context.getSharedPreferences("json_data", Context.MODE_PRIVATE)
                                        .getString(
                                            "updatedData",
                                            ""
                                        ).toString()
                                )
                            )
                    ) {
                        Log.d("tabi_tags", "Not same data")
                        getCategoriesFromNetwork(context, game)
                    } else {
                        Log.d("tabi_tags", "same data *" + FileUtil.readFromFile(context))
                        // The cache matches the last saved network JSON, so it is used without a
                        // request.
                        val dataFromFile = FileUtil.readFromFile(context)
                        FileUtil.getDataFromFile(dataFromFile)
                        sendBroadcastToSplashScreen(context)
                    }
                }
            }
        }
    }

    /**
     * IsFirstTime defaults to true when never stored; this object never writes it, so it reads
     * true until something stores false.
     */
    private fun isFirstLaunch(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences("headsUp", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("IsFirstTime", true)
    }

    /**
     * Sends an implicit broadcast with no extras; receivers learn only that the data has been
     * loaded.
     */
    fun sendBroadcastToSplashScreen(context: Context) {
        val intentForUI = Intent("com.jaltevik.headsup.splashEnd")
        context.sendBroadcast(intentForUI)
    }

    private fun getCategoriesFromNetwork(context: Context, call: Call<RawData>) {
        call.enqueue(object : Callback<RawData> {
            // A successful response writes and loads the data and releases the splash screen.
            // Empty bodies and error codes take the failure path.
            override fun onResponse(call: Call<RawData>, response: Response<RawData>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        writeData(context, response)
                        // The body is serialised back to JSON so getDataFromFile gets the same
                        // text form it gets from the file or asset.
                        FileUtil.getDataFromFile(Gson().toJson(response.body()))
                        sendBroadcastToSplashScreen(context)
                    } else {
                        // Calling onFailure directly runs the cache or asset fallback at once, on
                        // the same callback thread.
                        onFailure(call, IOException("Response body is null"))
                    }
                } else {
                    onFailure(call, IOException("Response not successful: ${response.code()}"))
                }
            }

            // On network failure the cached file is loaded, or the bundled asset when the file is
            // empty, and the splash screen is released.
            override fun onFailure(call: Call<RawData>, t: Throwable) {
                Log.e("tabi_tags", "Network request failed: ${t.message}", t)
                val rootPath = FileUtil.getRootPath(context)
                // A null root path counts as length 0, so the asset is used; for example, a 0-byte
                // cache file also selects the asset.
                val fallbackData = if ((rootPath?.length() ?: 0L) > 0L) FileUtil.readFromFile(context)
                    else FileUtil.loadJSONFromAsset(context) ?: ""
                FileUtil.getDataFromFile(fallbackData)
                // Writing the fallback back seeds an empty cache with the asset; when the cache
                // was read, the same content is rewritten.
                FileUtil.writeToFile(fallbackData, rootPath)
                sendBroadcastToSplashScreen(context)
            }
        })
    }

    /** Write data to local file */
    internal fun writeData(context: Context, response: Response<RawData>) {
        val gameData = response.body()
        if (gameData != null) {
            val dataStr = Gson().toJson(gameData)
            Log.d("tabi_tags", "Finished reading data")

            val prefs = context.getSharedPreferences("json_data", Context.MODE_PRIVATE)
            // apply saves asynchronously; this string becomes the reference that getCategories
            // compares the cache against on later online launches.
            prefs.edit().putString("updatedData", dataStr).apply()

            val rootPath = context.getExternalFilesDir(null)?.absolutePath
            if (rootPath != null) {
                // The path is built from getExternalFilesDir here rather than from
                // FileUtil.getRootPath.
                val root = File("$rootPath/JSONData.txt")
                // The file is only rewritten when it already exists; otherwise the new JSON is
                // kept only in preferences.
                if (root.exists()) {
                    val existingData = FileUtil.readFromFile(context)
                    // The processed file contents are compared with the new JSON, and the file is
                    // overwritten only when they differ.
                    if (Utilities.categoriesData(context, existingData) != dataStr) {
                        Log.d("tabi_tags", "Writing updated data to file")
                        FileUtil.writeToFile(dataStr, root)
                    }
                } else {
                    Log.e("tabi_tags", "File does not exist, cannot write data")
                }
            } else {
                Log.e("tabi_tags", "Root path is null, cannot write data")
            }
        } else {
            Log.e("tabi_tags", "Game data is null, nothing to write")
        }
    }
}
