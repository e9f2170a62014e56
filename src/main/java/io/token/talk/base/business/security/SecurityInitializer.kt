/*
 * Runs one-time security setup at startup. It first flags wallet data for migration unless that is
 * already marked complete. Then, on a background coroutine, it creates the database key and, if
 * the wallet encryption flag is unset, starts DataMigrationManager.checkAndMigrate on the IO
 * dispatcher. Each stage prints and swallows its failures so startup continues.
 */
package io.token.talk.base.business.security

import android.content.Context
import androidx.core.content.edit
import com.app.common.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object SecurityInitializer {

    private var initialized = false
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun initialize() {
        if (initialized) return
        // The flag is set before the context check, so if AppConfig.application is null, setup is
        // skipped and later calls also return early.
        initialized = true

        val context = AppConfig.application ?: return

        try {
            // 首先标记钱包数据需要迁移
            try {
                val walletPrefs = context.getSharedPreferences("wallet_crypto_prefs", Context.MODE_PRIVATE)
                // 迁移未完成时才标记
                if (!walletPrefs.getBoolean("migration_completed_v1", false)) {
                    walletPrefs.edit { putBoolean("needs_migration", true) }
                }
            } catch (e: Exception) {
                // 忽略标记错误，不影响后续流程
                e.printStackTrace()
            }

            scope.launch {
                try {
                    // 生成并保存数据库密钥
                    DatabaseKeyManager.generateDbKey(context)

                    // 检查是否需要字段级加密迁移
                    val prefs = context.getSharedPreferences("data_migration_prefs", Context.MODE_PRIVATE)
                    if (!prefs.getBoolean("wallet_encryption_migrated", false)) {
                        GlobalScope.launch(Dispatchers.IO) {
                            DataMigrationManager.checkAndMigrate(context, prefs)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // 确保任何异常都不会导致应用崩溃
            e.printStackTrace()
        }
    }
}
