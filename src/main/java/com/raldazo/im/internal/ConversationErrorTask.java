/*
 * Runnable that delivers a stored error code to an ISimpleCallback when it runs.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IConversationManager;

public final class ConversationErrorTask implements Runnable {
    public final int type;
    public final int code;
    public final IConversationManager.ISimpleCallback callback;

    public ConversationErrorTask(final IConversationManager.ISimpleCallback callback, final int code, final int type) {
        this.type = type;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        // Every branch, default included, makes the same onError(code) call, so the outcome
        // depends only on code and type changes nothing: type 3 with code 21005 and type 99 with
        // code 21005 both report 21005. The callback must be non-null, since no branch checks it.
        switch (type) {
            case 0:
                callback.onError(code);
                break;
            case 1:
                callback.onError(code);
                break;
            case 2:
                callback.onError(code);
                break;
            case 3:
                callback.onError(code);
                break;
            case 4:
                callback.onError(code);
                break;
            case 5:
                callback.onError(code);
                break;
            case 6:
                callback.onError(code);
                break;
            default:
                callback.onError(code);
        }
    }
}
