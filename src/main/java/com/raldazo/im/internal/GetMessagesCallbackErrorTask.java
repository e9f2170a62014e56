/*
 * Runnable that delivers a stored error code to an IGetMessagesCallback.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

public final class GetMessagesCallbackErrorTask implements Runnable {
    public final int type;
    public final int code;
    public final IMessageManager.IGetMessagesCallback callback;

    public GetMessagesCallbackErrorTask(final IMessageManager.IGetMessagesCallback callback, final int code, final int type) {
        this.type = type;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        // All three branches make the same onError(code) call, so the reported code depends only
        // on code and type has no effect; the callback must be non-null.
        switch (type) {
            case 0:
                callback.onError(code);
                break;
            case 1:
                callback.onError(code);
                break;
            default:
                callback.onError(code);
        }
    }
}
