/*
 * Runnable that delivers one fixed error code to an ISimpleCallback when run. The type only picks
 * a switch branch, and every branch makes the same onError call, so type changes nothing but how a
 * null callback is handled.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

public final class ErrorNotifier implements Runnable {
    public final IMessageManager.ISimpleCallback callback;
    public final int errorCode;

    public final int type;


    public ErrorNotifier(IMessageManager.ISimpleCallback callback, int errorCode, int type) {
        this.type = type;
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        // Only type 3 checks for a null callback and skips the call; every other type, including
        // unknown values that reach default, needs a non-null callback.
        switch (type) {
            case 0:
                callback.onError(errorCode);
                return;
            case 1:
                callback.onError(errorCode);
                return;
            case 2:
                callback.onError(errorCode);
                return;
            case 3:
                if (callback != null) {
                    callback.onError(errorCode);
                }
                return;
            case 4:
                callback.onError(errorCode);
                return;
            case 5:
                callback.onError(errorCode);
                return;
            case 6:
                callback.onError(errorCode);
                return;
            case 7:
                callback.onError(errorCode);
                return;
            default:
                callback.onError(errorCode);
                return;
        }
    }
}
