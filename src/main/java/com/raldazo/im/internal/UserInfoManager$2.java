/*
 * Handles the web-socket reply to a group info fetch. On success it stores the group in the memory
 * cache, queues a single-item database write, and posts the group to the caller's callback through
 * the main handler. On failure it posts the error code there.
 */
package com.raldazo.im.internal;

import com.raldazo.im.JIMConst;
import com.raldazo.im.internal.core.JIMCore;
import com.raldazo.im.internal.core.db.DBManager;
import com.raldazo.im.internal.core.db.DbWriteTask;
import com.raldazo.im.internal.core.network.wscallback.WebSocketDataCallback;
import com.raldazo.im.model.GroupInfo;

import java.util.Collections;
import java.util.List;

class UserInfoManager$2 extends WebSocketDataCallback<GroupInfo> {
  public final JIMConst.IResultCallback callback;

  public final UserInfoManager manager;

  public UserInfoManager$2(UserInfoManager manager, JIMConst.IResultCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public final void onError(int code) {
    this.manager.core.mainHandler.post(new ResultCallbackTask(this.callback, code, 4));
  }

  @Override
  public final void onSuccess(GroupInfo groupInfo) {
    this.manager.cache.cacheGroupInfo(groupInfo);
    JIMCore core = this.manager.core;
    DBManager dbManager = core.dbManager;
    List list = Collections.singletonList(groupInfo);
    // The cache is filled first and the database write is only queued after it. The callback is
    // posted last, after both.
    dbManager.execute(new DbWriteTask(dbManager, list, 4));
    core.mainHandler.post(new com.google.android.exoplayer2.util.DeferredCallRunnable(15, this.callback, groupInfo));
  }
}
