/*
 * Tests the category data path: the bundled asset, files encrypted the way cipher builds them, an
 * offline launch that reads the local copy, and the sort by order_no. Each result is read from
 * Utilities.sortedArray through names. The splash-end broadcast counted by splashEnds shows when a
 * load has finished, and every test first waits for the app's own start-up load to send it.
 */
package com.jaltevik.headsup.utils

import android.net.ConnectivityManager
import android.util.Base64
import com.jaltevik.headsup.utils.remote.CategoryDataUtil
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryDataTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Counts every broadcast with the splash-end action sent so far; clearBroadcastIntents resets
     * the count.
     */
    private fun splashEnds() =
        shadowOf(app).broadcastIntents.toTypedArray().count { it.action == "com.jaltevik.headsup.splashEnd" }

    // The app's own start-up loads the asset in the background; let it finish first.
    @Before
    fun awaitStartup() {
        // Unlike ScreenTest.waitFor, this loop only sleeps and never idles the main looper.
        val end = System.currentTimeMillis() + 10_000
        while (splashEnds() == 0) {
            assertTrue("start-up never loaded the categories", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun names() = Utilities.sortedArray.map { it.getString("category") }

    /** The category file format: {"data": Base64(IV + AES/CBC ciphertext)} under FileUtil's key. */
    private fun cipher(vararg names: String, field: String = "data"): String {
        val cats = JSONArray(names.map { JSONObject().put("category", it).put("words", JSONArray()) })
        // SHA-256 gives 64 hex characters; the first 32, taken as 32 ASCII bytes, form an AES-256
        // key.
        val key = MessageDigest.getInstance("SHA-256").digest(FileUtil.ENCRYPTION_KEY.toByteArray())
            .joinToString("") { "%02x".format(it) }.substring(0, 32)
        // The fixed IV, bytes 0 to 15, goes in front of the ciphertext, as the file format
        // expects.
        val iv = ByteArray(16) { it.toByte() }
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        c.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv))
        // The plaintext is an array whose first object holds the categories, e.g.
        // [{"categories":[{"category":"a","words":[]}]}].
        val plain = JSONArray().put(JSONObject().put("categories", cats)).toString()
        return JSONObject().put(field, Base64.encodeToString(iv + c.doFinal(plain.toByteArray()), Base64.NO_WRAP)).toString()
    }

    @Test
    fun assetFillsSortedArrayByOrderNo() {
        // Cleared so the entries come only from this parse and not from start-up.
        Utilities.sortedArray.clear()
        FileUtil.getDataFromFile(FileUtil.loadJSONFromAsset(app)!!)
        val order = Utilities.sortedArray.map { it.getInt("order_no") }
        assertEquals(12, order.size)
        // sorted() leaves an ascending list unchanged, so this equality proves the order.
        assertEquals(order.sorted(), order)
        assertTrue(Utilities.sortedArray[0].getJSONArray("words").length() > 0)
    }

    @Test
    fun dataUnderAnotherKeyOrTooShortKeepsEarlierList() {
        FileUtil.getDataFromFile(cipher("earlier"))
        // Ciphertext under payload instead of data must be ignored.
        FileUtil.getDataFromFile(cipher("other key", field = "payload"))
        // Four Base64 characters decode to three bytes, fewer than the 16-byte IV, and must not
        // replace the list either.
        FileUtil.getDataFromFile("""{"data": "AAAA"}""")
        assertEquals(listOf("earlier"), names())
    }

    @Test
    fun offlineLaunchReadsTheLocalFile() {
        // Writes an encrypted file with two categories at the path FileUtil.getRootPath gives.
        FileUtil.writeToFile(cipher("local 1", "local 2"), FileUtil.getRootPath(app))
        // With no active network, getCategories must use the local file.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Cleared so that the single splash-end checked below comes from this call.
        shadowOf(app).clearBroadcastIntents()
        CategoryDataUtil.getCategories(app)
        // Checked straight after the call with no waiting, so the offline read has to finish
        // before getCategories returns.
        assertEquals(listOf("local 1", "local 2"), names())
        assertEquals(1, splashEnds())
    }

    @Test
    fun equalOrMissingOrderNoKeepTheirPlace() {
        Utilities.jsonArray = JSONArray(
            """[{"category": "none"}, {"category": "a", "order_no": 2},
               {"category": "b", "order_no": 1}, {"category": "c", "order_no": 2}]"""
        )
        // The expected list puts the entry with no order_no first and keeps a before c at their
        // equal 2, so the sort must be stable.
        Utilities.sortedArray()
        assertEquals(listOf("none", "b", "a", "c"), names())
    }
}
