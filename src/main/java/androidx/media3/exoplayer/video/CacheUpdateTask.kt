/*
 * Runs one of several background jobs, picked by the kind code a; d and e carry that job's typed
 * inputs and c carries a timestamp. Kind 1 rebuilds a SessionCoreManager's conversation cache from
 * a page of ConversationInfo, sorts and decorates it, and notifies listeners, possibly several
 * times as names arrive locally and then over HTTP. Kind 3 pushes a message's destroy time to
 * destroy listeners, and kind 4 stores a token price and reports it to a dispatcher. Every other
 * kind rewrites suggested gas fees, persists them and hands them to a callback. run casts d and e
 * without checks, so the constructor used must match the kind.
 */
package androidx.media3.exoplayer.video

import android.text.TextUtils
import com.app.common.logger.LogUtils
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.internal.MessageManager
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.ConversationInfo
import com.raldazo.im.model.Message
import com.raldazo.im.model.UserInfo
import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.im.conversation.SessionType
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees
import io.token.talk.base.business.network.entity.wallet.TokenSymbolPrice
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.realm.repository.BaseRepository
import io.token.talk.base.business.realm.repository.GasRepository
import io.token.talk.base.business.realm.repository.TokenPriceRepository
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.im.SessionCoreManagerCompareByDescending
import io.token.talk.base.module.im.SessionCoreManagerThenByDescending
import io.token.talk.base.module.widget.ViewCallbackDispatcher
import app.actions.SyncTask
import app.chat.RealmUpdateTransaction
import java.math.BigDecimal
import java.math.BigInteger

/** 按 [a] 分派执行的后台任务 */
class CacheUpdateTask : Runnable {
    /**
     * The first two constructors fix this at 4 and 5, and the third takes it from the caller; run
     * handles 1, 3 and 4 itself and sends every other value to the gas branch.
     */
    @JvmField val a: Int
    /**
     * In kind 1, zero means a full reload and a positive value is only logged; kind 3 sends it as
     * the destroy time; kinds 4 and 5 pass it into RealmUpdateTransaction.
     */
    @JvmField val c: Long
    /**
     * Its runtime type depends on the kind: SessionCoreManager for 1, MessageManager for 3,
     * TokenSymbolPrice for 4, and SuggestedGasFees otherwise; e holds the matching partner, such
     * as the page list, the Message, the dispatcher or the callback.
     */
    @JvmField val d: Any?
    @JvmField val e: Any?

    constructor(timestamp: Long, tokenBalance: TokenSymbolPrice?, listener: ViewCallbackDispatcher) {
        a = 4
        c = timestamp
        d = tokenBalance
        e = listener
    }

    /**
     * Gas 任务
     */
    constructor(gas: SuggestedGasFees?, timestamp: Long, manager: GasManager, callback: Function1<SuggestedGasFees?, Unit?>?) {
        a = 5
        d = gas
        c = timestamp
        e = callback
    }

    /**
     * The argument order differs from the field order: target goes to d and argument goes to e.
     */
    constructor(target: Any?, argument: Any?, timestamp: Long, kind: Int) {
        a = kind
        d = target
        e = argument
        c = timestamp
    }

