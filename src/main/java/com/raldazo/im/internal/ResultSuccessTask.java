/*
 * Runnable that passes the stored result string unchanged to an IResultCallback's onSuccess when
 * run.
 */
package com.raldazo.im.internal;

import com.raldazo.im.JIMConst;

public final class ResultSuccessTask implements Runnable {
    public final JIMConst.IResultCallback callback;
    public final String successResult;

    public final int type;

    public ResultSuccessTask(JIMConst.IResultCallback callback, String successResult, int type) {
        this.type = type;
        this.callback = callback;
        this.successResult = successResult;
    }

    @Override
    public final void run() {
        switch (type) {
            // Type 0 requires a non-null callback; every other type skips the call when the
            // callback is null.
            case 0:
                callback.onSuccess(successResult);
                return;
            default:
                if (callback != null) {
                    callback.onSuccess(successResult);
                }
        }
    }
}
