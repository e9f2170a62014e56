// Stand-in for the IM client SDK (com.raldazo.im, not served): a conversation with the SDK's read bookkeeping.
package com.raldazo.im.internal.model;

import com.raldazo.im.model.ConversationInfo;

public class ConcreteConversationInfo extends ConversationInfo {
    private long lastMessageIndex;
    private long lastReadMessageIndex;

    // Index of the newest message.
    public long getLastMessageIndex() {
        return lastMessageIndex;
    }

    public void setLastMessageIndex(long lastMessageIndex) {
        this.lastMessageIndex = lastMessageIndex;
    }

    // Index up to which the user has read.
    public long getLastReadMessageIndex() {
        return lastReadMessageIndex;
    }

    public void setLastReadMessageIndex(long lastReadMessageIndex) {
        this.lastReadMessageIndex = lastReadMessageIndex;
    }
}
