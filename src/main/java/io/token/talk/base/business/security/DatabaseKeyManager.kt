/*
 * Creates a random 64-byte database key and saves it in the db_security_prefs preferences.
 * generateDbKey wraps the key with an AES key from the Android Keystore, which it gets from
 * getOrCreateRealmKey, and stores the ciphertext and IV as Base64. If any step throws, it XORs the
 * key with a SHA-256 digest of device and package identifiers and stores that result instead.
 * Either way the caller gets the raw key back, and each call replaces what was stored before.
 */
package io.token.talk.base.business.security

import android.content.Context
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.core.content.edit
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object DatabaseKeyManager {

    /**
     * Created on first use; load(null) must run before the Android Keystore can be queried.
     */
    val keyStore:Lazy<KeyStore> = lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
    private const val REALM_KEY_ALIAS = "TokenTalkRealmKey"

    fun generateDbKey(context: Context): ByteArray {
        // 生成一个 64 字节的随机密钥
        val realmKey = ByteArray(64).apply { SecureRandom().nextBytes(this) }

        try {
            // 使用 Android Keystore 加密数据库密钥
            val aesKey = getOrCreateRealmKey()
            val cipher =
                Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")
            // No IV is passed, so the cipher picks a random one, which must be saved because
            // decryption needs the same IV.
            cipher.init(Cipher.ENCRYPT_MODE, aesKey)
            val iv = cipher.iv
            val encryptedKey = cipher.doFinal(realmKey)

            // 保存加密的密钥和IV
            context.getSharedPreferences("db_security_prefs", Context.MODE_PRIVATE).edit {
                putString("encrypted_db_key", Base64.encodeToString(encryptedKey, Base64.NO_WRAP))
                putString("db_key_iv", Base64.encodeToString(iv, Base64.NO_WRAP))
                putBoolean("db_key_initialized", true)
            }

            return realmKey
        } catch (e: Exception) {
            e.printStackTrace()

            // 回退到混淆存储方式
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val packageName = context.packageName
            val salt = "$deviceId:$packageName:TokenTalk"

            // 创建密钥的简单混淆
            val hash = MessageDigest.getInstance("SHA-256").digest(salt.toByteArray())
            val saltString = Base64.encodeToString(hash, Base64.NO_WRAP)

            // 混淆数据库密钥
            val obscuredKey = ByteArray(realmKey.size)
            val saltBytes = saltString.toByteArray()

            for (i in realmKey.indices) {
                // The salt bytes are the 44 ASCII characters of the Base64 digest, so the pattern
                // repeats: key byte 50 is XORed with salt byte 6.
                obscuredKey[i] = (realmKey[i].toInt() xor saltBytes[i % saltBytes.size].toInt()).toByte()
            }

            // 保存混淆后的数据库密钥
            context.getSharedPreferences("db_security_prefs", Context.MODE_PRIVATE).edit {
                putString("encrypted_db_key", Base64.encodeToString(obscuredKey, Base64.NO_WRAP))
                putBoolean("db_key_initialized", true)
            }
        }

        // Only the fallback path reaches this line, since the try block returns early.
        return realmKey
    }

    /**
     * Returns the existing entry under REALM_KEY_ALIAS, so the same AES key persists across calls.
     * Otherwise it generates a 256-bit AES key limited to CBC with PKCS7 padding, matching the
     * cipher that generateDbKey uses.
     */
    fun getOrCreateRealmKey(): SecretKey {
        if (keyStore.value.containsAlias(REALM_KEY_ALIAS)) {
            return keyStore.value.getKey(REALM_KEY_ALIAS, null) as SecretKey
        }

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

        val parameterSpec = KeyGenParameterSpec.Builder(
            REALM_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setKeySize(256)
            .build()

        keyGenerator.init(parameterSpec)
        return keyGenerator.generateKey()
    }

}
