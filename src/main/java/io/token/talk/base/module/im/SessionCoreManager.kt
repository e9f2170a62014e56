/*
 * Keeps the app's in-memory conversation list in step with the IM SDK and the Realm session table,
 * and pushes each new list to registered screens. loadSessions pulls up to 200 conversations from
 * the SDK into JIMSessionManager and hands them, with the last sort time, to a DispatchCallback
 * that is also registered for later SDK list changes. loadIfEmpty decides whether a list can be
 * stored as it is, and notifyListeners posts the unread total and gives the list to every fragment
 * in sessionMap. Edits such as removeSession, setTop and updateUserInfo change the in-memory rows
 * first and then run a SessionRepository transaction. One shared instance comes from getInstance.
 */
package io.token.talk.base.module.im

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Function1Dispatcher
import app.chat.RealmSyncTransaction
import app.chat.SessionFlagTransaction
import app.chat.SessionInfoUpdater
import app.market.search.DispatchCallback
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.UserInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import io.realm.Case
import io.realm.Realm
import io.token.talk.base.business.im.message.GroupNoticeMessage
import io.token.talk.base.business.livebus.OnUnReadMessageCount
import io.token.talk.base.business.realm.table.RmSession
import com.app.common.utils.StringUtils
import io.token.talk.base.business.im.conversation.SessionType
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.im.SessionFragment

class SessionCoreManager private constructor() {
    /**
     * A marker interface with no members; notifyListeners still casts each registered listener to
     * SessionFragment.SetupSessionManager.
     */
    interface OnConversionListCallListener

    /** The unread total of the last list handed to [notifyListeners]. */
    var totalUnreadCount = 0
    private var retryCount = 0
    private var loading = false
    /** The conversation rows of the last list, by conversation id. */
    val sessionCache: MutableMap<String, UIConversationInfo> = mutableMapOf()
    /**
     * The working list that setTop, updateUserInfo, removeSession and refreshSessions act on;
     * setSessions replaces its contents.
     */
    val sessions = mutableListOf<UIConversationInfo>()
    val handler = Handler(Looper.getMainLooper())
    /** Session-list listeners, by the registering screen's tag. */
    val sessionMap: MutableMap<String, OnConversionListCallListener> = mutableMapOf()
    /** While above 0, list changes only set [hasPendingUpdate]. */
    var syncingCount = 0
    var hasPendingUpdate = false

    companion object {
        @Volatile
        private var instance: SessionCoreManager? = null

        fun getInstance(): SessionCoreManager {
            // Double-checked locking: the @Volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: SessionCoreManager().also { instance = it }
            }
        }

        /**
         * 找出缺少头像或标题的会话、以及群成员头像为空的群组会话，分为用户ID和群组ID
         */
        fun partitionSessions(sessions: List<UIConversationInfo>): Pair<List<String>, List<String>> {
            // A session needs a lookup if its avatar or title is empty, or if it is a group whose
            // member avatar list is null or empty.
            val emptySessions = sessions.filter { session ->
                session.avatar.isEmpty() || session.title.isEmpty() ||
                        (session.conversationType == Conversation.ConversationType.GROUP && session.avatars.isNullOrEmpty())
            }
            // Only private sessions that are not notice sessions count as users, and mapNotNull
            // drops rows without an id; other conversation types reach neither list. Example:
            // private u1 with an empty title, group g1 with no avatars and a complete private u2
            // give ([u1], [g1]).
            val userIds = emptySessions
                .filter { it.conversationType == Conversation.ConversationType.PRIVATE && !SessionType.isNotice(it.conversationId)}
                .mapNotNull { it.conversationId }
            val groupIds = emptySessions
                .filter { it.conversationType == Conversation.ConversationType.GROUP }
                .mapNotNull { it.conversationId }
            return Pair(userIds, groupIds)
        }

