// Stand-in for the IM client SDK (com.raldazo.im, not served): read notice of private messages.
package com.raldazo.im.internal.model.messages;

import java.util.ArrayList;
import java.util.List;

public class ReadNtfMessage {
    private final List<String> messageIds = new ArrayList<>();

    // Ids of the messages read.
    public List<String> getMessageIds() {
        return messageIds;
    }
}
