// Stand-in for the IM client SDK (com.raldazo.im, not served): user and group profile API.
package com.raldazo.im.interfaces;

import com.raldazo.im.JIMConst;
import com.raldazo.im.model.FriendInfo;
import com.raldazo.im.model.GroupInfo;
import com.raldazo.im.model.GroupMember;
import com.raldazo.im.model.UserInfo;

import java.util.List;

public interface IUserInfoManager {
    // Cached or stored profile of a user.
    UserInfo getUserInfo(String userId);

    // Cached or stored friend entry.
    FriendInfo getFriendInfo(String userId);

    // Cached or stored profile of a group.
    GroupInfo getGroupInfo(String groupId);

    // Cached or stored member entry.
    GroupMember getGroupMember(String groupId, String userId);

    // Stored profiles of these users.
    List<UserInfo> getUserInfoList(List<String> userIdList);

    // Stored profiles of these groups.
    List<GroupInfo> getGroupInfoList(List<String> groupIdList);

    // Profile of a user from the server.
    void fetchUserInfo(String userId, JIMConst.IResultCallback<UserInfo> callback);

    // Profile of a group from the server.
    void fetchGroupInfo(String groupId, JIMConst.IResultCallback<GroupInfo> callback);

    // Friend entry from the server.
    void fetchFriendInfo(String userId, JIMConst.IResultCallback<FriendInfo> callback);
}
