/*
 * Runnable that turns a type code into a single ISimpleCallback outcome: an error with a fixed
 * code, or success.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IConversationManager;

public final class ConversationSimpleResultTask implements Runnable {
    public final IConversationManager.ISimpleCallback callback;
    public final int type;

    public ConversationSimpleResultTask(IConversationManager.ISimpleCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Types 0, 1, 3, 7 and 9 report 21003, types 2, 4, 5, 6, 8, 10, 11 and 12 report 21005,
        // and any other value, such as 13 or -1, calls onSuccess. Unlike ConversationErrorTask,
        // the error code here is fixed by type rather than passed in.
        switch (type) {
            case 0:
                callback.onError(21003);
                break;
            case 1:
                callback.onError(21003);
                break;
            case 2:
                callback.onError(21005);
                break;
            case 3:
                callback.onError(21003);
                break;
            case 4:
                callback.onError(21005);
                break;
            case 5:
                callback.onError(21005);
                break;
            case 6:
                callback.onError(21005);
                break;
            case 7:
                callback.onError(21003);
                break;
            case 8:
                callback.onError(21005);
                break;
            case 9:
                callback.onError(21003);
                break;
            case 10:
                callback.onError(21005);
                break;
            case 11:
                callback.onError(21005);
                break;
            case 12:
                callback.onError(21005);
                break;
            default:
                // Success carries no data, so the task needs nothing but the callback.
                callback.onSuccess();
        }
    }
}
