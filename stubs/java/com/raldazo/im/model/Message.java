// Stand-in for the IM client SDK (com.raldazo.im, not served): one chat message as the app sees it.
package com.raldazo.im.model;

import java.io.Serializable;

public class Message implements Serializable {
    private String messageId;
    private long clientMsgNo;
    private Conversation conversation;
    private String contentType;
    private MessageContent content;
    private MessageDirection direction;
    private MessageState state;
    private boolean hasRead;
    private long timestamp;
    private String senderUserId;
    private Message referredMessage;
    private MessageMentionInfo mentionInfo;
    private String localAttribute;
    private boolean isDelete;
    private boolean isEdit;

    // An empty message.
    public Message() {
    }

    // A copy of another message's fields.
    public Message(Message other) {
        messageId = other.messageId;
        clientMsgNo = other.clientMsgNo;
        conversation = other.conversation;
        contentType = other.contentType;
        content = other.content;
        direction = other.direction;
        state = other.state;
        hasRead = other.hasRead;
        timestamp = other.timestamp;
        senderUserId = other.senderUserId;
        referredMessage = other.referredMessage;
        mentionInfo = other.mentionInfo;
        localAttribute = other.localAttribute;
        isDelete = other.isDelete;
        isEdit = other.isEdit;
    }

    // Server-assigned message id (null until sent).
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    // Local number of the message (database row id).
    public long getClientMsgNo() {
        return clientMsgNo;
    }

    public void setClientMsgNo(long clientMsgNo) {
        this.clientMsgNo = clientMsgNo;
    }

    // The conversation the message belongs to.
    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    // Content type string of the content.
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    // The decoded content.
    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    // SEND for one's own messages, RECEIVE otherwise.
    public MessageDirection getDirection() {
        return direction;
    }

    public void setDirection(MessageDirection direction) {
        this.direction = direction;
    }

    // Sending state.
    public MessageState getState() {
        return state;
    }

    public void setState(MessageState state) {
        this.state = state;
    }

    // Whether the message is marked read.
    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    // Server time of the message in ms.
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // User id of the sender.
    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    // The quoted message, when this one quotes another.
    public Message getReferredMessage() {
        return referredMessage;
    }

    public void setReferredMessage(Message referredMessage) {
        this.referredMessage = referredMessage;
    }

    // Who the message mentions.
    public MessageMentionInfo getMentionInfo() {
        return mentionInfo;
    }

    public void setMentionInfo(MessageMentionInfo mentionInfo) {
        this.mentionInfo = mentionInfo;
    }

    // App data stored with the message on this device only.
    public String getLocalAttribute() {
        return localAttribute;
    }

    public void setLocalAttribute(String localAttribute) {
        this.localAttribute = localAttribute;
    }

    // Whether the message was deleted.
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    // The app's edit-mode mark (selection in the chat list).
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        public final int value;

        MessageDirection(int value) {
            this.value = value;
        }
    }

    public enum MessageState {
        UNKNOWN(0), SENDING(1), SENT(2), FAIL(3), UPLOADING(4);

        public final int value;

        MessageState(int value) {
            this.value = value;
        }

        // The state with this database code.
        public static MessageState of(int value) {
            for (MessageState s : values()) {
                if (s.value == value) {
                    return s;
                }
            }
            return UNKNOWN;
        }
    }
}
