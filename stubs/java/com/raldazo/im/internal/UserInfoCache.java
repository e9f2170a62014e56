// Stand-in for the IM client SDK (com.raldazo.im, not served): in-memory profile caches behind one lock.
package com.raldazo.im.internal;

import android.util.LruCache;

import com.raldazo.im.model.FriendInfo;
import com.raldazo.im.model.GroupInfo;
import com.raldazo.im.model.GroupMember;
import com.raldazo.im.model.UserInfo;

import java.util.concurrent.locks.ReentrantLock;

public class UserInfoCache {
    // Guards all four caches.
    public final ReentrantLock lock = new ReentrantLock();
    // User id to profile.
    public final LruCache<String, UserInfo> userInfoCache = new LruCache<>(100);
    // Group id to profile.
    public final LruCache<String, GroupInfo> groupInfoCache = new LruCache<>(100);
    // groupMemberKey to member entry.
    public final LruCache<String, GroupMember> groupMemberCache = new LruCache<>(100);
    // User id to friend entry.
    public final LruCache<String, FriendInfo> friendInfoCache = new LruCache<>(100);

    // Caches a profile unless a newer one is cached; null is ignored.
    public void cacheUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        lock.lock();
        try {
            UserInfo cached = userInfoCache.get(info.getUserId());
            if (cached == null || info.getUpdatedTime() >= cached.getUpdatedTime()) {
                userInfoCache.put(info.getUserId(), info);
            }
        } finally {
            lock.unlock();
        }
    }

    // Caches a group profile unless a newer one is cached; null is ignored.
    public void cacheGroupInfo(GroupInfo info) {
        if (info == null) {
            return;
        }
        lock.lock();
        try {
            GroupInfo cached = groupInfoCache.get(info.getGroupId());
            if (cached == null || info.getUpdatedTime() >= cached.getUpdatedTime()) {
                groupInfoCache.put(info.getGroupId(), info);
            }
        } finally {
            lock.unlock();
        }
    }

    // Caches a friend entry unless a newer one is cached; null is ignored.
    public void cacheFriendInfo(FriendInfo info) {
        if (info == null) {
            return;
        }
        lock.lock();
        try {
            FriendInfo cached = friendInfoCache.get(info.getUserId());
            if (cached == null || info.getUpdatedTime() >= cached.getUpdatedTime()) {
                friendInfoCache.put(info.getUserId(), info);
            }
        } finally {
            lock.unlock();
        }
    }

    // Cache key of a group member.
    public static String groupMemberKey(String groupId, String userId) {
        return groupId + "|" + userId;
    }
}
