// Stand-in for the IM client SDK (com.raldazo.im, not served): one entry of the conversation list.
package com.raldazo.im.model;

public class ConversationInfo {
    private Conversation conversation;
    private long sortTime;
    private int unreadCount;
    private String draft;
    private boolean mute;
    private boolean top;
    private Message lastMessage;
    private ConversationMentionInfo mentionInfo;

    // The conversation.
    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    // Time the list sorts by (last activity, ms).
    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    // Messages from others not read yet.
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    // Unsent input text kept for the conversation.
    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    // Whether notifications are muted.
    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    // Whether the conversation is pinned.
    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    // Newest message of the conversation.
    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    // Unread messages that mention the current user.
    public ConversationMentionInfo getMentionInfo() {
        return mentionInfo;
    }

    public void setMentionInfo(ConversationMentionInfo mentionInfo) {
        this.mentionInfo = mentionInfo;
    }
}
