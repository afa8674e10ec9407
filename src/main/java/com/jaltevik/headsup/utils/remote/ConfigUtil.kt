/*
 * Fetches an encrypted configuration from the server, decrypts it with AES-CBC, parses it into
 * DecryptedConfig and publishes the outcome through configState. Collectors see Loading first,
 * then Success or Error. getConfig drives the whole flow: it checks connectivity, enqueues the
 * request, then passes the body through decrypt and parseEncryptedJson inside a try block. Every
 * failure, whether no network, HTTP error, empty data, decryption error or bad JSON, ends as an
 * Error value with a message rather than an exception reaching the caller.
 */
package com.jaltevik.headsup.utils.remote

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltevik.headsup.network.ConfigResponse
import com.jaltevik.headsup.network.DecryptedConfig
import com.jaltevik.headsup.network.RetrofitClient
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ConfigUtil {
    // Sealed class to represent the state of the configuration
    sealed class ConfigState {
        object Loading : ConfigState()
        data class Success(val config: DecryptedConfig) : ConfigState()
        data class Error(val message: String, val throwable: Throwable? = null) : ConfigState()
    }

    // StateFlow to hold and observe the config state
    private val _configState = MutableStateFlow<ConfigState>(ConfigState.Loading)
    val configState: StateFlow<ConfigState> = _configState

    // Checks if network is available
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Only these four transports count as connected; an active network with none of them
        // returns false.
        return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    }

    // Fetches and processes configuration data
    fun getConfig(context: Context) {
        if (!isNetworkAvailable(context)) {
            // Goes straight to Error without a Loading step, and no request is made.
            _configState.value = ConfigState.Error("No network available")
            return
        }

        _configState.value = ConfigState.Loading
        val call = RetrofitClient.instance.getConfig()

        if (call.isExecuted) return

        call.enqueue(object : Callback<ConfigResponse> {
            override fun onResponse(call: Call<ConfigResponse>, response: Response<ConfigResponse>) {
                if (response.isSuccessful) {
                    try {
                        // The safe call makes a null body and a null data field both fall into the
                        // empty check below.
                        val encryptedData = response.body()?.data
                        if (encryptedData.isNullOrEmpty()) {
                            _configState.value = ConfigState.Error("Encrypted data is null or empty")
                            return
                        }

                        Log.d("ConfigUtil", "Encrypted data: $encryptedData")
                        val decrypted = decrypt(encryptedData)
                        if (decrypted.isNullOrEmpty()) {
                            _configState.value = ConfigState.Error("Decryption failed or produced empty result")
                            return
                        }

                        Log.d("ConfigUtil", "Decrypted JSON: $decrypted")
                        val config = parseEncryptedJson(decrypted)
                        Log.d("ConfigUtil", "Parsed config: $config")

                        // StateFlow skips a value equal to the current one, so a repeated
                        // identical Success does not reach collectors again.
                        _configState.value = ConfigState.Success(config)
                    } catch (e: Exception) {
                        Log.e("ConfigUtil", "Processing error: ${e.message}", e)
                        _configState.value = ConfigState.Error("Failed to process config: ${e.message}", e)
                    }
                } else {
                    Log.e("ConfigUtil", "Response failed: ${response.code()}")
                    _configState.value = ConfigState.Error("Server response failed: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<ConfigResponse>, t: Throwable) {
                Log.e("ConfigUtil", "Network failure: ${t.message}", t)
                _configState.value = ConfigState.Error("Network failure: ${t.message}", t)
            }
        })
    }

    // Decodes and decrypts AES-encrypted data
    private fun decrypt(encryptedData: String): String? {
        if (encryptedData.isNullOrEmpty()) return null

        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val keyString = "CONFIG_KEY_PLACEHOLDER"
            // The SHA-256 digest is 32 bytes, which become 64 hex characters. The first 32
            // characters are kept, and toByteArray turns them into 32 bytes, giving an AES-256 key
            // made of hex-character bytes rather than the raw digest bytes.
            val sha256Key = hashToSHA256(keyString).substring(0, 32)
            val secretKey = SecretKeySpec(sha256Key.toByteArray(), "AES")

            // The decoded bytes hold a 16-byte IV followed by the ciphertext. For example, 48
            // decoded bytes give a 16-byte IV and 32 bytes (two blocks) of ciphertext.
            val decoded = Base64.decode(encryptedData, Base64.DEFAULT)
            if (decoded.size < 16) {
                Log.e("ConfigUtil", "Encrypted data too short to contain IV")
                return null
            }

            val iv = decoded.copyOfRange(0, 16)
            val actualData = decoded.copyOfRange(16, decoded.size)
            val ivParameterSpec = IvParameterSpec(iv)

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            val decrypted = cipher.doFinal(actualData)
            return String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            Log.e("ConfigUtil", "Decryption error: ${e.message}", e)
            return null
        }
    }

    // Hashes a string using SHA256
    private fun hashToSHA256(input: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
        // Each byte becomes two lowercase hex digits; %02x formats negative bytes as their
        // unsigned value, so the output is always 64 characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    // Parses clean JSON into a DecryptedConfig object
    private fun parseEncryptedJson(json: String): DecryptedConfig {
        if (json.isEmpty()) throw JsonSyntaxException("JSON string is empty")

        // Everything before the first '{' is dropped, so "ab{\"x\":1}" becomes "{\"x\":1}";
        // trailing text is left in place.
        val startIndex = json.indexOf("{")
        if (startIndex == -1) {
            Log.e("ConfigUtil", "No valid JSON object found in: $json")
            throw JsonSyntaxException("No valid JSON object found")
        }

        val cleanedJson = json.substring(startIndex) // Trim prefix before the JSON object
        Log.d("ConfigUtil", "Cleaned JSON: $cleanedJson")

        return try {
            Gson().fromJson(cleanedJson, DecryptedConfig::class.java)
        } catch (e: JsonSyntaxException) {
            Log.e("ConfigUtil", "Invalid JSON: $cleanedJson", e)
            // The exception is rethrown so that the catch block in getConfig turns it into an
            // Error state.
            throw e
        }
    }
}
