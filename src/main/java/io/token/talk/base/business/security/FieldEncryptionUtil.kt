/*
 * Encrypts and decrypts string fields with AES-CBC, deriving both key and IV from the user ID
 * alone, so the same value and user always give the same ciphertext. encrypt and decrypt must
 * receive the same userId for a round trip. decrypt returns its input unchanged when decryption
 * fails.
 */
package io.token.talk.base.business.security

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object FieldEncryptionUtil {

    // 从用户ID派生加密密钥
    fun deriveKey(userId: String): ByteArray {
        val salt = "TokenTalk:$userId:2025"
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(salt.toByteArray())
        // Keeps the first 16 of the digest's 32 bytes.
        return hash.copyOf(16) // AES-128密钥
    }

    // 派生IV (初始化向量)
    fun deriveIv(userId: String): ByteArray {
        val salt = "IV:$userId:TokenTalk"
        val digest = MessageDigest.getInstance("MD5")
        // MD5 yields 16 bytes, exactly the AES block size that CBC needs for its IV.
        return digest.digest(salt.toByteArray())
    }

    fun encrypt(value: String?, userId: String): String? {
        // Null and empty input both return null, not an encrypted empty string.
        if (value.isNullOrEmpty()) return null
        return try {
            val keyBytes = deriveKey(userId)
            val ivBytes = deriveIv(userId)

            val secretKey = SecretKeySpec(keyBytes, "AES")
            val ivSpec = IvParameterSpec(ivBytes)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
            val encryptedBytes = cipher.doFinal(value.toByteArray())

            Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 显式字段解密 (使用Base64和密钥)
     */
    fun decrypt(value: String?, userId: String): String? {
        if (value.isNullOrEmpty()) return null
        return try {
            val keyBytes = deriveKey(userId)
            val ivBytes = deriveIv(userId)

            val secretKey = SecretKeySpec(keyBytes, "AES")
            val ivSpec = IvParameterSpec(ivBytes)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
            val encryptedBytes = Base64.decode(value, Base64.NO_WRAP)
            val decryptedBytes = cipher.doFinal(encryptedBytes)

            // This and toByteArray in encrypt both use UTF-8, so text round-trips unchanged.
            String(decryptedBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            // 加密前的明文数据直接返回
            value
        }
    }

}
