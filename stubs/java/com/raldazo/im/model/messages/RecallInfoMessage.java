// Stand-in for the IM client SDK (com.raldazo.im, not served): what a recalled message turns into.
package com.raldazo.im.model.messages;

import com.raldazo.im.model.MessageContent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class RecallInfoMessage extends MessageContent {
    // Who recalled and what: keys "userId" (set by the server), and what the recaller passed (e.g. "name", "message").
    public Map<String, String> extra = new HashMap<>();

    // An empty recall notice (filled by decode).
    public RecallInfoMessage() {
        mContentType = "jg:recallinfo";
    }

    // Kept but not counted as unread.
    @Override
    public int getFlags() {
        return MessageFlag.IS_SAVED.value;
    }

    // JSON {extra:{...}}.
    @Override
    public byte[] encode() {
        return Payload.encode("extra", new JSONObject(extra));
    }

    // Reads what encode wrote.
    @Override
    public void decode(byte[] data) {
        JSONObject o = Payload.decode(data).optJSONObject("extra");
        for (Iterator<String> keys = o == null ? null : o.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            extra.put(key, o.optString(key));
        }
    }

    // "[Recalled]".
    @Override
    public String conversationDigest() {
        return "[Recalled]";
    }
}
