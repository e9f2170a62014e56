/*
 * Works on RmSearch rows for one SearchEnum type. search removes stored rows with the same content
 * and type code, then runs a second synchronous transaction whose body is Function1Dispatcher's
 * invoke.
 */
package io.token.talk.base.business.realm.repository

import android.text.TextUtils
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.realm.table.RmSearch

class SearchRepository : BaseRepository() {
    companion object {
        private var instance: SearchRepository? = null

        @Synchronized
        fun get(): SearchRepository {
            if (instance == null) {
                synchronized(SearchRepository::class.java) {
                    if (instance == null) {
                        instance = SearchRepository()
                    }
                }
            }
            return instance!!
        }
    }

    fun search(
        type: SearchEnum,
        content: String,
        function: () -> Unit
    ) {
        // Empty content skips the database entirely; function is still called, synchronously,
        // before returning.
        if (TextUtils.isEmpty(content)) {
            function()
            return
        }
        runTransaction { realm ->
            realm.where(RmSearch::class.java)
                .equalTo("content", content)
                .equalTo("type", type.code)
                .findAll()
                .deleteAllFromRealm()
        }
        // This is a separate transaction, so the deletion above is already committed even if this
        // one fails.
        runTransaction(androidx.lifecycle.Function1Dispatcher(content, 10, type, function)::invoke)
    }
}
