/*
 * Packs several unrelated callbacks into one (Any?) -> Unit class; the mode set by the constructor
 * decides how id, first and second are cast and what the input must be. Modes 0 to 2 expect the
 * input to be a Realm inside a write transaction. Mode 0 upserts an RmGas row for an id from
 * SuggestedGasFees, mode 1 stamps a session's last send time, and mode 2 upserts a token price
 * row. Mode 3 ignores its input and hands a computed gas limit to a ConfigurableAction. Mode 4
 * takes SuggestedGasFees as its input and submits a CacheUpdateTask to a shared executor.
 */
package app.chat

import androidx.media3.exoplayer.video.CacheUpdateTask
import com.alibaba.fastjson.JSON
import com.app.common.utils.DateUtils
import io.realm.Case
import io.realm.Realm
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees
import io.token.talk.base.business.network.entity.wallet.TokenSymbolPrice
import io.token.talk.base.business.realm.repository.BaseRepository
import io.token.talk.base.business.realm.repository.GasRepository
import io.token.talk.base.business.realm.repository.TokenPriceRepository
import io.token.talk.base.business.realm.table.RmGas
import io.token.talk.base.business.realm.table.RmSession
import io.token.talk.base.business.realm.table.RmTokenPrice
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.business.utils.RandomUtil
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.module.web.ConfigurableAction
import org.web3j.protocol.core.methods.response.EthEstimateGas
import java.math.BigInteger

class RealmUpdateTransaction private constructor(
    private val mode: Int,
    private val id: Long,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Unit {

    /**
     * Mode 4: id and gasManager go to the cache task, and callback receives the fees through it.
     */
    constructor(id: Long, gasManager: GasManager, callback: Function1<*, *>) :
            this(4, id, gasManager, callback)

    /**
     * The caller's mode picks the branch: 0 expects a GasRepository with SuggestedGasFees, and 2
     * expects a TokenPriceRepository with a TokenSymbolPrice or null.
     */
    constructor(repository: BaseRepository, id: Long, value: Any?, mode: Int) :
            this(mode, id, repository, value)

    /**
     * Mode 3: the action and estimate are kept, and id is the value passed to calculateGasLimit.
     */
    constructor(
        action: ConfigurableAction,
        gasManager: GasManager,
        id: Long,
        ethEstimate: EthEstimateGas
    ) : this(3, id, action, ethEstimate)

    /**
     * Mode 1: time is stored in id, while sessionId and userId go into first and second.
     */
    constructor(sessionId: String, userId: String, time: Long) : this(1, time, sessionId, userId)

    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val gasRepository = first as GasRepository
                val item = second as SuggestedGasFees
                val realm = input as Realm
                // The existing row is looked up by id through the repository's getRealm().
                val realmQuery = gasRepository.getRealm().where(RmGas::class.java)
                realmQuery.equalTo("id", id)
                // A miss gets a fresh RmGas carrying this id; a hit has its fee fields
                // overwritten.
                var gas = realmQuery.findFirst()
                if (gas == null) {
                    gas = RmGas()
                    gas.id = id
                }
                // high, low and medium are stored as fastjson JSON text rather than as nested
                // objects.
                gas.high = JSON.toJSONString(item.high)
                gas.low = JSON.toJSONString(item.low)
                gas.medium = JSON.toJSONString(item.medium)
                gas.estimatedBaseFee = item.estimatedBaseFee
                realm.insertOrUpdate(gas)
            }

            1 -> {
                val sessionId = first as String
                val userId = second as String
                val realm = input as Realm
                val realmQuery = realm.where(RmSession::class.java)
                realmQuery.equalTo("targetId", sessionId, Case.SENSITIVE)
                realmQuery.equalTo("userId", userId, Case.SENSITIVE)
                val rmLocalSession = realmQuery.findFirst()
                // With no session matching both targetId and userId, case-sensitively, nothing is
                // written.
                if (rmLocalSession != null) {
                    // id holds the send time here, taken from the three-argument constructor.
                    rmLocalSession.lastMessageSendTime = id
                    realm.insertOrUpdate(rmLocalSession)
                }
            }

            2 -> {
                val tokenPriceRepository = first as TokenPriceRepository
                val price = second as TokenSymbolPrice?
                val realm = input as Realm
                val realmQuery = tokenPriceRepository.getRealm().where(RmTokenPrice::class.java)
                // A row matches when chainId equals id and address equals the token address,
                // ignoring case; a null price compares the address to null.
                realmQuery.equalTo("chainId", id)
                realmQuery.equalTo("address", price?.token_address, Case.INSENSITIVE)
                var report = realmQuery.findFirst()
                if (report == null) {
                    // A miss creates a managed row directly, with a primary key of the current
                    // time plus 0 to 4; a time of 5000 gives a key in 5000..5004.
                    report = realm.createObject(
                        RmTokenPrice::class.java,
                        (DateUtils.currentTimeMillis() + RandomUtil.random.nextInt(5))
                    )
                }
                report?.chainId = id
                // A null price object or null price field stores 0.0.
                report?.price = price?.price ?: 0.0
                // The address is lowercased on write, which keeps it consistent with the
                // case-insensitive lookup above.
                report?.address = price?.token_address?.lowercase()
                if (report != null) {
                    realm.insertOrUpdate(report)
                }
            }

            3 -> {
                val action = first as ConfigurableAction
                val ethEstimate = second as EthEstimateGas
                val zero = BigInteger.ZERO
                // calculateGasLimit works from id and the estimate, and the action receives its
                // result.
                action.invoke(GasManager.calculateGasLimit(id, ethEstimate))
            }

            else -> {
                // Here the input is the fee data, not a Realm, and the work is submitted to
                // ExecutorHelper's executor instead of being run inline.
                val gasManager = first as GasManager
                val callback = second as (SuggestedGasFees?) -> Unit?
                val gasUsd = input as SuggestedGasFees?
                ExecutorHelper.getInstance().executor.execute(CacheUpdateTask(gasUsd, id, gasManager, callback))
            }
        }
    }

}