    override fun run() {
        when (a) {
            // Kinds 0 and 2 (exoplayer internals that no app code reaches) are left out.
            1 -> {
                val sessionConversations = d as SessionCoreManager
                val sessionPage = e as List<ConversationInfo>
                // The manager's own cache is changed in place, keyed by conversationId, so a
                // repeated id in a page keeps the last entry.
                val conversationMap = sessionConversations.sessionCache
                if (c > 0L) LogUtils.d("更新 timestamp: $c")
                // With c == 0 the map is cleared first, so conversations missing from this page
                // disappear; with c > 0 the page is merged over the existing entries.
                if (c == 0L) conversationMap.clear()
                for (info in sessionPage) {
                    conversationMap.put(
                        info.conversation.conversationId,
                        UIConversationInfo(info)
                    )
                }
                // Both notice entries are always put, even when the page lacks them: firstOrNull
                // then yields null, which goes along with a freshly built PRIVATE Conversation.
                // Each put also replaces any entry that the loop stored for the same id.
                val noticeInfo =
                    sessionPage.firstOrNull { it.conversation.conversationId == SessionType.NOTICE.targetId }
                conversationMap.put(
                    SessionType.NOTICE.targetId,
                    UIConversationInfo.generateNoticeConversation(
                        noticeInfo, Conversation(
                            Conversation.ConversationType.PRIVATE,
                            SessionType.NOTICE.targetId
                        )
                    )
                )
                val momentInfo =
                    sessionPage.firstOrNull { it.conversation.conversationId == SessionType.NOTICE_MOMENT.targetId }
                conversationMap.put(
                    SessionType.NOTICE_MOMENT.targetId,
                    UIConversationInfo.generateNoticeConversation(
                        momentInfo, Conversation(
                            Conversation.ConversationType.PRIVATE,
                            SessionType.NOTICE_MOMENT.targetId
                        )
                    )
                )
                val conversationList =
                    conversationMap.values.sortedWith(
                        SessionCoreManagerThenByDescending(SessionCoreManagerCompareByDescending())
                    )
                // Copies avatars, avatar and title from the manager's matching session onto each
                // new item, so display data from earlier loads carries over; items with no match
                // keep what UIConversationInfo built.
                if (sessionConversations.sessions.isNotEmpty()) {
                    conversationList.forEach { item ->
                        sessionConversations.sessions
                            .firstOrNull { it.conversationId == item.conversationId }?.let { find ->
                                item.avatars = find.avatars
                                item.avatar = find.avatar
                                item.title = find.title
                            }
                    }
                }
                LogUtils.d("处理完成，通知监听器：${conversationList.size} 个会话")
                // Listeners first get the list undecorated; the later notify sends the same
                // objects after their titles and avatars have been changed in place.
                sessionConversations.notifyListeners(conversationList)
                if (sessionConversations.loadIfEmpty(conversationList)) {
                    // Only the first part of the pair is used here, as user ids looked up in
                    // TTUserInfoManager; ids not found in the list or the cache are skipped.
                    val (singleText, _) = SessionCoreManager.partitionSessions(
                        conversationList
                    )
                    singleText.forEach { userId ->
                        val info = conversationList.firstOrNull { it.conversationId == userId }
                        if (info != null) {
                            val userInfo: UserInfo? =
                                TTUserInfoManager.getInstance().getUserInfo(userId)
                            if (userInfo != null) {
                                info.avatar = userInfo.portrait
                                // Alias wins unless it is empty or null. For example, alias ""
                                // with userName "Bo" gives the title "Bo".
                                info.title =
                                    if (TextUtils.isEmpty(userInfo.alias)) userInfo.userName else userInfo.alias
                            }
                        }
                    }
                    sessionConversations.notifyListeners(conversationList)
                    // This is checked again after the local fill; only then are both id groups
                    // requested over HTTP, with a SyncTask bound to this manager and list as the
                    // result handler.
                    if (sessionConversations.loadIfEmpty(conversationList)) {
                        val (userIds, groupIds) = SessionCoreManager.partitionSessions(
                            conversationList
                        )
                        HttpChatRequest.groupUserInfo(userIds, groupIds,
                            SyncTask(
                                sessionConversations,
                                conversationList
                            )::invoke
                        )
                    }
                }
            }
            3 -> {
                val messageManager = d as MessageManager
                val msg = e as Message
                // A null value means no one is notified. Each entry's value is cast to
                // IMessageDestroyListener and receives the message id, its conversation and c.
                val listeners = messageManager.n
                if (listeners != null) {
                    for ((_, listener) in listeners) {
                        (listener as IMessageManager.IMessageDestroyListener).onMessageDestroyTimeUpdate(
                            msg.messageId,
                            msg.conversation,
                            c
                        )
                    }
                }
            }
            4 -> {
                val tokenSymbolPrice = d as TokenSymbolPrice?
                val listener = e as ViewCallbackDispatcher
                // 访问 GasManager 伴生对象
                GasManager
                val repository: BaseRepository = TokenPriceRepository.get()
                // The price is written inside a repository transaction before the listener runs.
                repository.runTransaction(RealmUpdateTransaction(repository, c, tokenSymbolPrice, 2))
                // A null price reaches the listener as 0.0.
                listener.invoke(if (tokenSymbolPrice != null) tokenSymbolPrice.price else 0.0)
            }
            else -> {
                val gas = d as SuggestedGasFees?
                val callback = e as Function1<SuggestedGasFees?, Unit?>
                // 访问 GasManager 伴生对象
                GasManager
                // For each of the low, high and medium tiers, both fee strings are replaced in
                // place with the toGweiInteger result as a string. A null tier is skipped, and a
                // non-numeric string makes BigDecimal throw NumberFormatException.
                gas?.low?.apply {
                    suggestedMaxFeePerGas = BigDecimalUtils.toGweiInteger(
                        gas?.low?.suggestedMaxFeePerGas?.let { BigDecimal(it) }
                    ).toString()
                }
                gas?.low?.apply {
                    suggestedMaxPriorityFeePerGas = BigDecimalUtils.toGweiInteger(gas?.low?.suggestedMaxPriorityFeePerGas?.let { BigDecimal(it) }).toString()
                }
                gas?.high?.apply {
                    suggestedMaxFeePerGas = BigDecimalUtils.toGweiInteger(
                        gas?.high?.suggestedMaxFeePerGas?.let { BigDecimal(it) }
                    ).toString()
                }
                gas?.high?.apply {
                    suggestedMaxPriorityFeePerGas = BigDecimalUtils.toGweiInteger(
                        gas?.high?.suggestedMaxPriorityFeePerGas?.let { BigDecimal(it) }
                    ).toString()
                }
                gas?.medium?.apply {
                    suggestedMaxFeePerGas = BigDecimalUtils.toGweiInteger(
                        gas?.medium?.suggestedMaxFeePerGas?.let { BigDecimal(it) }
                    ).toString()
                }
                gas?.medium?.apply {
                    suggestedMaxPriorityFeePerGas = BigDecimalUtils.toGweiInteger(gas?.medium?.suggestedMaxPriorityFeePerGas?.let { BigDecimal(it) }).toString()
                }
                val repository: BaseRepository = GasRepository.get()
                // Only non-null gas is persisted, but the callback below runs either way.
                if (gas != null) {
                    repository.runTransaction(RealmUpdateTransaction(repository, c, gas, 0))
                }
                gas?.medium?.suggestedMaxFeePerGas?.let { BigInteger(it) }

                // The callback gets the same object, now carrying the rewritten fee strings, or
                // null.
                callback.invoke(gas)
            }
        }
    }

}
