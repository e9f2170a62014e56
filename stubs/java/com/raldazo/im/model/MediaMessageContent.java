// Stand-in for the IM client SDK (com.raldazo.im, not served): content with a file to upload or download.
package com.raldazo.im.model;

public abstract class MediaMessageContent extends MessageContent {
    private String localPath;
    private String url;

    // Local file path of the media.
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    // Remote URL of the media once uploaded.
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
