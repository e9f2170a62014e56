// Stand-in for the IM client SDK (com.raldazo.im, not served): a group's profile.
package com.raldazo.im.model;

public class GroupInfo {
    private String groupId;
    private String groupName;
    private String portrait;
    private long updatedTime;

    // Group id.
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    // Group name.
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    // Group avatar URL.
    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    // When the profile last changed (ms).
    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }
}
