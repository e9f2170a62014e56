/*
 * Reads one user row from the Realm user table by id and copies it into a new UserInfo, so callers
 * receive a separate object rather than the Realm record itself. getInstance lazily creates and
 * hands out one shared instance, and the class holds a nullable change-listener field for other
 * code to set.
 */
package io.token.talk.base.business.realm.repository

import com.raldazo.im.model.UserInfo
import io.realm.Case
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.token.talk.base.business.realm.table.RmUser
import java.util.concurrent.ConcurrentHashMap

@Deprecated(
    "Use OptimizedUserRepository instead",
    ReplaceWith("OptimizedUserRepository")
)
class UserRepository private constructor() : BaseRepository() {
    
    init {
        ConcurrentHashMap<String, Any>()
    }

    // Change listener registered on the user table by TTUserInfoManager
    var dbHelper: RealmChangeListener<RealmResults<RmUser>>? = null
    
    fun queryUserInfo(id: String): UserInfo? {
        // An empty id returns null before Realm is touched.
        if (id.isEmpty()) return null
        
        try {
            val realm = getRealm()
            val query = realm.where(RmUser::class.java)
            query.equalTo("id", id, Case.SENSITIVE)
            
            val user = query.findFirst()
            return user?.let {
                UserInfo().apply {
                    this.userId = it.id ?: ""
                    this.userName = it.name
                    this.portrait = it.avatar
                    this.alias = it.alias
                    // A missing id or hashCode becomes "" or 0 in the copy.
                    this.hashCode = it.hashCode ?: 0
                }
            }
        } catch (e: Exception) {
            // Any failure, including getRealm throwing, is printed and yields null, the same
            // result as no matching row.
            e.printStackTrace()
            return null
        }
    }

    
    companion object {
        @Volatile
        private var instance: UserRepository? = null
        
        fun getInstance(): UserRepository {
            // Double-checked locking: the @Volatile read skips the lock once the instance exists.
            return instance ?: synchronized(this) {
                instance ?: UserRepository().also { instance = it }
            }
        }
    }
}
