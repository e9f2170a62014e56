/*
 * Function object that opens a conversation or a message search through RouterTalk, with its kind
 * fixed by constructor argument order. Kind 1 handles a search result: if the history entry's
 * conversation result matched exactly once and carries a message, it opens that conversation at
 * the message's timestamp. Otherwise kind 1 opens message search for the entry's keyword. Kind 0
 * opens the conversation at the entry's message timestamp, or at 0 when there is no message.
 */
package app.ui.route;

import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.SearchConversationsResult;

import io.token.talk.base.business.network.entity.chat.ChatHistoryEntity;
import io.token.talk.base.module.arouter.RouterTalk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConversationOpenAction implements Function0 {

    // 0 opens the conversation, 1 opens a search result
    public final int kind;
    public final ChatHistoryEntity chatHistoryEntity;
    public final Conversation conversation;

    /**
     * The (chatHistoryEntity, conversation) order gives kind 1; the swapped order below gives kind
     * 0.
     */
    public ConversationOpenAction(ChatHistoryEntity chatHistoryEntity, Conversation conversation) {
        this.kind = 1;
        this.chatHistoryEntity = chatHistoryEntity;
        this.conversation = conversation;
    }

    public ConversationOpenAction(Conversation conversation, ChatHistoryEntity chatHistoryEntity) {
        this.kind = 0;
        this.conversation = conversation;
        this.chatHistoryEntity = chatHistoryEntity;
    }

    @Override
    public final Object invoke() {
        SearchConversationsResult searchResult;
        switch (this.kind) {
            case 1:
                ChatHistoryEntity historyEntity = this.chatHistoryEntity;
                Conversation target = this.conversation;
                // Any null along this chain, or a match count other than 1, falls back to search;
                // e.g. 5 matches opens search for the keyword, and a null entity sends the string
                // "null" as the keyword.
                if (historyEntity == null || (searchResult = historyEntity.getConversation()) == null || searchResult.getMatchedCount() != 1 || historyEntity.getMessage() == null) {
                    RouterTalk.INSTANCE.openSearchMessage(String.valueOf(historyEntity != null ? historyEntity.getKeyword() : null), target, true);
                } else {
                    // String.valueOf gives "null" when there is no conversation or no id.
                    String conversationId = String.valueOf(target != null ? target.getConversationId() : null);
                    // The type stays 2 when there is no conversation or it has no conversation
                    // type.
                    int type = 2;
                    if (target != null) {
                        Conversation.ConversationType conversationType = target.getConversationType();
                        if (conversationType != null) {
                            type = conversationType.getValue();
                        }
                    }
                    Message message = historyEntity.getMessage();
                    RouterTalk.INSTANCE.openConversation(conversationId, type, message != null ? message.getTimestamp() : 0L);
                }
                return Unit.INSTANCE;
            default:
                Conversation openTarget = this.conversation;
                ChatHistoryEntity openEntity = this.chatHistoryEntity;
                String openConversationId = String.valueOf(openTarget != null ? openTarget.getConversationId() : null);
                int openType = 2;
                if (openTarget != null) {
                    Conversation.ConversationType openConversationType = openTarget.getConversationType();
                    if (openConversationType != null) {
                        openType = openConversationType.getValue();
                    }
                }
                // openEntity is read without a null check, so kind 0 needs a non-null entity; if
                // its message is null, the timestamp is 0.
                Message openMessage = openEntity.getMessage();
                long timestamp = openMessage != null ? openMessage.getTimestamp() : 0L;
                RouterTalk.INSTANCE.openConversation(openConversationId, openType, timestamp);
                return Unit.INSTANCE;
        }
    }
}
