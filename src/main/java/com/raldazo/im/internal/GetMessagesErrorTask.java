/*
 * Runnable that delivers a stored error code to an IGetMessagesWithFinishCallback.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

public final class GetMessagesErrorTask implements Runnable {
    public final int type;
    public final int code;
    public final IMessageManager.IGetMessagesWithFinishCallback callback;

    public GetMessagesErrorTask(final IMessageManager.IGetMessagesWithFinishCallback callback, final int code, final int type) {
        this.type = type;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        // Both branches call onError(code), so any type value yields the same call; the callback
        // is not null-checked.
        switch (type) {
            case 0:
                callback.onError(code);
                break;
            default:
                callback.onError(code);
        }
    }
}
