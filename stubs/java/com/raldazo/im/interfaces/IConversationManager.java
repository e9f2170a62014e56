// Stand-in for the IM client SDK (com.raldazo.im, not served): conversation list API.
package com.raldazo.im.interfaces;

import com.raldazo.im.JIMConst;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.ConversationInfo;

import java.util.List;

public interface IConversationManager {
    // Up to count conversations by sort time, before (OLDER) or after (NEWER) timestamp; 0 means from the newest.
    List<ConversationInfo> getConversationInfoList(int count, long timestamp, JIMConst.PullDirection direction);

    // One conversation, or null when it is not in the list.
    ConversationInfo getConversationInfo(Conversation conversation);

    // Marks the conversation read up to its newest message.
    void clearUnreadCount(Conversation conversation, ISimpleCallback callback);

    // Keeps the unsent input text of the conversation.
    void setDraft(Conversation conversation, String draft);

    // Pins the conversation to the top of the list, or unpins it; callback may be null.
    void setTop(Conversation conversation, boolean top, ISimpleCallback callback);

    // Mutes or unmutes the conversation's notifications.
    void setMute(Conversation conversation, boolean mute, ISimpleCallback callback);

    // Removes the conversation and its messages for this user.
    void deleteConversationInfo(Conversation conversation, ISimpleCallback callback);

    // Adds a list listener under a key.
    void addListener(String key, IConversationListener listener);

    // Removes the list listener of a key.
    void removeListener(String key);

    interface IConversationListener {
        // Conversations appeared in the list.
        void onConversationInfoAdd(List<ConversationInfo> conversationInfoList);

        // Conversations changed.
        void onConversationInfoUpdate(List<ConversationInfo> conversationInfoList);

        // Conversations left the list.
        void onConversationInfoDelete(List<ConversationInfo> conversationInfoList);

        // Sum of unread counts changed.
        void onTotalUnreadMessageCountUpdate(int count);
    }

    interface ISimpleCallback {
        // Done.
        void onSuccess();

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface ICreateConversationInfoCallback {
        // The created conversation.
        void onSuccess(ConversationInfo conversationInfo);

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface IConversationTagListener {
        // Conversations were tagged.
        void onConversationsAddToTag(String tagId, List<Conversation> conversations);

        // Conversations were untagged.
        void onConversationsRemoveFromTag(String tagId, List<Conversation> conversations);
    }

    interface IConversationSyncListener {
        // Conversation sync after connect finished.
        void onConversationSyncComplete();
    }
}
