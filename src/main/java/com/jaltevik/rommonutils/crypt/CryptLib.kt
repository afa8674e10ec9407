package com.jaltevik.rommonutils.crypt

import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CryptLib {
    /**
     * cipherText is Base64 of a 16-byte IV followed by AES/CBC/PKCS5 ciphertext. The AES key is the
     * text of the first 32 lower-case hex digits of SHA-256(key).
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun decryptCipherTextWithRandomIV(cipherText: String, key: String): String {
        val bytes = Base64.decode(cipherText, Base64.DEFAULT)
        val hex = MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
            .joinToString("") { "%02x".format(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(hex.substring(0, 32).toByteArray(), "AES"),
            IvParameterSpec(bytes, 0, 16)
        )
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
