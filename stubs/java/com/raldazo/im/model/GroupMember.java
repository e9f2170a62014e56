// Stand-in for the IM client SDK (com.raldazo.im, not served): one member of a group.
package com.raldazo.im.model;

public class GroupMember {
    private String groupId;
    private String userId;
    private long updatedTime;

    // The group's id.
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    // The member's user id.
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
