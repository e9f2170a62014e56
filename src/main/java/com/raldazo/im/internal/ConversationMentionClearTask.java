/*
 * Conversation updater that prunes a conversation's mention list by time and, optionally, by
 * sender, then persists the pruned list through the database manager. update returns whether
 * anything was removed, so the caller can tell if the conversation changed.
 */
package com.raldazo.im.internal;

import android.text.TextUtils;

import com.raldazo.im.internal.core.db.DBManager;
import com.raldazo.im.internal.model.ConcreteConversationInfo;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.ConversationMentionInfo;

public final class ConversationMentionClearTask implements ConversationManager.ConversationUpdater {
    public final Conversation conversation;
    public final ConcreteConversationInfo info;
    public final String senderId;
    public final long beforeTime;
    public final ConversationManager manager;

    /**
     * beforeTime is an exclusive upper bound on message time; a value of 0 or less makes update
     * remove nothing.
     */
    public ConversationMentionClearTask(ConversationManager manager, ConcreteConversationInfo info, String senderId, long beforeTime, Conversation conversation) {
        this.manager = manager;
        this.info = info;
        this.senderId = senderId;
        this.beforeTime = beforeTime;
        this.conversation = conversation;
    }

    @Override
    public boolean update() {
        ConversationMentionInfo mentionInfo = info.getMentionInfo();
        boolean removed = false;
        // Returns false without touching anything when there is no mention info or its list is
        // null or empty.
        if (mentionInfo != null && info.getMentionInfo().getMentionMsgList() != null
                && !info.getMentionInfo().getMentionMsgList().isEmpty()) {
            // 倒序遍历，便于按下标删除
            for (int i = info.getMentionInfo().getMentionMsgList().size() - 1; i >= 0; i--) {
                ConversationMentionInfo.MentionMsg msg = (ConversationMentionInfo.MentionMsg) info.getMentionInfo()
                        .getMentionMsgList().get(i);
                // With a sender id, only that sender's older mentions go. For example, beforeTime
                // 1000 with entries (A, 500), (A, 1500) and (B, 800) and senderId A removes only
                // (A, 500); without a sender id, (A, 500) and (B, 800) both go.
                if (!TextUtils.isEmpty(senderId)) {
                    if (senderId.equals(msg.getSenderId()) && beforeTime > 0L && msg.getMsgTime() < beforeTime) {
                        removed = true;
                        info.getMentionInfo().getMentionMsgList().remove(i);
                    }
                } else if (beforeTime > 0L && msg.getMsgTime() < beforeTime) {
                    removed = true;
                    info.getMentionInfo().getMentionMsgList().remove(i);
                }
            }
            if (removed) {
                // The database is written before the in-memory mention info is cleared, and only
                // when at least one entry was removed.
                DBManager dbManager = manager.core.dbManager;
                // 提及列表清空后写入空串
                String json = info.getMentionInfo().getMentionMsgList().isEmpty() ? "" : info.getMentionInfo().encodeToJson();
                dbManager.updateMentionInfo(conversation, json);
                if (info.getMentionInfo().getMentionMsgList().isEmpty()) {
                    info.setMentionInfo(null);
                }
            }
        }
        return removed;
    }
}
