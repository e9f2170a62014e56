// Stand-in for the IM client SDK (com.raldazo.im, not served): a text message.
package com.raldazo.im.model.messages;

import com.raldazo.im.model.MessageContent;

import org.json.JSONObject;

public class TextMessage extends MessageContent {
    private String content;

    // An empty text message.
    public TextMessage() {
        mContentType = "jg:text";
    }

    // A text message with this text.
    public TextMessage(String content) {
        this();
        this.content = content;
    }

    // The text.
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    // JSON {content, extra}.
    @Override
    public byte[] encode() {
        return Payload.encode("content", content, "extra", getExtra());
    }

    // Reads what encode wrote.
    @Override
    public void decode(byte[] data) {
        JSONObject o = Payload.decode(data);
        content = o.optString("content");
        setExtra(o.optString("extra"));
    }

    // The text itself.
    @Override
    public String conversationDigest() {
        return content;
    }
}
