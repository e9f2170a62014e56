// Stand-in for the IM client SDK (com.raldazo.im, not served): an image message with a thumbnail.
package com.raldazo.im.model.messages;

import com.raldazo.im.model.MediaMessageContent;

import org.json.JSONObject;

public class ImageMessage extends MediaMessageContent {
    private String thumbnailLocalPath;
    private String thumbnailUrl;
    private int width;
    private int height;

    // An empty image message.
    public ImageMessage() {
        mContentType = "jg:img";
    }

    // Local file of the thumbnail.
    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    // Remote URL of the thumbnail once uploaded.
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    // Image width in pixels.
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    // Image height in pixels.
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    // JSON {url, thumbnail, width, height, extra}.
    @Override
    public byte[] encode() {
        return Payload.encode("url", getUrl(), "thumbnail", thumbnailUrl, "width", width, "height", height,
                "extra", getExtra());
    }

    // Reads what encode wrote.
    @Override
    public void decode(byte[] data) {
        JSONObject o = Payload.decode(data);
        setUrl(o.optString("url"));
        thumbnailUrl = o.optString("thumbnail");
        width = o.optInt("width");
        height = o.optInt("height");
        setExtra(o.optString("extra"));
    }

    // "[Image]".
    @Override
    public String conversationDigest() {
        return "[Image]";
    }
}
