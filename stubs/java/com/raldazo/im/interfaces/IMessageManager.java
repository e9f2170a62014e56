// Stand-in for the IM client SDK (com.raldazo.im, not served): message API.
package com.raldazo.im.interfaces;

import com.raldazo.im.JIMConst;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.GetMessageOptions;
import com.raldazo.im.model.GroupMessageReadInfo;
import com.raldazo.im.model.MediaMessageContent;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.MessageContent;
import com.raldazo.im.model.MessageOptions;
import com.raldazo.im.model.MessageQueryOptions;
import com.raldazo.im.model.MessageReaction;
import com.raldazo.im.model.SearchConversationsResult;
import com.raldazo.im.model.UserInfo;

import java.util.List;
import java.util.Map;

public interface IMessageManager {
    // Makes a content class known for decoding received messages.
    void registerContentType(Class<? extends MessageContent> messageContentClass);

    // Adds a message listener under a key.
    void addListener(String key, IMessageListener listener);

    // Removes the message listener of a key.
    void removeListener(String key);

    // Adds a read-receipt listener under a key.
    void addReadReceiptListener(String key, IMessageReadReceiptListener listener);

    // Stores and sends a message; returns it in SENDING state.
    Message sendMessage(MessageContent content, Conversation conversation, MessageOptions options,
            ISendMessageCallback callback);

    // Uploads the media files, then sends the message; returns it in UPLOADING state.
    Message sendMediaMessage(MediaMessageContent content, Conversation conversation, ISendMediaMessageCallback callback);

    // Uploads a local image and gives its URL.
    void uploadImage(String localPath, JIMConst.IResultCallback<String> callback);

    // A page of history from startTime in the given direction, oldest first.
    void getMessages(Conversation conversation, JIMConst.PullDirection direction, GetMessageOptions options,
            IGetMessagesCallbackV3 callback);

    // The oldest unread message (empty list when all are read).
    void getFirstUnreadMessage(Conversation conversation, IGetMessagesCallback callback);

    // Unread messages that mention the current user, from time in the given direction.
    void getMentionMessageList(Conversation conversation, int count, long time, JIMConst.PullDirection direction,
            IGetMessagesWithFinishCallback callback);

    // Stored messages with these ids.
    List<Message> getMessagesByMessageIds(List<String> messageIds);

    // Messages with these ids, from the store or else the server.
    void getMessagesByMessageIds(Conversation conversation, List<String> messageIds, IGetMessagesCallback callback);

    // The messages merged into the merged message with this id.
    void getMergedMessageList(String containerMsgId, IGetMessagesCallback callback);

    // Deletes messages by local number.
    void deleteMessagesByClientMsgNoList(Conversation conversation, List<Long> clientMsgNos, ISimpleCallback callback);

    // Deletes messages by id.
    void deleteMessagesByMessageIdList(Conversation conversation, List<String> messageIds, ISimpleCallback callback);

    // Deletes the conversation's messages up to startTime (0: all).
    void clearMessages(Conversation conversation, long startTime, ISimpleCallback callback);

    // Stores app data with a message on this device.
    void setLocalAttribute(long clientMsgNo, String attribute);

    // Downloads a media message's file and sets its local path.
    void downloadMediaMessage(String messageId, IDownloadMediaMessageCallback callback);

    // Conversations holding messages that match, with match counts.
    void searchConversationsWithMessageContent(MessageQueryOptions options,
            ISearchConversationWithMessageContentCallback callback);

    // Matching messages of one conversation, from time in the given direction.
    List<Message> searchMessageInConversation(Conversation conversation, String searchContent, int count, long time,
            JIMConst.PullDirection direction);

    // Recalls a sent message for everyone; extras go into the recall notice.
    void recallMessage(String messageId, Map<String, String> extras, IRecallMessageCallback callback);

    interface IMessageListener {
        // A message arrived.
        void onMessageReceive(Message message);

        // A message changed.
        void onMessageUpdate(Message message);

        // A message was recalled; it now holds a RecallInfoMessage.
        void onMessageRecall(Message message);

        // Messages were deleted.
        void onMessageDelete(Conversation conversation, List<Long> clientMsgNos);

