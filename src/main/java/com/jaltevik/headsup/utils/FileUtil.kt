/*
 * Loads and stores the app's category JSON. It can locate or create jsondata.txt in the
 * app-specific external files directory, write and read that file as text, and read bundled JSON
 * assets. getDataFromFile decrypts the "data" field with CryptLib and ENCRYPTION_KEY. It then
 * copies the first element's "categories" into the shared Utilities.jsonArray and has Utilities
 * sort it. Failures are logged or swallowed and yield null, partial text or the previous sorted
 * result rather than an exception.
 */
package com.jaltevik.headsup.utils

import android.content.Context
import android.util.Log
import com.jaltevik.rommonutils.crypt.CryptLib
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object FileUtil {
    /**
     * Holds the last line read by readFromFile.
     */
    private var READVal: String? =null
    fun getRootPath(context: Context): File? {
        val root = context.getExternalFilesDir(null)
        if (root != null) {
            val rootPath=root.absolutePath

           // Returns the file itself, not the directory, and creates it empty on first use. It
           // returns null if the directory is unavailable or creation fails.
           val file = File(root, "jsondata.txt")
            if (!file.exists()) {
                try {
                    if (!file.createNewFile()) {
                        Log.e("storage", "Failed to create file: ${file.absolutePath}")
                        return null
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
            }
            Log.d("storage", "Root Path: $rootPath")
            return file
        }
        Log.e("storage", "External files directory is null")
        return null
    }






    fun getDataFromFile(data : String ): ArrayList<JSONObject> {

        try {
            var jsonData = JSONObject(data);
            val cryptLib = CryptLib()

            var cipherText = jsonData.getString("data")

            var decrypted =
                cryptLib.decryptCipherTextWithRandomIV(
                    cipherText,
                    ENCRYPTION_KEY
                )
            val array = JSONArray(decrypted)
            Log.d("jsonArray-->", array.toString())
            val jCatArray = array.getJSONObject(0).getJSONArray("categories")
            // The shared array is reset before filling so repeated calls do not accumulate
            // categories. sortedArray() must run after the loop.
            Utilities.jsonArray = JSONArray()
            for (i in 0 until jCatArray.length()) {
                val jobj = jCatArray.getJSONObject(i)
                Utilities.jsonArray.put(jobj)
            }

            Utilities.sortedArray()

        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Even after a caught exception this returns the shared sorted list, so a failed parse
        // yields whatever it held before.
        return Utilities.sortedArray
    }

    fun loadJSONFromAsset(context: Context): String? {

        var json: String? =null
        try {
            val `is`: InputStream = context.assets.open("jsondata.json")
            val size: Int = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, Charset.forName("UTF-8"))

        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        println("loadJSONFromAsset  loaded done")

        return json
    }
    fun writeToFile(data: String, file: File?) {
        if(file==null)
            return
        try {
            // Opening the stream overwrites any existing content. Kotlin's toByteArray() encodes
            // as UTF-8.
            val outputStream= FileOutputStream(file)
            outputStream.write(data.toByteArray())
            outputStream.flush()
            outputStream.close()
            Log.v("finish =", "write")
        }
        catch (e: IOException) {
            Log.e("Exception", "File write failed: $e")
        }
    }
    fun readFromFile(context: Context): String {
        val root = context.getExternalFilesDir(null)
        val rootPath=root?.absolutePath
        // If the directory is unavailable, rootPath is null and the File resolves to the bare
        // name.
        val readFrom = File(rootPath,"jsondata.txt")

        val text = StringBuilder()

        try {
            val br = BufferedReader(FileReader(readFrom))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                text.append(line)
                text.append('\n')
                READVal=line
            }
            br.close()
        } catch (e: IOException) {
            // Return whatever was read before the failure
        }
        return text.toString()

    }


//read from assets file

    fun readJSONFromAsset(context: Context): String? {

        var json: String? =null
        try {
            // The same as loadJSONFromAsset except for the asset name.
            val `is`: InputStream = context.assets.open("response.json")
            val size: Int = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, Charset.forName("UTF-8"))

        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        println("ReadJSONFromAsset done")

        return json
    }
    const val ENCRYPTION_KEY="ENCRYPTION_KEY_PLACEHOLDER"



}
