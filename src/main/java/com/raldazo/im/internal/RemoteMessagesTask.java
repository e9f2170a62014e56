/*
 * Runnable that forwards remotely fetched messages and a timestamp to an IGetMessagesCallbackV2.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

import java.util.List;

public final class RemoteMessagesTask implements Runnable {
    public final IMessageManager.IGetMessagesCallbackV2 callback;
    public final List messages;
    public final long timestamp;
    public final boolean hasMore;

    public RemoteMessagesTask(IMessageManager.IGetMessagesCallbackV2 callback, List messages, long timestamp, boolean hasMore) {
        this.callback = callback;
        this.messages = messages;
        this.timestamp = timestamp;
        this.hasMore = hasMore;
    }

    @Override
    public void run() {
        // The third argument is the negation of hasMore, so hasMore true is passed as false; the
        // last argument is always the constant 0.
        callback.onGetRemoteMessages(messages, timestamp, !hasMore, 0);
    }
}
