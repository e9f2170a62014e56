// Stand-in for the IM client SDK (com.raldazo.im, not served): a file message.
package com.raldazo.im.model.messages;

import com.raldazo.im.model.MediaMessageContent;

import org.json.JSONObject;

public class FileMessage extends MediaMessageContent {
    private String name;
    private long size;
    private String type;

    // An empty file message.
    public FileMessage() {
        mContentType = "jg:file";
    }

    // File name shown.
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // File size in bytes.
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    // MIME type.
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // JSON {url, name, size, type, extra}.
    @Override
    public byte[] encode() {
        return Payload.encode("url", getUrl(), "name", name, "size", size, "type", type, "extra", getExtra());
    }

    // Reads what encode wrote.
    @Override
    public void decode(byte[] data) {
        JSONObject o = Payload.decode(data);
        setUrl(o.optString("url"));
        name = o.optString("name");
        size = o.optLong("size");
        type = o.optString("type");
        setExtra(o.optString("extra"));
    }

    // "[File] name".
    @Override
    public String conversationDigest() {
        return "[File] " + name;
    }
}
