// Stand-in for the IM client SDK (com.raldazo.im, not served): a conversation's address.
package com.raldazo.im.model;

import java.io.Serializable;

public class Conversation implements Serializable {
    private final ConversationType conversationType;
    private final String conversationId;

    // A conversation of the given type with a peer user id or a group id.
    public Conversation(ConversationType conversationType, String conversationId) {
        this.conversationType = conversationType;
        this.conversationId = conversationId;
    }

    // PRIVATE or GROUP.
    public ConversationType getConversationType() {
        return conversationType;
    }

    // Peer user id (PRIVATE) or group id (GROUP).
    public String getConversationId() {
        return conversationId;
    }

    // Same type and id.
    @Override
    public boolean equals(Object o) {
        return o instanceof Conversation && ((Conversation) o).conversationType == conversationType
                && String.valueOf(conversationId).equals(((Conversation) o).conversationId);
    }

    // Hash over type and id.
    @Override
    public int hashCode() {
        return conversationType.hashCode() * 31 + String.valueOf(conversationId).hashCode();
    }

    public enum ConversationType {
        PRIVATE(1), GROUP(2);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        // Wire and database code of the type.
        public int getValue() {
            return value;
        }

        // The type with this code; PRIVATE for unknown codes.
        public static ConversationType setValue(int value) {
            return value == GROUP.value ? GROUP : PRIVATE;
        }
    }
}
