// Stand-in for the IM client SDK (com.raldazo.im, not served): options of one send.
package com.raldazo.im.model;

public class MessageOptions {
    private String referredMessageId;
    private MessageMentionInfo mentionInfo;
    private PushData pushData;

    // Id of the message this one quotes.
    public String getReferredMessageId() {
        return referredMessageId;
    }

    public void setReferredMessageId(String referredMessageId) {
        this.referredMessageId = referredMessageId;
    }

    // Whom the message mentions.
    public MessageMentionInfo getMentionInfo() {
        return mentionInfo;
    }

    public void setMentionInfo(MessageMentionInfo mentionInfo) {
        this.mentionInfo = mentionInfo;
    }

    // Push notification data.
    public PushData getPushData() {
        return pushData;
    }

    public void setPushData(PushData pushData) {
        this.pushData = pushData;
    }
}
