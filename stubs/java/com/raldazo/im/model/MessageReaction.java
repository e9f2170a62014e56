// Stand-in for the IM client SDK (com.raldazo.im, not served): the reactions on one message.
package com.raldazo.im.model;

import java.util.List;

public class MessageReaction {
    private String messageId;
    private List<MessageReactionItem> itemList;

    // The reacted message's id.
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    // One item per reaction.
    public List<MessageReactionItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<MessageReactionItem> itemList) {
        this.itemList = itemList;
    }
}
