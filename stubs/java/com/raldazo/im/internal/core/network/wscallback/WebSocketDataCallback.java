// Stand-in for the IM client SDK (com.raldazo.im, not served): answer of a socket request that carries data.
package com.raldazo.im.internal.core.network.wscallback;

public abstract class WebSocketDataCallback<T> {
    // The data.
    public abstract void onSuccess(T data);

    // An SDK error code.
    public abstract void onError(int errorCode);
}
