/*
 * Runnable that reports a fixed error code to an IResultCallback chosen by type: 0 sends 21005, 1
 * to 3 send 21003, and any other type sends 21009.
 */
package com.raldazo.im.internal;

import com.raldazo.im.JIMConst;

public final class ResultErrorTask implements Runnable {
    public final JIMConst.IResultCallback callback;
    public final int type;

    public ResultErrorTask(JIMConst.IResultCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            // Only type 0 calls without a null check, so its callback must be non-null; every
            // other type skips a null callback.
            case 0:
                callback.onError(21005);
                return;
            case 1:
                if (callback != null) {
                    callback.onError(21003);
                }
                return;
            case 2:
                if (callback != null) {
                    callback.onError(21003);
                }
                return;
            case 3:
                if (callback != null) {
                    callback.onError(21003);
                }
                return;
            default:
                if (callback != null) {
                    callback.onError(21009);
                }
        }
    }
}