        // A conversation's messages up to a time were cleared.
        void onMessageClear(Conversation conversation, long timestamp, String senderId);

        // A reaction was added.
        void onMessageReactionAdd(Conversation conversation, MessageReaction reaction);

        // A reaction was removed.
        void onMessageReactionRemove(Conversation conversation, MessageReaction reaction);

        // A message was pinned or unpinned.
        void onMessageSetTop(Message message, UserInfo operator, boolean isTop);
    }

    interface IMessageReadReceiptListener {
        // Private messages were read by the peer.
        void onMessagesRead(Conversation conversation, List<String> messageIds);

        // Group messages were read.
        void onGroupMessagesRead(Conversation conversation, Map<String, GroupMessageReadInfo> messages);
    }

    interface ISendMessageCallback {
        // Sent.
        void onSuccess(Message message);

        // Failed with an SDK error code.
        void onError(Message message, int errorCode);
    }

    interface ISendMediaMessageCallback {
        // Upload progress in percent.
        void onProgress(int progress, Message message);

        // Uploaded and sent.
        void onSuccess(Message message);

        // Failed with an SDK error code.
        void onError(Message message, int errorCode);

        // Cancelled.
        void onCancel(Message message);
    }

    interface IDownloadMediaMessageCallback {
        // Download progress in percent.
        void onProgress(int progress, Message message);

        // Downloaded; the content's local path is set.
        void onSuccess(Message message);

        // Failed with an SDK error code.
        void onError(Message message, int errorCode);

        // Cancelled.
        void onCancel(Message message);
    }

    interface IGetMessagesCallback {
        // The messages.
        void onSuccess(List<Message> messages);

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface IGetMessagesWithFinishCallback {
        // The messages, and whether there are no more.
        void onSuccess(List<Message> messages, boolean isFinished);

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface IGetMessagesCallbackV2 {
        // Messages from the store (raw: the SDK's dispatchers pass untyped lists).
        void onGetLocalMessages(List messages, int code);

        // Messages from the server.
        void onGetRemoteMessages(List<Message> messages, long timestamp, boolean isFinished, int code);
    }

    interface IGetMessagesCallbackV3 {
        // A page of messages, the paging time, whether more exist, and a code (0: ok).
        void onGetMessages(List<Message> messages, long timestamp, boolean hasMore, int code);
    }

    interface IGetLocalAndRemoteMessagesCallback {
        // Messages from the store, and whether more exist.
        void onGetLocalList(List<Message> messages, boolean hasMore);

        // Messages from the server (raw, as above).
        void onGetRemoteList(List messages);

        // The server query failed.
        void onGetRemoteListError(int errorCode);
    }

    interface ISearchConversationWithMessageContentCallback {
        // Conversations with hits, as SearchConversationsResult (raw, as above).
        void onComplete(List results);
    }

    interface ISimpleCallback {
        // Done.
        void onSuccess();

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface IRecallMessageCallback {
        // The recalled message.
        void onSuccess(Message message);

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface IMessageCallback {
        // The message.
        void onSuccess(Message message);

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface ISendReadReceiptCallback {
        // Sent.
        void onSuccess();

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface IMessageReactionListCallback {
        // The reactions.
        void onSuccess(List<MessageReaction> reactionList);

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface IGetMuteStatusCallback {
        // Whether muted, the time zone, and the muted periods.
        void onSuccess(boolean isMute, String timezone, List<?> periods);

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface IGetTopMessageCallback {
        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface IGetFavoriteMessageCallback {
        // A page of favourites and the next page's key.
        void onSuccess(List<Message> messages, String offset);

        // Failed with an SDK error code.
        void onError(int errorCode);
    }

    interface IBroadcastMessageCallback {
        // All sends of a broadcast finished.
        void onComplete();
    }

    interface IMessageDestroyListener {
        // A message's self-destruct time changed.
        void onMessageDestroyTimeUpdate(String messageId, Conversation conversation, long destroyTime);
    }

    interface IMessageSyncListener {
        // Message sync after connect finished.
        void onMessageSyncComplete();
    }
}
