// Stand-in for the IM client SDK (com.raldazo.im, not served): a participant of a media room.
package com.raldazo.im.call.internal.media;

public class CallMediaUser {
    private String userId;

    // Sets the participant's user id.
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
