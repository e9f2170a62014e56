package io.token.talk.base.business.cache

import android.text.TextUtils
import com.raldazo.im.model.UserInfo
import io.token.talk.base.business.realm.repository.BaseRepository
import io.token.talk.base.business.realm.repository.UserRepository
import io.token.talk.base.business.realm.table.RmUser
import listener.ResultsChangeAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.read

/**
 * User information manager
 * Handles user information caching and retrieval
 */
class TTUserInfoManager private constructor() {
    
    companion object {
        @Volatile
        private var instance: TTUserInfoManager? = null
        
        fun getInstance(): TTUserInfoManager {
            return instance ?: synchronized(this) {
                instance ?: TTUserInfoManager().also { instance = it }
            }
        }
    }
    
    val userInfoCache = TTUserInfoCache()
    val initialized = AtomicBoolean(false)
    private val pendingRequests = ConcurrentHashMap<String, Boolean>()
    
    init {
        // Replace any previous change listener on the user table with a new one
        val userRepository = UserRepository.getInstance()
        userRepository.dbHelper?.let {
            userRepository.getRealm().where(RmUser::class.java).findAll().removeChangeListener(it)
        }
        val listener = ResultsChangeAdapter { initialized.set(true) }
        userRepository.dbHelper = listener
        userRepository.getRealm().where(RmUser::class.java).findAll().addChangeListener(listener)
    }
    
    /**
     * Get user information by user ID
     * If the local cache has no entry, the user information is read from the database
     *
     * @param userId User ID
     * @return UserInfo or null if not found
     */
    fun getUserInfo(userId: String?): UserInfo? {
        // A null or empty id returns null without touching the cache or the database.
        if (userId.isNullOrEmpty()) {
            return null
        }
        // 1. Check local cache
        var userInfo: UserInfo? = if (TextUtils.isEmpty(userId)) {
            null
        } else {
            // The hot cache is read without the lock; only on a miss is the main cache read under
            // the read lock.
            userInfoCache.hotCache[userId] as UserInfo?
                ?: userInfoCache.lock.read { userInfoCache.cache[userId] as UserInfo? }
        }
        if (userInfo != null) {
            return userInfo
        }
        
        // 2. Check if there's a pending request for this userId to avoid duplicate requests
        val pendingKey = userId
        // putIfAbsent returns null only for the first caller. A concurrent call for the same id
        // skips the query and returns null instead of waiting. For example, two threads asking for
        // "u1" at once get one result and one null.
        if (pendingRequests.putIfAbsent(pendingKey, true) == null) {
            try {
                // 3. Query database
                val userRepository = UserRepository.getInstance()
                userInfo = userRepository.queryUserInfo(userId)
                
                if (userInfo != null) {
                    // Found in database, save to cache
                    userInfoCache.putUserInfo(userInfo)
                }
            } finally {
                // Runs even if the query throws, so later calls for this id can query again.
                pendingRequests.remove(pendingKey)
            }
        }
        
        // Null when the user is in neither cache nor database, or when another call is already
        // loading it.
        return userInfo
    }
    
    /**
     * Save user information to cache and database
     *
     * @param userInfo User information to save
     */
    fun saveUserInfo(userInfo: UserInfo) {
        // Entries without a userId are dropped; nothing is cached or written.
        if (userInfo.userId.isNullOrEmpty()) {
            return
        }
        
        // 1. Save to local cache
        userInfoCache.putUserInfo(userInfo)
        
        // 2. Save to database
        val userRepository: BaseRepository = UserRepository.getInstance()
        if (userInfo.userId.isNullOrEmpty()) {
            return
        }
        try {
            // Realm's insertOrUpdate replaces a stored row that has the same primary key.
            userRepository.getRealm().executeTransaction { realm -> realm.insertOrUpdate(RmUser(userInfo)) }
        } catch (e: Exception) {
            // Database failures are only logged, and the cache keeps the new value, so the two can
            // differ.
            e.printStackTrace()
        }
    }
}
