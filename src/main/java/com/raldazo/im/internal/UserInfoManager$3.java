/*
 * Handles the web-socket reply to a friend info fetch. Unlike the user and group handlers, it
 * checks for a null result and reports that through ResultErrorTask instead of caching it.
 * Otherwise it caches, persists and posts the friend.
 */
package com.raldazo.im.internal;

import com.raldazo.im.JIMConst;
import com.raldazo.im.internal.core.JIMCore;
import com.raldazo.im.internal.core.db.DBManager;
import com.raldazo.im.internal.core.db.DbWriteTask;
import com.raldazo.im.internal.core.network.wscallback.WebSocketDataCallback;
import com.raldazo.im.model.FriendInfo;

import java.util.Collections;
import java.util.List;

class UserInfoManager$3 extends WebSocketDataCallback<FriendInfo> {
  public final JIMConst.IResultCallback callback;

  public final UserInfoManager manager;

  public UserInfoManager$3(UserInfoManager manager, JIMConst.IResultCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public final void onError(int code) {
    // Socket errors are passed on with the code unchanged, wrapped in a ResultCallbackTask of type
    // 5.
    this.manager.core.mainHandler.post(new ResultCallbackTask(this.callback, code, 5));
  }

  @Override
  public final void onSuccess(FriendInfo friendInfo) {
    JIMCore core = this.manager.core;
    // A null friend info is posted as an error of type 4, so the success path is skipped and
    // nothing reaches the cache or the database.
    if (friendInfo == null) {
      core.mainHandler.post(new ResultErrorTask(this.callback, 4));
    } else {
      this.manager.cache.cacheFriendInfo(friendInfo);
      DBManager dbManager = core.dbManager;
      List list = Collections.singletonList(friendInfo);
      dbManager.execute(new DbWriteTask(dbManager, list, 5));
      core.mainHandler.post(new com.google.android.exoplayer2.util.DeferredCallRunnable(16, this.callback, friendInfo));
    }
  }
}
