// Stand-in for the IM client SDK (com.raldazo.im, not served): names of call state-machine events for logs.
package com.raldazo.im.call.internal;

import java.util.HashMap;
import java.util.Map;

public class CallEvent {
    // Event code to name.
    public static final Map<Integer, String> eventNames = new HashMap<>();

    static {
        eventNames.put(101, "invite");
        eventNames.put(301, "receive_invite");
        eventNames.put(305, "receive_hangup");
        eventNames.put(351, "join");
        eventNames.put(401, "media_joined");
        eventNames.put(402, "media_join_failed");
    }
}
