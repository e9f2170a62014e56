/*
 * Keeps one ChainsRepository per process, created under a lock on the first get(), and reads
 * RmChains rows by id.
 */
package io.token.talk.base.business.realm.repository

import io.token.talk.base.business.realm.table.RmChains

class ChainsRepository : BaseRepository() {
    companion object {
        private var instance: ChainsRepository? = null

        @Synchronized
        fun get(): ChainsRepository {
            if (instance == null) {
                synchronized(ChainsRepository::class.java) {
                    if (instance == null) {
                        instance = ChainsRepository()
                    }
                }
            }
            return instance!!
        }
    }
    /**
     * Returns the first row whose id matches, or null; the result is a live object of the
     * repository's Realm.
     */
    fun findChain(id: Long): RmChains? {
        return getRealm().where(RmChains::class.java).equalTo("id", id).findFirst()
    }
}
