// Stand-in for the IM client SDK (com.raldazo.im, not served): the conversation sync's insert callback target (ConversationInsertCallback types 14/15).
package com.raldazo.im.internal;

class ConversationManager$10 {
    // The manager whose listeners hear about synced conversations.
    public final ConversationManager conversationManager;

    // A target for this manager.
    ConversationManager$10(ConversationManager conversationManager) {
        this.conversationManager = conversationManager;
    }
}
