/*
 * Conversation updater that drops from a conversation's mention list the entries whose message ids
 * match a batch of messages, then saves what remains through the database manager. update returns
 * true when at least one entry was removed.
 */
package com.raldazo.im.internal;

import android.text.TextUtils;

import com.raldazo.im.internal.core.db.DBManager;
import com.raldazo.im.internal.model.ConcreteConversationInfo;
import com.raldazo.im.internal.model.ConcreteMessage;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.ConversationMentionInfo;

import java.util.ArrayList;

public final class ConversationMentionRemoveTask implements ConversationManager.ConversationUpdater {
    public final Conversation conversation;
    public final ConcreteConversationInfo info;
    public final ConversationManager manager;
    public final ArrayList<ConcreteMessage> messages;

    public ConversationMentionRemoveTask(ConversationManager manager, ArrayList<ConcreteMessage> messages, ConcreteConversationInfo info, Conversation conversation) {
        this.manager = manager;
        this.messages = messages;
        this.info = info;
        this.conversation = conversation;
    }

    @Override
    public boolean update() {
        ConversationMentionInfo mentionInfo = info.getMentionInfo();
        boolean removed = false;
        if (mentionInfo != null && info.getMentionInfo().getMentionMsgList() != null
                && !info.getMentionInfo().getMentionMsgList().isEmpty()) {
            // An empty batch, or messages with empty ids, remove nothing and leave the database
            // untouched.
            for (ConcreteMessage message : messages) {
                if (TextUtils.isEmpty(message.getMessageId())) {
                    continue;
                }
                // The probe carries only the message id. List.remove drops the first stored entry
                // that MentionMsg.equals reports as equal, so at most one entry goes per message.
                ConversationMentionInfo.MentionMsg msg = new ConversationMentionInfo.MentionMsg();
                msg.setMsgId(message.getMessageId());
                // removed only moves from false to true, so one match anywhere triggers the write.
                if (info.getMentionInfo().getMentionMsgList().remove(msg) && !removed) {
                    removed = true;
                }
            }
            if (removed) {
                DBManager dbManager = manager.core.dbManager;
                // 提及列表清空后写入空串
                String json = info.getMentionInfo().getMentionMsgList().isEmpty() ? "" : info.getMentionInfo().encodeToJson();
                dbManager.updateMentionInfo(conversation, json);
                // After the empty string is stored, the mention info itself is cleared so later
                // updates see none.
                if (info.getMentionInfo().getMentionMsgList().isEmpty()) {
                    info.setMentionInfo(null);
                }
            }
        }
        return removed;
    }
}
