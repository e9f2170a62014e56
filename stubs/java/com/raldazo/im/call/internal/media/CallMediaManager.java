// Stand-in for the IM client SDK (com.raldazo.im, not served): media engine access; no RTC engine is served, so it joins nothing.
package com.raldazo.im.call.internal.media;

public class CallMediaManager {
    private static final CallMediaManager INSTANCE = new CallMediaManager();

    // The single instance.
    public static CallMediaManager getInstance() {
        return INSTANCE;
    }
}
