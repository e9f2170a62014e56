// Stand-in for the IM client SDK (com.raldazo.im, not served): the calls in progress, fields by their minified names (calls are not used by the app).
package com.raldazo.im.call.internal;

import java.util.concurrent.ConcurrentHashMap;

public class CallManager {
    // Call id to session.
    public final ConcurrentHashMap<String, CallSessionImpl> a = new ConcurrentHashMap<>();
    // Key to call listener.
    public final ConcurrentHashMap<String, Object> b = new ConcurrentHashMap<>();
}
