/*
 * Runnable that reports a send outcome for a Message to an ISendMessageCallback from a fixed type
 * code; ConcreteSendMessageTask does the same for ConcreteMessage with a different mapping.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.Message;

/**
 * type：0、1 回调成功，其它回调错误 21003
 */
public final class SendMessageResultTask implements Runnable {
    public final int type;
    public final IMessageManager.ISendMessageCallback callback;
    public final Message message;

    public SendMessageResultTask(final IMessageManager.ISendMessageCallback callback, final Message message, final int type) {
        this.type = type;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // No branch checks callback for null, so it must be set for every type.
        switch (type) {
            case 0:
                callback.onSuccess(this.message);
                break;
            case 1:
                callback.onSuccess(this.message);
                break;
            default:
                callback.onError(this.message, 21003);
        }
    }
}
