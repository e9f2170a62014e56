// Stand-in for the IM client SDK (com.raldazo.im, not served): a joined chatroom's cached state (chatrooms are not used by the app).
package com.raldazo.im.internal.model;

import java.util.HashMap;
import java.util.Map;

public class CachedChatroom {
    // The chatroom's attributes.
    public final Map<String, String> attributes = new HashMap<>();
}
