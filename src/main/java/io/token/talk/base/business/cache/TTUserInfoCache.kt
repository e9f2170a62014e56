package io.token.talk.base.business.cache

import com.raldazo.im.model.UserInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

// In-memory user profiles: a lock-free hot map in front of a lock-guarded main map
class TTUserInfoCache {
    // Profiles read without the lock
    val hotCache = ConcurrentHashMap<String, UserInfo>()
    // Guards cache
    val lock = ReentrantReadWriteLock()
    // Profiles by user id
    val cache = HashMap<String, UserInfo>()

    // Stores a profile in both maps
    fun putUserInfo(info: UserInfo) {
        val id = info.userId ?: return
        hotCache[id] = info
        lock.write { cache[id] = info }
    }
}
