/*
 * Opens and caches the app's single encrypted Realm database, built on demand with a key kept in
 * shared preferences. getRealm() runs init() whenever no Realm is open or the cached one is
 * closed, so callers never call init() themselves. init() chooses the key, initialises Realm and
 * opens the database with the table module, schema version and migration.
 */
package io.token.talk.base.business.realm

import android.text.TextUtils
import android.util.Base64
import com.app.common.config.AppConfig
import io.realm.Realm
import io.realm.RealmConfiguration
import io.token.talk.base.business.realm.table.BaseTableModule
import io.token.talk.base.business.security.DatabaseKeyManager
import io.token.talk.base.business.sp.SpUtils
import java.io.File

class RealmManager {
    private var realm: Realm? = null

    companion object {
        const val TOKEN_TALK_DB_NAME: String = "db_token_talk.realm"
        private var mInstance: RealmManager? = null
        private val instance: RealmManager?
            get() {
                if (mInstance == null) {
                    synchronized(
                        RealmManager::class.java
                    ) {
                        if (mInstance == null) {
                            mInstance = RealmManager()
                        }
                    }
                }
                return mInstance
            }

        /**
         * Both this method and the instance getter take a lock, so the manager is created at most
         * once even when several threads call get() together.
         */
        @Synchronized
        fun get(): RealmManager {
            return instance!!
        }

        // ⚠️ note: 关于数据库版本升级说明。
        // 如果想要升级数据库版本，需要配合三个文件共同修改：BaseTableModule, RealmManager, TokenTalkRealmMigration；
        // 三个文件分别是：表的注册、数据库版本号 (重要)、本地 SQL 迁移。
        const val DB_VERSION: Long = 16 // 数据库版本
    }

    private fun init() {
        val context = AppConfig.application ?: return
        // A new key is generated and saved only when the database file is absent; an existing file
        // is opened with the saved key, Base64-decoded, because it can only be read with that same
        // key.
        val dbKey: ByteArray = if (File(context.filesDir, TOKEN_TALK_DB_NAME).exists()) {
            val encryptionKey: String = SpUtils
                .getInstance()
                .getStringWithDefault("db_encryption_key", "") ?: ""
            if (!TextUtils.isEmpty(encryptionKey)) {
                Base64.decode(encryptionKey, Base64.NO_WRAP)
            } else {
                "null".toByteArray()
            }
        } else {
            val key: ByteArray = DatabaseKeyManager.generateDbKey(context)
            val encodeKey: String = Base64.encodeToString(key, Base64.NO_WRAP)
            SpUtils.getInstance().putValue(encodeKey, "db_encryption_key")
            key
        }
        // Realm.init must run before the builder and Realm.getInstance; allowWritesOnUiThread lets
        // the synchronous runTransaction writes run on the main thread.
        Realm.init(context)
        val builder: RealmConfiguration.Builder = RealmConfiguration.Builder()
        builder.name(TOKEN_TALK_DB_NAME)
            .modules(BaseTableModule())
            .encryptionKey(dbKey)
            .schemaVersion(DB_VERSION) // ⚠️ 该参数不可少，用于数据库字段变化，版本升级
            .migration(TokenTalkRealmMigration()) // ⚠️ 该参数不可少，用于数据库字段变化，版本升级
            .allowWritesOnUiThread(true)
        val configuration: RealmConfiguration = builder.build()
        realm = Realm.getInstance(configuration)
    }

    /**
     * AppConfig.application must be set first: otherwise init() returns early, realm stays null
     * and the !! throws.
     */
    fun getRealm(): Realm {
        if (realm == null || realm!!.isClosed) {
            init()
        }
        return realm!!
    }
}