        /**
         * 将会话列表上传到数据库
         */
        private fun uploadSessions(sessions: List<UIConversationInfo>) {
            val dbManager = SessionRepository.get()
            val userId = SpTokenTalkUtils.getUserId()
            val onSuccess: () -> Unit = {}
            val onError: (Throwable) -> Unit = { it.printStackTrace() }
            // The write is asynchronous with a no-op success and a printed error, so callers
            // neither wait for nor learn the result.
            dbManager.runTransactionAsync(RealmSyncTransaction(userId, sessions, dbManager), onSuccess, onError)
        }
    }

    fun setSessions(newSessions: List<UIConversationInfo>) {
        sessions.clear()
        // Stores the result of UIConversationInfo.copy for each entry rather than the caller's
        // objects.
        newSessions.map { sessions.add(UIConversationInfo.copy(it)) }
    }

    // 从内存列表中移除会话
    fun removeSession(targetId: String) {
        // The in-memory entries (the list, the row cache and the SDK mirror the list is rebuilt
        // from) are removed before the database transaction runs, and are not restored whatever
        // that transaction does.
        sessions.removeAll { it.conversationId == targetId }
        sessionCache.remove(targetId)
        JIMSessionManager.getInstance().conversations.removeAll { it.conversation.conversationId == targetId }
        //执行数据库删除
        val dbManager = SessionRepository.get()
        // The database step runs after the in-memory removal, and its completion callback calls
        // refreshSessions, which hands the already shortened list to the listeners.
        dbManager.runTransaction { Function1Dispatcher(targetId, 13, SpTokenTalkUtils.getUserId(), { refreshSessions() }).invoke(it) }
    }

    /**
     * 检查会话列表中是否有缺少头像或标题的会话
     * 如果返回值为false，则说明没有这样的会话，会话列表已写入数据库并填充内存列表
     * 返回true说明存在缺少信息的会话
     */
    fun loadIfEmpty(conversations: List<UIConversationInfo>): Boolean {
        // Returns false only after a list with nothing missing has been queued for the database
        // and copied into sessions; when any user or group id needs a lookup, nothing is stored
        // and the result is true.
        val (userIds, groupIds) = Companion.partitionSessions(conversations)
        if (userIds.isEmpty() && groupIds.isEmpty()) {
            uploadSessions(conversations)
            setSessions(conversations)
        } else {
            return true
        }
        return false
    }

    fun notifyListeners(conversations: List<UIConversationInfo>) {
        // The total is recomputed from the list passed in, kept in totalUnreadCount, then posted
        // on LiveEventBus under the OnUnReadMessageCount class name.
        totalUnreadCount = conversations.sumOf { it.unreadCount }
        LiveEventBus.get(OnUnReadMessageCount::class.java.simpleName, Any::class.java).post(OnUnReadMessageCount(totalUnreadCount))
        sessionMap.values.forEach { listener ->
            val theSetup = listener as SessionFragment.SetupSessionManager
            theSetup.fragment.handleConversationListUpdate(conversations)
        }
    }

    /**
     * Holds the last accepted updateUserInfo time for each key built from the conversation id and
     * the user id; no code in this class removes entries.
     */
    private val lastUpdateTimes = mutableMapOf<String, Long>()
    private val minUpdateIntervalMillis = 5000L // 5秒

    /**
     * 加载会话列表
     */
    fun loadSessions() {
        val jimSessionManager = JIMSessionManager.getInstance()
        val lastModify = 0L

        val onSessionListLoadedCallback = DispatchCallback(this, 1)
        // Registered before the fetch, so later SDK list changes reach the same callback that
        // receives the first load.
        jimSessionManager.setOnListChanged { list, time -> onSessionListLoadedCallback(list, time) }

        // Either exception branch hands an empty list with time 0 to the callback, so listeners
        // still get a result when the SDK call fails.
        try {
            // 调用 JIM.getInstance().conversationManager.getConversationInfoList 方法
            val jIM = JIM.getInstance()
            // Fetches at most 200 conversations, starting from time 0 in the OLDER direction.
            jimSessionManager.conversations = jIM.conversationManager
                .getConversationInfoList(
                    200,
                    lastModify,
                    JIMConst.PullDirection.OLDER
                )
            // 获取最后更新时间
            val updatedAt = if (jimSessionManager.conversations.isNotEmpty())
                // updatedAt is the sortTime of the last returned conversation, or 0 for an empty
                // result.
                jimSessionManager.conversations.last().sortTime else lastModify
            jimSessionManager.conversations.size
            onSessionListLoadedCallback.invoke(jimSessionManager.conversations, updatedAt)
        } catch (e: IllegalStateException) {
            e.message
            // 调用 onSessionListLoadedCallback.invoke(emptyList())
            onSessionListLoadedCallback.invoke(emptyList<Any>(), 0L)
        } catch (e: Exception) {
            e.message
            // 调用 onSessionListLoadedCallback.invoke(emptyList())
            onSessionListLoadedCallback.invoke(emptyList<Any>(), 0L)
        }
    }

    /** Reloads the list from the SDK. */
    fun refresh() = loadSessions()

    /** Hands the in-memory list to the listeners again (after a session was removed). */
    fun refreshSessions() = notifyListeners(sessions)

    /** Writes a group notice's new name into the stored session of that group. */
    fun parseSessionToDb(realm: Realm, notice: GroupNoticeMessage, userId: String) {
        // Matches the stored row by group id and current user id, both case-sensitive, and ignores
        // the notice when no row matches. The caller must hold a Realm write transaction, since
        // the name is set on a managed object.
        val session = realm.where(RmSession::class.java)
            .equalTo("targetId", notice.gid, Case.SENSITIVE)
            .equalTo("userId", userId, Case.SENSITIVE)
            .findFirst() ?: return
        // The name is stored hex-encoded through str2HexStr; a null name leaves the row unchanged.
        notice.name?.let { session.name = StringUtils.str2HexStr(it) }
    }

    fun setTop(targetId: String, top: Boolean) {
        // Only the first in-memory row with that id is flagged, and a missing row is skipped; the
        // database write is queued regardless.
        val session = sessions.firstOrNull { it.conversationId == targetId }
        session?.isTop = top
        SessionRepository.get().runTransactionAsync(SessionFlagTransaction(targetId, 1, SpTokenTalkUtils.getUserId(), top))
    }

    fun updateUserInfo(targetId: String, userInfo: UserInfo) {
        // An empty targetId skips everything, including the throttle bookkeeping.
        if (targetId.isNotEmpty()) {
            // The throttle key joins the conversation id and the user id, so one user's updates in
            // different conversations are throttled separately.
            val userConversationId = "${targetId}_${userInfo.userId}"
            val currentTime = System.currentTimeMillis()

            // 检查上次更新时间，如果距离上次更新已经超过阈值，则进行更新
            val lastUpdateTime = lastUpdateTimes[userConversationId] ?: 0L
            // Each key accepts at most one update per 5000 ms. Example: with an update accepted at
            // 10000, a call at 13000 is ignored (3000 < 5000) and one at 15000 goes through. The
            // time is recorded before any write, so a failed write still blocks retries for 5
            // seconds.
            if (currentTime - lastUpdateTime >= minUpdateIntervalMillis) {
                // 更新时间戳
                lastUpdateTimes[userConversationId] = currentTime
                val session = sessions.firstOrNull { it.conversationId == targetId }
                if (session != null) {
                    // An empty alias falls back to the user name; only the first matching
                    // in-memory row changes.
                    session.title = if(TextUtils.isEmpty(userInfo.alias)){
                        userInfo.userName
                    }else{
                        userInfo.alias
                    }
                    session.avatar = userInfo.portrait
                }
                val dbManager = SessionRepository.get()
                val currentUserId = SpTokenTalkUtils.getUserId()
                try {
                    // If the synchronous transaction throws, the same update is queued
                    // asynchronously with 1 instead of 0 as the last argument.
                    dbManager.runTransaction(SessionInfoUpdater(targetId, currentUserId, userInfo, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                    dbManager.runTransactionAsync(SessionInfoUpdater(targetId, currentUserId, userInfo, 1))
                }
            }
        }
    }
}
