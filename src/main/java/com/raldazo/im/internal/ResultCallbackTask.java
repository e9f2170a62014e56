/*
 * Runnable that reports an int value to a JIMConst.IResultCallback, as an error code or, for type
 * 2, as progress.
 */
package com.raldazo.im.internal;

import com.raldazo.im.JIMConst;

public final class ResultCallbackTask implements Runnable {
    public final JIMConst.IResultCallback callback;
    public final int code;
    public final int type;

    public ResultCallbackTask(JIMConst.IResultCallback callback, int code, int type) {
        this.type = type;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                callback.onError(code);
                break;
            case 1:
                callback.onError(code);
                break;
            case 2:
                // Type 2 reuses code as the progress value rather than as an error.
                callback.onProgress(code);
                break;
            case 3:
                // Types 3 and above, and negatives through default, skip a null callback silently.
                // Types 0 to 2 call it unchecked and so require it to be non-null.
                if (callback != null) {
                    callback.onError(code);
                }
                break;
            case 4:
                if (callback != null) {
                    callback.onError(code);
                }
                break;
            case 5:
                if (callback != null) {
                    callback.onError(code);
                }
                break;
            default:
                if (callback != null) {
                    callback.onError(code);
                }
        }
    }
}
