// Stand-in for the IM client SDK (com.raldazo.im, not served): base of every message content type.
package com.raldazo.im.model;

import java.io.Serializable;

public abstract class MessageContent implements Serializable {
    // Content type string, e.g. "jg:text"; set by each subclass.
    protected String mContentType;
    private String extra;

    // The content type string.
    public String getContentType() {
        return mContentType;
    }

    // App data carried with the content (the app puts sender JSON here).
    public String getExtra() {
        return extra;
    }

    // Sets the app data carried with the content.
    public void setExtra(String extra) {
        this.extra = extra;
    }

    // Storage and counting flags (MessageFlag values or-ed); saved and counted by default.
    public int getFlags() {
        return MessageFlag.IS_SAVED.value | MessageFlag.IS_COUNTABLE.value;
    }

    // Payload bytes sent on the wire (UTF-8 JSON).
    public abstract byte[] encode();

    // Fills the fields from payload bytes.
    public abstract void decode(byte[] data);

    // Short text for conversation lists.
    public String conversationDigest() {
        return "";
    }

    public enum MessageFlag {
        NONE(0), IS_SAVED(1), IS_COUNTABLE(2);

        public final int value;

        MessageFlag(int value) {
            this.value = value;
        }
    }
}
