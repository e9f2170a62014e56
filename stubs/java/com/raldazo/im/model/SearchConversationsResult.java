// Stand-in for the IM client SDK (com.raldazo.im, not served): one conversation with search hits.
package com.raldazo.im.model;

public class SearchConversationsResult {
    private ConversationInfo conversationInfo;
    private int matchedCount;

    // The conversation with hits.
    public ConversationInfo getConversationInfo() {
        return conversationInfo;
    }

    public void setConversationInfo(ConversationInfo conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    // Number of matching messages in it.
    public int getMatchedCount() {
        return matchedCount;
    }

    public void setMatchedCount(int matchedCount) {
        this.matchedCount = matchedCount;
    }
}
