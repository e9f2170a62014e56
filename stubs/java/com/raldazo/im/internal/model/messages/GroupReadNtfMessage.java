// Stand-in for the IM client SDK (com.raldazo.im, not served): read notice of group messages (receipts are not sent here).
package com.raldazo.im.internal.model.messages;

import com.raldazo.im.model.GroupMessageReadInfo;

import java.util.HashMap;
import java.util.Map;

public class GroupReadNtfMessage {
    private final Map<String, GroupMessageReadInfo> messages = new HashMap<>();

    // Message id to its read state.
    public Map<String, GroupMessageReadInfo> getMessages() {
        return messages;
    }
}
