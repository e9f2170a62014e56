/*
 * Runnable that continues a broadcast loop by calling back into MessageManager for the next
 * position in the target list.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.Message;

import java.util.List;

public final class MessageBroadcastTask implements Runnable {
    public final MessageManager manager;
    public final Message message;
    public final List list;
    public final int index;
    public final int limit;
    public final IMessageManager.IBroadcastMessageCallback callback;

    public MessageBroadcastTask(final MessageManager manager, final Message message, final List list, final int index, final int limit, final IMessageManager.IBroadcastMessageCallback callback) {
        this.manager = manager;
        this.message = message;
        this.list = list;
        this.index = index;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the message content is passed on, not the Message itself, and the index advances by
        // one. A task built with index 2 resumes the loop at 3 with the same list, limit and
        // callback.
        manager.loopBroadcastMessage(message.getContent(), list, index + 1, limit, callback);
    }
}
