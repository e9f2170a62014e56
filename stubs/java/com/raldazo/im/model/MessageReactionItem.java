// Stand-in for the IM client SDK (com.raldazo.im, not served): one reaction and who gave it.
package com.raldazo.im.model;

import java.util.List;

public class MessageReactionItem {
    private String reactionId;
    private List<UserInfo> userInfoList;

    // The reaction's id (e.g. an emoji key).
    public String getReactionId() {
        return reactionId;
    }

    public void setReactionId(String reactionId) {
        this.reactionId = reactionId;
    }

    // Users who gave it.
    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
