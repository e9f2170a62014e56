/*
 * Runnable that reports one result to an optional simple callback. Action 0 reports error 21003,
 * action 1 reports error 21005, and any other value reports success.
 */
package app.im.connection;

import com.raldazo.im.interfaces.IConnectionManager;

public final class SimpleCallbackNotifier implements Runnable {
    public final int action;
    /**
     * May be null; every branch checks it first and does nothing when it is missing.
     */
    public final IConnectionManager.ISimpleCallback callback;

    public SimpleCallbackNotifier(IConnectionManager.ISimpleCallback iSimpleCallback, int i) {
        this.action = i;
        this.callback = iSimpleCallback;
    }

    @Override
    public final void run() {
        // The error codes are fixed per action, so the caller picks the code by choosing the
        // action value.
        switch (this.action) {
            case 0:
                IConnectionManager.ISimpleCallback iSimpleCallback = this.callback;
                if (iSimpleCallback != null) {
                    iSimpleCallback.onError(21003);
                    return;
                }
                return;
            case 1:
                IConnectionManager.ISimpleCallback iSimpleCallback2 = this.callback;
                if (iSimpleCallback2 != null) {
                    iSimpleCallback2.onError(21005);
                    return;
                }
                return;
            default:
                IConnectionManager.ISimpleCallback iSimpleCallback3 = this.callback;
                if (iSimpleCallback3 != null) {
                    iSimpleCallback3.onSuccess();
                    return;
                }
                return;
        }
    }
}
