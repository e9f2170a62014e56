/*
 * Runnable that reports the outcome of a media download for one message to an
 * IDownloadMediaMessageCallback, picking error, success or cancel from a type code.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.internal.model.ConcreteMessage;

public final class DownloadMediaResultTask implements Runnable {
    public final IMessageManager.IDownloadMediaMessageCallback callback;
    public final ConcreteMessage message;
    public final int type;

    public DownloadMediaResultTask(IMessageManager.IDownloadMediaMessageCallback callback, ConcreteMessage message, int type) {
        this.type = type;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // Types 0 to 3 map to errors 23001, 23002, 23004 and 23005 in that order, and type 4 is
        // success. Any other value, such as 5 or -1, calls onCancel rather than an error.
        switch (type) {
            case 0:
                callback.onError(message, 23001);
                break;
            case 1:
                callback.onError(message, 23002);
                break;
            case 2:
                callback.onError(message, 23004);
                break;
            case 3:
                callback.onError(message, 23005);
                break;
            case 4:
                callback.onSuccess(message);
                break;
            default:
                callback.onCancel(message);
        }
    }
}
