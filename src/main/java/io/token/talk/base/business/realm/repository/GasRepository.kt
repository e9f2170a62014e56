/*
 * Turns a stored RmGas row back into a SuggestedGasFees object; the repository is a process-wide
 * singleton created lazily in get().
 */
package io.token.talk.base.business.realm.repository

import com.alibaba.fastjson.JSON
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem
import io.token.talk.base.business.realm.table.RmGas

class GasRepository : BaseRepository() {
    fun getGasFees(id: Long): SuggestedGasFees? {
        // If no row has this id, the result is null rather than an empty fee object.
        val gasData: RmGas = getRealm().where(RmGas::class.java).equalTo("id", id).findFirst() ?: return null
        return SuggestedGasFees().apply {
            estimatedBaseFee = gasData.estimatedBaseFee ?: "0"
            // high, low and medium are stored as JSON text and parsed with fastjson into
            // SuggestedGasFeesItem; a missing estimatedBaseFee becomes "0".
            high = JSON.parseObject(gasData.high, SuggestedGasFeesItem::class.java)
            low = JSON.parseObject(gasData.low, SuggestedGasFeesItem::class.java)
            medium = JSON.parseObject(gasData.medium, SuggestedGasFeesItem::class.java)
        }
    }
    companion object {
        private var instance: GasRepository? = null

        @Synchronized
        fun get(): GasRepository {
            if (instance == null) {
                synchronized(GasRepository::class.java) {
                    if (instance == null) {
                        instance = GasRepository()
                    }
                }
            }
            return instance!!
        }
    }
}
