// Stand-in for the IM client SDK (com.raldazo.im, not served): answer of a socket request that carries the server time.
package com.raldazo.im.internal.core.network.wscallback;

public interface WebSocketTimestampCallback {
    // Done at this server time.
    void onSuccess(long timestamp);

    // An SDK error code.
    void onError(int errorCode);
}
