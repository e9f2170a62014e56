/*
 * Runnable that tells one listener entry's IConversationTagListener that a list of conversations
 * was added to or removed from the given tag.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IConversationManager;

import java.util.List;
import java.util.Map;

public final class ConversationTagNotifyTask implements Runnable {
    /**
     * The entry value must be an IConversationTagListener; the key is not read.
     */
    public final Map.Entry entry;
    public final String tag;
    public final List conversations;
    public final int type;

    public ConversationTagNotifyTask(final Map.Entry entry, final String tag, final List conversations, final int type) {
        this.type = type;
        this.entry = entry;
        this.tag = tag;
        this.conversations = conversations;
    }

    @Override
    public void run() {
        // Types 0 and 2 call onConversationsAddToTag, and type 1 and every other value, default
        // included, call onConversationsRemoveFromTag; for example, type 5 reports a removal.
        switch (type) {
            case 0:
                ((IConversationManager.IConversationTagListener) entry.getValue()).onConversationsAddToTag(tag, conversations);
                break;
            case 1:
                ((IConversationManager.IConversationTagListener) entry.getValue()).onConversationsRemoveFromTag(tag, conversations);
                break;
            case 2:
                ((IConversationManager.IConversationTagListener) entry.getValue()).onConversationsAddToTag(tag, conversations);
                break;
            default:
                ((IConversationManager.IConversationTagListener) entry.getValue()).onConversationsRemoveFromTag(tag, conversations);
        }
    }
}
