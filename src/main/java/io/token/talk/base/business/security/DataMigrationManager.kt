package io.token.talk.base.business.security

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import io.realm.Realm
import io.token.talk.base.business.realm.RealmManager
import io.token.talk.base.business.realm.table.RmWallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DataMigrationManager {
    
    /**
     * Check is string encrypted
     * Treated as encrypted when it decodes as Base64 to at least 16 bytes and is neither
     * plain hex nor text containing spaces
     */
    fun isEncrypted(data: String?): Boolean {
        if (data.isNullOrEmpty()) return false
        if (data.contains(' ')) return false
        if (data.removePrefix("0x").all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) return false
        
        return try {
            val decoded = Base64.decode(data, Base64.NO_WRAP)
            // 16 or more decoded bytes count as encrypted. For example, 24 Base64 characters
            // ending in "==" decode to exactly 16 bytes and pass, while 20 characters decode to 15
            // and fail.
            decoded.size >= 16
        } catch (e: Exception) {
            // Text that is not valid Base64 makes decode throw, so it is treated as plaintext.
            false
        }
    }
    
    /**
     * Encrypts all unencrypted wallet data
     */
    suspend fun checkAndMigrate(context: Context, prefs: SharedPreferences) {
        // The flag is set only when migrateWalletData returns without throwing.
        try {
            // Migrate wallet data
            migrateWalletData()
            
            // Mark migration as completed
            prefs.edit().putBoolean("wallet_encryption_migrated", true).apply()
            
        } catch (e: Exception) {
            e.printStackTrace()
            // Don't mark as completed, so it can retry next time
        }
    }
    
    /**
     * Clears the migration flag, runs the wallet migration again
     * and calls onComplete on the main thread
     */
    suspend fun forceReEncryption(context: Context, onComplete: (() -> Unit)? = null) {
        try {
            val prefs = context.getSharedPreferences(
                "data_migration_prefs",
                Context.MODE_PRIVATE
            )
            
            // Clear migration flag
            prefs.edit().putBoolean("wallet_encryption_migrated", false).apply()
            
            // Run migration
            migrateWalletData()
            
            // Mark as completed
            prefs.edit().putBoolean("wallet_encryption_migrated", true).apply()
            
            withContext(Dispatchers.Main) {
                onComplete?.invoke()
            }
            
        } catch (e: Exception) {
            e.printStackTrace()
            // onComplete also runs on failure, so it does not tell the caller whether migration
            // succeeded.
            withContext(Dispatchers.Main) {
                onComplete?.invoke()
            }
        }
    }
    
    /**
     * Reports the count of wallets holding secrets and how many of them are encrypted
     */
    suspend fun getMigrationStats(callback: (total: Int, encrypted: Int) -> Unit) {
        try {
            withContext(Dispatchers.Main) {
                val realm = RealmManager.get().getRealm()
                val wallets = realm.where(RmWallet::class.java).findAll()
                
                var total = 0
                var encrypted = 0
                
                wallets.forEach { wallet ->
                    if (wallet.privateKey.isNotEmpty() || wallet.mnemonic.isNotEmpty()) {
                        total++
                        
                        val privateKeyEncrypted = isEncrypted(wallet.privateKey)
                        val mnemonicEncrypted = isEncrypted(wallet.mnemonic)
                        
                        // A wallet counts only when both fields pass. An empty field never passes,
                        // so a wallet holding just one secret never counts as encrypted.
                        if (privateKeyEncrypted && mnemonicEncrypted) {
                            encrypted++
                        }
                    }
                }
                
                callback(total, encrypted)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                // On failure the callback still runs, reporting zero wallets.
                callback(0, 0)
            }
        }
    }
    
    /**
     * Runs the wallet migration in a Realm transaction on the main thread
     */
    private suspend fun migrateWalletData() {
        // Realm objects are bound to their thread, so the realm is obtained and used inside the
        // same main-thread block.
        withContext(Dispatchers.Main) {
            val realm = RealmManager.get().getRealm()
            realm.executeTransaction { transactionRealm -> migrateWallets(transactionRealm) }
        }
    }
    
    /**
     * Actual wallet migration logic
     * Encrypts all unencrypted wallet private keys and mnemonics
     */
    private fun migrateWallets(realm: Realm) {
        // Fields that already pass isEncrypted are skipped, so running this again leaves them
        // unchanged.
        val wallets = realm.where(RmWallet::class.java).findAll()
        
        wallets.forEach { wallet ->
            var needsUpdate = false

            // Encrypt private key if not already encrypted
            if (wallet.privateKey.isNotEmpty() && !isEncrypted(wallet.privateKey)) {
                val encrypted = FieldEncryptionUtil.encrypt(wallet.privateKey, wallet.address)
                // A null result leaves the field as plaintext and unflagged, so a later run tries
                // it again.
                if (encrypted != null) {
                    wallet.privateKey = encrypted
                    needsUpdate = true
                }
            }

            // Encrypt mnemonic if not already encrypted
            if (wallet.mnemonic.isNotEmpty() && !isEncrypted(wallet.mnemonic)) {
                val encrypted = FieldEncryptionUtil.encrypt(wallet.mnemonic, wallet.address)
                if (encrypted != null) {
                    wallet.mnemonic = encrypted
                    needsUpdate = true
                }
            }
            
            // Only wallets with a changed field are passed on.
            if (needsUpdate) {
                realm.insertOrUpdate(wallet)
            }
        }
    }
}
