// Stand-in for the IM client SDK (com.raldazo.im, not served): a video message with a snapshot.
package com.raldazo.im.model.messages;

import com.raldazo.im.model.MediaMessageContent;

import org.json.JSONObject;

public class VideoMessage extends MediaMessageContent {
    private String snapshotLocalPath;
    private String snapshotUrl;
    private int width;
    private int height;
    private long size;
    private int duration;

    // An empty video message.
    public VideoMessage() {
        mContentType = "jg:video";
    }

    // Local file of the snapshot image.
    public String getSnapshotLocalPath() {
        return snapshotLocalPath;
    }

    public void setSnapshotLocalPath(String snapshotLocalPath) {
        this.snapshotLocalPath = snapshotLocalPath;
    }

    // Remote URL of the snapshot once uploaded.
    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    // Video width in pixels.
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    // Video height in pixels.
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    // File size in bytes.
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    // Length in seconds.
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // JSON {url, snapshot, width, height, size, duration, extra}.
    @Override
    public byte[] encode() {
        return Payload.encode("url", getUrl(), "snapshot", snapshotUrl, "width", width, "height", height,
                "size", size, "duration", duration, "extra", getExtra());
    }

    // Reads what encode wrote.
    @Override
    public void decode(byte[] data) {
        JSONObject o = Payload.decode(data);
        setUrl(o.optString("url"));
        snapshotUrl = o.optString("snapshot");
        width = o.optInt("width");
        height = o.optInt("height");
        size = o.optLong("size");
        duration = o.optInt("duration");
        setExtra(o.optString("extra"));
    }

    // "[Video]".
    @Override
    public String conversationDigest() {
        return "[Video]";
    }
}
