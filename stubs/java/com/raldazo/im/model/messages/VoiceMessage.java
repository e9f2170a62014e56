// Stand-in for the IM client SDK (com.raldazo.im, not served): a voice message.
package com.raldazo.im.model.messages;

import com.raldazo.im.model.MediaMessageContent;

import org.json.JSONObject;

public class VoiceMessage extends MediaMessageContent {
    private int duration;

    // An empty voice message.
    public VoiceMessage() {
        mContentType = "jg:voice";
    }

    // Length in seconds.
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // JSON {url, duration, extra}.
    @Override
    public byte[] encode() {
        return Payload.encode("url", getUrl(), "duration", duration, "extra", getExtra());
    }

    // Reads what encode wrote.
    @Override
    public void decode(byte[] data) {
        JSONObject o = Payload.decode(data);
        setUrl(o.optString("url"));
        duration = o.optInt("duration");
        setExtra(o.optString("extra"));
    }

    // "[Voice]".
    @Override
    public String conversationDigest() {
        return "[Voice]";
    }
}
