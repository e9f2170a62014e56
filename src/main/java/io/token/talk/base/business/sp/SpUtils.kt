/*
 * Holds one process-wide SharedPreferences and its Editor, opened as EncryptedSharedPreferences
 * under a MasterKey when possible. setUp runs once, from the private constructor reached through
 * getInstance. If the encrypted file cannot be opened, setUp deletes the stored file and the
 * master key file and tries again. If that also fails, it switches to a plain private preferences
 * file with a different name. The getters read from preferences and putValue writes through the
 * shared editor, so both see null fields when no application was available at setup.
 */
package io.token.talk.base.business.sp

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.app.common.config.AppConfig
import com.app.common.logger.LogUtils
import com.blankj.utilcode.util.Utils

import java.io.File

class SpUtils private constructor() {
    /**
     * Stays null when AppConfig.application is null at construction; nothing sets it later,
     * because setUp runs only from init.
     */
    private var preferences: SharedPreferences? = null
    /**
     * One editor is shared by all putValue calls, and each call applies its own change right after
     * the put.
     */
    private var editor: SharedPreferences.Editor? = null

    init {
        this.setUp()
    }

    companion object {
        private var instance: SpUtils? = null

        @Synchronized
        fun getInstance(): SpUtils {
            if (instance == null) {
                synchronized(SpUtils::class.java) {
                    if (instance == null) {
                        instance = SpUtils()
                    }
                }
            }
            return instance!!
        }
    }


    private fun setUp() {
        // Without an application context nothing is opened, and both fields stay null.
        val application = AppConfig.application ?: return

        var encryptedPrefs: SharedPreferences? = null

        try {
            val spec = MasterKey.Builder(application)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            // The file name is the package name plus .preference; for a package com.example.app
            // this gives com.example.app.preference.
            encryptedPrefs = EncryptedSharedPreferences.create(
                AppConfig.application!!,
                Utils.getApp().packageName + ".preference",
                spec,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            preferences = encryptedPrefs
            editor = encryptedPrefs?.edit()
        } catch (e: Exception) {
            // Log the error for debugging
            LogUtils.d("EncryptedSharedPreferences init failed: ${e.message}")

            // If EncryptedSharedPreferences initialization fails,
            // delete the stored preferences and master key, then create them again
            try {
                // Delete the preferences file
                val filePath = AppConfig.application?.filesDir?.parent + "/shared_prefs/" +
                              Utils.getApp().packageName + ".preference.xml"
                // Deleting this file discards every value stored so far, since a new master key
                // could not decrypt the old entries.
                File(filePath).apply { if (exists()) delete() }

                // Also clear the master key file
                val keyFilePath = AppConfig.application?.filesDir?.parent +
                                 "/shared_prefs/_androidx_security_master_key_.xml"
                File(keyFilePath).apply { if (exists()) delete() }

                // Recreate the encrypted preferences with a new master key
                val recreatedPrefs = EncryptedSharedPreferences.create(
                    AppConfig.application!!,
                    Utils.getApp().packageName + ".preference",
                    MasterKey.Builder(AppConfig.application!!)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                preferences = recreatedPrefs
                editor = recreatedPrefs?.edit()

                LogUtils.d("EncryptedSharedPreferences recreated successfully")
            } catch (e2: Exception) {
                // If recreation fails, use fallback to normal SharedPreferences
                LogUtils.d("Failed to recreate EncryptedSharedPreferences, using normal SP: ${e2.message}")
                // The fallback file has its own name, so values written here are not seen by the
                // encrypted file on a later successful start, and the reverse also holds.
                preferences = AppConfig.application?.getSharedPreferences(
                    Utils.getApp().packageName + ".preference_fallback",
                    Context.MODE_PRIVATE
                )
                editor = preferences?.edit()
            }
        }
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        // With no preferences this returns false, not defValue.
        return preferences?.getBoolean(key, defValue) ?: false
    }

    /**
     * Parameters come default first, then key, the reverse of the SharedPreferences call; the
     * result is null only when preferences were never opened.
     */
    fun getInt(defValue: Int, key: String): Int? {
        return preferences?.getInt(key, defValue)
    }

    /**
     * Same as getInt with a default of 0.
     */
    fun getIntDefault(key: String): Int? {
        return preferences?.getInt(key, 0)
    }

    fun getLong(defValue: Long, key: String): Long? {
        return preferences?.getLong(key, defValue)
    }

    /**
     * Same as getLong with a default of 0L.
     */
    fun getLongDefault(key: String): Long? {
        return preferences?.getLong(key, 0L)
    }

    fun getString(key: String): String {
        // A missing key yields the empty string; if preferences is null, casting null to String
        // throws.
        return preferences?.getString(key, "") as String
    }

    fun getStringWithDefault(key: String, defValue: String?): String {
        // When the key is absent and defValue is null, or when preferences is null, the cast to
        // String throws.
        return preferences?.getString(key, defValue) as String
    }

    fun putValue(value: Any, key: String) {
        // A Double is stored as its decimal text, so it must be read back with a string getter and
        // parsed; values of any other type match no branch and write nothing.
        when (value) {
            is String -> editor?.putString(key, value)
            is Boolean -> editor?.putBoolean(key, value)
            is Int -> editor?.putInt(key, value)
            is Long -> editor?.putLong(key, value)
            is Double -> editor?.putString(key, value.toString())
        }
        // apply updates the in-memory values at once and writes to disk in the background; with a
        // null editor nothing is saved.
        editor?.apply()
    }
}
