// Stand-in for the IM client SDK (com.raldazo.im, not served): push notification data of a send.
package com.raldazo.im.model;

public class PushData {
    private String content;

    // Text of the push notification.
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
