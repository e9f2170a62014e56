/*
 * Runnable that signals sync completion to one listener entry, with the type choosing which kind
 * of listener the entry holds.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IConversationManager;
import com.raldazo.im.interfaces.IMessageManager;

import java.util.Map;

public final class SyncCompleteNotifyTask implements Runnable {
    public final Map.Entry entry;
    public final int type;

    public SyncCompleteNotifyTask(final Map.Entry entry, int type) {
        this.type = type;
        this.entry = entry;
    }

    @Override
    public void run() {
        // Type 0 casts the entry value to IConversationSyncListener and any other type to
        // IMessageSyncListener, so a listener of the other kind fails the cast. The entry key is
        // unused.
        switch (type) {
            case 0:
                ((IConversationManager.IConversationSyncListener) entry.getValue()).onConversationSyncComplete();
                break;
            default:
                ((IMessageManager.IMessageSyncListener) entry.getValue()).onMessageSyncComplete();
        }
    }
}
