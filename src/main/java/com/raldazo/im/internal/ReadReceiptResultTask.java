/*
 * Runnable that reports a read-receipt send outcome: type 0 calls onError with 21005, and any
 * other type, negatives included, calls onSuccess.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

public final class ReadReceiptResultTask implements Runnable {
    public final IMessageManager.ISendReadReceiptCallback callback;
    /**
     * The callback is required on both paths, since neither checks it for null.
     */
    public final int type;

    public ReadReceiptResultTask(final IMessageManager.ISendReadReceiptCallback callback, final int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                callback.onError(21005);
                break;
            default:
                callback.onSuccess();
        }
    }
}
