/*
 * Keeps an in-memory list of conversation infos in step with the JIM SDK's conversation listener.
 * Updates replace entries matched by conversation id, adds append entries, and deletes remove
 * entries that the incoming list contains. After each change the one replaceable callback receives
 * the list and its smallest sortTime, or 0 when the list is empty. The class is a lazily created
 * singleton that registers under "session" in init, and any exception thrown there or inside a
 * handler is swallowed.
 */
package io.token.talk.base.module.im

import com.raldazo.im.JIM
import com.raldazo.im.interfaces.IConversationManager
import com.raldazo.im.model.ConversationInfo

class JIMSessionManager {

    /**
     * Holds a single receiver: each setOnListChanged call replaces the previous one, and the
     * default does nothing.
     */
    private var onListChanged: (MutableList<ConversationInfo>, Long) -> Unit = { _, _ -> }

    /**
     * The callback is given this same list object, not a copy, so the receiver sees later changes
     * to it.
     */
    var conversations = mutableListOf<ConversationInfo>()

    init {
        try {
            JIM.getInstance().conversationManager.addListener("session", object :
                IConversationManager.IConversationListener {
                override fun onConversationInfoUpdate(conversationInfoList: MutableList<ConversationInfo>) {
                    try {
                        conversationInfoList.forEach { info ->
                            val index = conversations.indexOfFirst {
                                it.conversation.conversationId == info.conversation.conversationId
                            }
                            if (index != -1) {
                                // An update for an id that is not already in the list is dropped,
                                // not added.
                                conversations[index] = info
                            }
                        }
                        // The smallest sortTime is taken; for sortTimes 300, 100 and 200 the value
                        // passed is 100.
                        val sortTime = conversations.minOfOrNull { it.sortTime } ?: 0L
                        onListChanged.invoke(conversations, sortTime)
                    } catch (e: Exception) {
                        // ignore
                    }
                }

                override fun onConversationInfoAdd(conversationInfoList: MutableList<ConversationInfo>) {
                    try {
                        // There is no duplicate check, so adding an id that is already present
                        // leaves two entries for it.
                        conversations.addAll(conversationInfoList)

                        val sortTime = conversations.minOfOrNull { it.sortTime } ?: 0L
                        onListChanged.invoke(conversations, sortTime)
                    } catch (e: Exception) {
                        // ignore
                    }
                }

                override fun onConversationInfoDelete(conversationInfoList: MutableList<ConversationInfo>) {
                    try {
                        // Matching uses the incoming list's contains check on ConversationInfo,
                        // not a comparison of conversation ids.
                        conversations.removeAll { it in conversationInfoList }

                        val sortTime = conversations.minOfOrNull { it.sortTime } ?: 0L
                        onListChanged.invoke(conversations, sortTime)
                    } catch (e: Exception) {
                        // ignore
                    }
                }

                override fun onTotalUnreadMessageCountUpdate(totalCount: Int) {
                    // ignore
                }

            })
        } catch (e: Exception) {
            // ignore
        }
    }

    fun setOnListChanged(onListChanged: (MutableList<ConversationInfo>, Long) -> Unit) {
        this.onListChanged = onListChanged
    }

    companion object {
        @Volatile
        private var instance: JIMSessionManager? = null

        @Synchronized
        fun getInstance(): JIMSessionManager {
            if (instance == null) {
                synchronized(JIMSessionManager::class.java) {
                    if (instance == null) {
                        instance = JIMSessionManager()
                    }
                }
            }
            return instance!!
        }
    }
}
