// Stand-in for the IM client SDK (com.raldazo.im, not served): a message search query.
package com.raldazo.im.model;

import java.util.List;

public class MessageQueryOptions {
    private String searchContent;
    private List<Conversation.ConversationType> conversationTypes;
    private List<String> contentTypes;

    // Text to search for.
    public String getSearchContent() {
        return searchContent;
    }

    // Conversation types searched; null or empty means all.
    public List<Conversation.ConversationType> getConversationTypes() {
        return conversationTypes;
    }

    // Content types searched; null or empty means all.
    public List<String> getContentTypes() {
        return contentTypes;
    }

    public static class Builder {
        private final MessageQueryOptions options = new MessageQueryOptions();

        // Sets the text to search for.
        public Builder setSearchContent(String searchContent) {
            options.searchContent = searchContent;
            return this;
        }

        // Sets the conversation types searched.
        public Builder setConversationTypes(List<Conversation.ConversationType> conversationTypes) {
            options.conversationTypes = conversationTypes;
            return this;
        }

        // Sets the content types searched.
        public Builder setContentTypes(List<String> contentTypes) {
            options.contentTypes = contentTypes;
            return this;
        }

        // The query.
        public MessageQueryOptions build() {
            return options;
        }
    }
}
