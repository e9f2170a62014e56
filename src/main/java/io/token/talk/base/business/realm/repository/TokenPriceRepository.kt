/*
 * Keeps one TokenPriceRepository per process, built lazily under a lock in get(); it adds nothing
 * to BaseRepository's Realm access and transaction helpers.
 */
package io.token.talk.base.business.realm.repository

class TokenPriceRepository : BaseRepository() {
    companion object {
        private var instance: TokenPriceRepository? = null

        @Synchronized
        fun get(): TokenPriceRepository {
            if (instance == null) {
                synchronized(TokenPriceRepository::class.java) {
                    if (instance == null) {
                        instance = TokenPriceRepository()
                    }
                }
            }
            return instance!!
        }
    }
}
