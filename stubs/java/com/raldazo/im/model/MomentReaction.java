// Stand-in for the IM client SDK (com.raldazo.im, not served): one reaction on a moment.
package com.raldazo.im.model;

import java.util.List;

public class MomentReaction {
    private String key;
    private List<UserInfo> userList;

    // The reaction's key.
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    // Users who gave it.
    public List<UserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }
}
