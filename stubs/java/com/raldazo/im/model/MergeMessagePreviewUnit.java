// Stand-in for the IM client SDK (com.raldazo.im, not served): one preview line of a merged message.
package com.raldazo.im.model;

import java.io.Serializable;

public class MergeMessagePreviewUnit implements Serializable {
    private String previewContent;
    private UserInfo sender;

    // Preview text of one merged message.
    public String getPreviewContent() {
        return previewContent;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    // Sender of that message.
    public UserInfo getSender() {
        return sender;
    }

    public void setSender(UserInfo sender) {
        this.sender = sender;
    }
}
