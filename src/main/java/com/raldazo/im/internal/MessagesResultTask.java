/*
 * Runnable that delivers a page of messages and a has-more flag to a listener whose interface
 * depends on the type code.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

import java.util.ArrayList;

public final class MessagesResultTask implements Runnable {
    /**
     * For types 0 and 1 this must be an IGetMessagesWithFinishCallback, and for any other type an
     * IGetLocalAndRemoteMessagesCallback; otherwise the cast in run fails.
     */
    public final Object listener;
    public final ArrayList messages;
    public final boolean hasMore;
    public final int type;

    public MessagesResultTask(final Object listener, final ArrayList messages, final boolean hasMore, final int type) {
        this.type = type;
        this.listener = listener;
        this.messages = messages;
        this.hasMore = hasMore;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((IMessageManager.IGetMessagesWithFinishCallback) listener).onSuccess(messages, hasMore);
                break;
            case 1:
                ((IMessageManager.IGetMessagesWithFinishCallback) listener).onSuccess(messages, hasMore);
                break;
            default:
                IMessageManager.IGetLocalAndRemoteMessagesCallback callback = (IMessageManager.IGetLocalAndRemoteMessagesCallback) listener;
                // hasMore is passed through unchanged, alongside the local list only.
                callback.onGetLocalList(messages, hasMore);
        }
    }
}
