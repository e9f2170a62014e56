/*
 * Serves user, group, friend and group-member records from an in-memory cache guarded by one
 * ReentrantLock, falling back to the database on a miss. Reads hold the lock only around the cache
 * lookup and release it before any database call. Batch writers queue a database write, then merge
 * into the cache, where an entry is replaced only by one that is not older. Fresh copies are
 * fetched over the web socket and handled by the $1, $2 and $3 callback classes.
 */
package com.raldazo.im.internal;

import android.text.TextUtils;
import android.util.LruCache;

import com.raldazo.im.JIMConst;
import com.raldazo.im.interfaces.IUserInfoManager;
import com.raldazo.im.internal.core.JIMCore;
import com.raldazo.im.internal.core.db.DBManager;
import com.raldazo.im.internal.core.db.DbWriteTask;
import com.raldazo.im.model.FriendInfo;
import com.raldazo.im.model.GroupInfo;
import com.raldazo.im.model.GroupMember;
import com.raldazo.im.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class UserInfoManager implements IUserInfoManager {

    public final JIMCore core;
    /**
     * A single lock guards all four LRU maps, so holding it blocks lookups of every kind.
     */
    public final UserInfoCache cache = new UserInfoCache();

    public UserInfoManager(JIMCore core) {
        this.core = core;
    }

    /**
     * Empties all four maps in one locked section, so no reader sees some maps cleared and others
     * not. The database is left untouched, so later reads refill from it on a miss.
     */
    public final void clearCache() {
        ReentrantLock lock = cache.lock;
        lock.lock();
        try {
            cache.userInfoCache.evictAll();
            cache.groupInfoCache.evictAll();
            cache.groupMemberCache.evictAll();
            cache.friendInfoCache.evictAll();
        } finally {
            lock.unlock();
        }
    }

    public final void cacheUserInfos(List<UserInfo> userInfoList) {
        // Null or empty input returns at once, before any database work is queued.
        if (userInfoList == null || userInfoList.isEmpty()) {
            return;
        }
        DBManager dbManager = core.dbManager;
        // The write covers the whole list, including items that the merge below rejects as older
        // than the cached copy.
        dbManager.execute(new DbWriteTask(dbManager, userInfoList, 0));
        LruCache userInfoCache = cache.userInfoCache;
        ReentrantLock lock = cache.lock;
        lock.lock();
        try {
            if (userInfoList.isEmpty()) {
                return;
            }
            // Items merge in list order, so of two items with the same user id, the later one wins
            // unless its updated time is lower.
            for (UserInfo userInfo : userInfoList) {
                UserInfo cached = (UserInfo) userInfoCache.get(userInfo.getUserId());
                // keep the cached entry when it is newer
                if (cached != null && userInfo.getUpdatedTime() < cached.getUpdatedTime()) {
                    continue;
                }
                // A tie replaces the cached entry: with cached 200, an incoming 200 is stored and
                // an incoming 150 is skipped.
                userInfoCache.put(userInfo.getUserId(), userInfo);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike cacheUserInfos, this has no null check, so a null list throws NullPointerException at
     * isEmpty.
     */
    public final void cacheGroupInfos(ArrayList<GroupInfo> groupInfoList) {
        if (groupInfoList.isEmpty()) {
            return;
        }
        DBManager dbManager = core.dbManager;
        dbManager.execute(new DbWriteTask(dbManager, groupInfoList, 4));
        LruCache groupInfoCache = cache.groupInfoCache;
        ReentrantLock lock = cache.lock;
        lock.lock();
        try {
            if (groupInfoList.isEmpty()) {
                return;
            }
            for (GroupInfo groupInfo : groupInfoList) {
                GroupInfo cached = (GroupInfo) groupInfoCache.get(groupInfo.getGroupId());
                // keep the cached entry when it is newer
                if (cached != null && groupInfo.getUpdatedTime() < cached.getUpdatedTime()) {
                    continue;
                }
                // A group with updated time 150 against a cached 200 is left out of the cache, but
                // it was still written to the database above.
                groupInfoCache.put(groupInfo.getGroupId(), groupInfo);
            }
        } finally {
            lock.unlock();
        }
    }

    public final void cacheFriendInfos(ArrayList<FriendInfo> friendInfoList) {
        if (friendInfoList.isEmpty()) {
            return;
        }
        DBManager dbManager = core.dbManager;
        dbManager.execute(new DbWriteTask(dbManager, friendInfoList, 5));
        LruCache friendInfoCache = cache.friendInfoCache;
        ReentrantLock lock = cache.lock;
        lock.lock();
        try {
            if (friendInfoList.isEmpty()) {
                return;
            }
            for (FriendInfo friendInfo : friendInfoList) {
                // Friends are keyed by user id, in their own map separate from user info.
                FriendInfo cached = (FriendInfo) friendInfoCache.get(friendInfo.getUserId());
                // keep the cached entry when it is newer
                if (cached != null && friendInfo.getUpdatedTime() < cached.getUpdatedTime()) {
                    continue;
                }
                friendInfoCache.put(friendInfo.getUserId(), friendInfo);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Checks the memory cache under the lock. On a miss, it reads the database outside the lock
     * and passes the result, which may be null, to cache.cacheUserInfo.
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        UserInfo userInfo = null;
        ReentrantLock lock = cache.lock;
        lock.lock();
        try {
            if (!TextUtils.isEmpty(userId)) {
                userInfo = (UserInfo) cache.userInfoCache.get(userId);
            }
        } finally {
            lock.unlock();
        }
        if (userInfo != null) {
            return userInfo;
        }
        // Because the lock is released before this read, a slow query does not hold up other cache
        // users, but two threads that miss at the same moment may both read the database.
        userInfo = core.dbManager.getUserInfo(userId);
        cache.cacheUserInfo(userInfo);
        return userInfo;
    }

    /**
     * Follows the same cache-then-database path as getUserInfo, using the friend map keyed by user
     * id.
     */
    @Override
    public FriendInfo getFriendInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        FriendInfo friendInfo = null;
        ReentrantLock lock = cache.lock;
        lock.lock();
        try {
            if (!TextUtils.isEmpty(userId)) {
                friendInfo = (FriendInfo) cache.friendInfoCache.get(userId);
            }
        } finally {
            lock.unlock();
        }
        if (friendInfo != null) {
            return friendInfo;
        }
        friendInfo = core.dbManager.getFriendInfo(userId);
        cache.cacheFriendInfo(friendInfo);
        return friendInfo;
    }

    /**
     * Follows the same path for groups, keyed by group id. An empty id returns null.
     */
    @Override
    public GroupInfo getGroupInfo(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        GroupInfo groupInfo = null;
        ReentrantLock lock = cache.lock;
        lock.lock();
        try {
            if (!TextUtils.isEmpty(groupId)) {
                groupInfo = (GroupInfo) cache.groupInfoCache.get(groupId);
            }
        } finally {
            lock.unlock();
        }
        if (groupInfo != null) {
            return groupInfo;
        }
        groupInfo = core.dbManager.getGroupInfo(groupId);
        cache.cacheGroupInfo(groupInfo);
        return groupInfo;
    }

    /**
     * Needs both ids, and the cache key is UserInfoCache.groupMemberKey over the pair.
     */
    @Override
    public GroupMember getGroupMember(String groupId, String userId) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(userId)) {
            return null;
        }
        GroupMember member = null;
        ReentrantLock lock = cache.lock;
        LruCache groupMemberCache = cache.groupMemberCache;
        lock.lock();
        try {
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(userId)) {
                member = (GroupMember) groupMemberCache.get(UserInfoCache.groupMemberKey(groupId, userId));
            }
        } finally {
            lock.unlock();
        }
        if (member != null) {
            return member;
        }
        // On a miss, the member is read from the database outside the lock, and the lock is taken
        // again for the merge.
        member = core.dbManager.getGroupMember(groupId, userId);
        lock.lock();
        try {
            // A null result, or one with an empty group or user id, is returned without caching.
            // The key is built from the member's own ids, not from the arguments.
            if (member != null && !TextUtils.isEmpty(member.getGroupId()) && !TextUtils.isEmpty(member.getUserId())) {
                GroupMember cached = (GroupMember) groupMemberCache.get(
                        UserInfoCache.groupMemberKey(member.getGroupId(), member.getUserId()));
                // keep the cached entry when it is newer
                if (cached == null || member.getUpdatedTime() >= cached.getUpdatedTime()) {
                    // An entry that another thread cached between the two locked sections is kept
                    // if it is newer. A tie replaces it.
                    groupMemberCache.put(UserInfoCache.groupMemberKey(member.getGroupId(), member.getUserId()), member);
                }
            }
        } finally {
            lock.unlock();
        }
        // Returns the database copy even when the cache kept a newer one.
        return member;
    }

    /**
     * Always reads the database rather than the memory cache, then offers each row to the cache
     * one at a time. The list is returned as the database gave it.
     */
    @Override
    public List<UserInfo> getUserInfoList(List<String> userIdList) {
        List<UserInfo> userInfoList = core.dbManager.getUserInfoList(userIdList);
        for (UserInfo userInfo : userInfoList) {
            cache.cacheUserInfo(userInfo);
        }
        return userInfoList;
    }

    @Override
    public List<GroupInfo> getGroupInfoList(List<String> groupIdList) {
        List<GroupInfo> groupInfoList = core.dbManager.getGroupInfoList(groupIdList);
        for (GroupInfo groupInfo : groupInfoList) {
            cache.cacheGroupInfo(groupInfo);
        }
        return groupInfoList;
    }

    /**
     * An empty id fails fast: ResultErrorTask type 2 is posted on the main handler and nothing is
     * sent. The callback still runs later, never inside this call.
     */
    @Override
    public void fetchUserInfo(String userId, final JIMConst.IResultCallback<UserInfo> callback) {
        if (TextUtils.isEmpty(userId)) {
            core.mainHandler.post(new ResultErrorTask(callback, 2));
            return;
        }
        core.webSocket.fetchUserInfo(userId, new UserInfoManager$1(this, callback));
    }

    /**
     * Follows the same flow for groups, with error type 1 and handler $2.
     */
    @Override
    public void fetchGroupInfo(String groupId, final JIMConst.IResultCallback<GroupInfo> callback) {
        if (TextUtils.isEmpty(groupId)) {
            core.mainHandler.post(new ResultErrorTask(callback, 1));
            return;
        }
        core.webSocket.fetchGroupInfo(groupId, new UserInfoManager$2(this, callback));
    }

    /**
     * Follows the same flow for friends, with error type 3. The current user id from core is sent
     * along with the target id.
     */
    @Override
    public void fetchFriendInfo(String userId, final JIMConst.IResultCallback<FriendInfo> callback) {
        if (TextUtils.isEmpty(userId)) {
            core.mainHandler.post(new ResultErrorTask(callback, 3));
            return;
        }
        core.webSocket.fetchFriendInfo(userId, core.userId, new UserInfoManager$3(this, callback));
    }
}
