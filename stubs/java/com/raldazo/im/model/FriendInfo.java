// Stand-in for the IM client SDK (com.raldazo.im, not served): a friend entry of the current user.
package com.raldazo.im.model;

public class FriendInfo {
    private String userId;
    private long updatedTime;

    // The friend's user id.
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // When the entry last changed (ms).
    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }
}
