package app.actions

import com.alibaba.fastjson.JSON
import com.raldazo.im.model.ConversationInfo
import io.realm.Realm
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.network.entity.chat.SessionBindInfo
import io.token.talk.base.business.network.entity.wallet.Chains
import io.token.talk.base.business.realm.table.RmChains
import io.token.talk.base.business.realm.table.RmEmojiGif
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.module.im.SessionCoreManager

/**
 * Callback selected by [type]:
 * 0 tells whether a conversation is among [items],
 * 1 fills the sessions in [items] from a session binding on the background executor,
 * 2 replaces all stored chains with [items],
 * any other value updates the stored positions of emoji gifs.
 */
class SyncTask(private val items: List<*>?, private val type: Int) : (Any?) -> Any {

    /**
     * Always uses type 1; manager is not stored.
     */
    constructor(manager: SessionCoreManager, items: List<*>?) : this(items, 1)

    override fun invoke(any: Any?): Any {
        when (type) {
            0 -> {
                val info = any as ConversationInfo
                // Matches on conversationId only; items must be non-null for this type, and every
                // element must be a ConversationInfo.
                return items!!.map { (it as ConversationInfo).conversation.conversationId }
                    .contains(info.conversation.conversationId)
            }
            1 -> {
                val info = any as SessionBindInfo
                // Handed to the shared executor, so this returns Unit before that work has run.
                ExecutorHelper.getInstance().executor.execute { applyBindInfo(info) }
            }
            2 -> {
                // any must be a Realm; Realm allows createObject only inside a write transaction.
                val realm = any as Realm
                realm.where(RmChains::class.java).findAll().deleteAllFromRealm()
                // With null items no chains are created.
                if (items != null) {
                    for (item in items) {
                        val chain = item as Chains
                        // chain_id is passed as the primary key, so two items with the same
                        // chain_id make Realm throw on the second.
                        val address = realm.createObject(
                            RmChains::class.java, chain.chain_id
                        )
                        address.name = chain.name
                        address.symbol = chain.symbol
                        address.decimals = chain.decimals
                        address.explorer = chain.explorer_url
                        address.logo = chain.logo_url
                        address.min_gas_fee = chain.min_gas_fee
                        address.public_rpc = chain.public_rpc
                        address.reserved_native_balance = chain.reserved_native_balance
                        // rpc_url is filled from public_rpc, so both fields hold the same value.
                        address.rpc_url = chain.public_rpc
                        address.small_logo_url = chain.small_logo_url
                        address.type = chain.type
                        address.supported_eip1559 = chain.supported_eip1559
                        address.transfer_logo_url = chain.transfer_logo_url
                        realm.insertOrUpdate(address)
                    }
                }
            }
            else -> {
                val realm = any as Realm
                // items must be non-null for this type.
                for (item in items!!) {
                    val info = item as EmojiInfo
                    val query = realm.where(
                        RmEmojiGif::class.java
                    )
                    query.equalTo("id", info.id)
                    val data = query.findFirst()
                    // Only emoji gifs already stored get a new position; none are created.
                    if (data != null) {
                        data.position = info.position
                        realm.insertOrUpdate(data)
                    }
                }
            }
        }
        // Only type 0 returns a Boolean; every other type returns Unit.
        return Unit
    }

    /**
     * Sets title and avatar of each session in [items] from the users and groups of [info] (a
     * group keeps its member avatars as JSON text in avatar, as stored), shows the list again and
     * stores it once every session is complete. All on the main thread, where the list reads these
     * items: a row shows a name only once its session is on its way to the store.
     */
    private fun applyBindInfo(info: SessionBindInfo) {
        val sessions = items!!.map { it as UIConversationInfo }
        val manager = SessionCoreManager.getInstance()
        manager.handler.post {
            for (session in sessions) {
                info.users?.firstOrNull { it.user_code == session.conversationId }?.let {
                    session.title = if (it.remark_name.isNullOrEmpty()) it.username else it.remark_name!!
                    session.avatar = it.avatar ?: ""
                }
                info.groups?.firstOrNull { it.gid == session.conversationId }?.let {
                    session.title = it.name ?: ""
                    session.avatars = it.avatars
                    session.avatar = if (it.avatars.isNullOrEmpty()) "" else JSON.toJSONString(it.avatars)
                }
            }
            manager.notifyListeners(sessions)
            manager.loadIfEmpty(sessions)
        }
    }
}
