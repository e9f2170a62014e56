/*
 * Runnable that turns a type code into one ISimpleCallback outcome: an error with a code fixed per
 * type, or success.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

public final class MessageSimpleResultTask implements Runnable {
    public final int type;
    public final IMessageManager.ISimpleCallback callback;

    public MessageSimpleResultTask(final IMessageManager.ISimpleCallback callback, final int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Error codes by type are 21005 for 0, 2, 3, 5, 8, 9, 13, 14 and 17, 21003 for 1, 4, 6, 7
        // and 10, and 22001 for 11, 12, 15 and 16. Any other value, for example 18 or -1, falls to
        // onSuccess, so a new error type needs its own case here.
        switch (type) {
            case 0:
                callback.onError(21005);
                break;
            case 1:
                callback.onError(21003);
                break;
            case 2:
                callback.onError(21005);
                break;
            case 3:
                callback.onError(21005);
                break;
            case 4:
                callback.onError(21003);
                break;
            case 5:
                callback.onError(21005);
                break;
            case 6:
                callback.onError(21003);
                break;
            case 7:
                callback.onError(21003);
                break;
            case 8:
                callback.onError(21005);
                break;
            case 9:
                callback.onError(21005);
                break;
            case 10:
                callback.onError(21003);
                break;
            case 11:
                callback.onError(22001);
                break;
            case 12:
                callback.onError(22001);
                break;
            case 13:
                callback.onError(21005);
                break;
            case 14:
                callback.onError(21005);
                break;
            case 15:
                callback.onError(22001);
                break;
            case 16:
                callback.onError(22001);
                break;
            case 17:
                callback.onError(21005);
                break;
            default:
                // No path, success included, checks callback for null.
                callback.onSuccess();
        }
    }
}
