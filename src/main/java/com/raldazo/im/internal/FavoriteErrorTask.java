/*
 * Runnable that reports a fixed error code to a favorite-message callback: type 0 sends 21005 and
 * any other type sends 21003, and the callback must be non-null.
 */
package com.raldazo.im.internal;

import com.raldazo.im.interfaces.IMessageManager;

public final class FavoriteErrorTask implements Runnable {
    public final IMessageManager.IGetFavoriteMessageCallback callback;
    public final int type;

    public FavoriteErrorTask(IMessageManager.IGetFavoriteMessageCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                callback.onError(21005);
                return;
            default:
                callback.onError(21003);
                return;
        }
    }
}
