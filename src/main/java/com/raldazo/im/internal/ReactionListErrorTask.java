/*
 * Runnable that sends a fixed error code to a reaction-list callback: type 0 gives 21003 and any
 * other type gives 21005, and the callback must be non-null.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

public final class ReactionListErrorTask implements Runnable {
    public final IMessageManager.IMessageReactionListCallback callback;
    public final int type;

    public ReactionListErrorTask(IMessageManager.IMessageReactionListCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                callback.onError(21003);
                return;
            default:
                callback.onError(21005);
                return;
        }
    }
}
