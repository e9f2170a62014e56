/*
 * Runnable that reports a reaction change on one message to one listener entry's IMessageListener,
 * passing the message's conversation and the reaction.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.internal.model.ConcreteMessage;
import com.raldazo.im.model.MessageReaction;

import java.util.Map;

public final class MessageReactionNotifyTask implements Runnable {
    public final ConcreteMessage message;
    public final MessageReaction reaction;
    public final Map.Entry entry;
    public final int type;

    public MessageReactionNotifyTask(Map.Entry entry, ConcreteMessage message, MessageReaction reaction, int type) {
        this.type = type;
        this.entry = entry;
        this.message = message;
        this.reaction = reaction;
    }

    @Override
    public void run() {
        // Type 0 calls onMessageReactionAdd and any other value calls onMessageReactionRemove. The
        // entry value must be an IMessageListener or the cast fails, and the entry key is not
        // read.
        switch (type) {
            case 0:
                ((IMessageManager.IMessageListener) entry.getValue()).onMessageReactionAdd(message.getConversation(), reaction);
                break;
            default:
                ((IMessageManager.IMessageListener) entry.getValue()).onMessageReactionRemove(message.getConversation(), reaction);
        }
    }
}
