/*
 * Keeps one DAppRepository per process, created lazily under a lock in get(); it adds no queries
 * beyond what BaseRepository provides.
 */
package io.token.talk.base.business.realm.repository

class DAppRepository : BaseRepository() {
    companion object {
        private var instance: DAppRepository? = null

        @Synchronized
        fun get(): DAppRepository {
            if (instance == null) {
                synchronized(DAppRepository::class.java) {
                    if (instance == null) {
                        instance = DAppRepository()
                    }
                }
            }
            return instance!!
        }
    }
}
