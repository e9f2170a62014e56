/*
 * Runnable that reports a send outcome for a ConcreteMessage to an ISendMessageCallback, choosing
 * error or success from a type code fixed at construction.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.internal.model.ConcreteMessage;

/**
 * type：0 回调错误 21003，1 回调错误 21005，其它回调成功
 */
public final class ConcreteSendMessageTask implements Runnable {
    public final int type;
    public final IMessageManager.ISendMessageCallback callback;
    public final ConcreteMessage message;

    public ConcreteSendMessageTask(final IMessageManager.ISendMessageCallback callback, final ConcreteMessage message, final int type) {
        this.type = type;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // For example, type 2 or -1 reaches onSuccess. No branch checks callback for null, so it
        // must be set for every type.
        switch (type) {
            case 0:
                callback.onError(this.message, 21003);
                break;
            case 1:
                callback.onError(this.message, 21005);
                break;
            default:
                callback.onSuccess(this.message);
        }
    }
}
