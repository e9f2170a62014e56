/*
 * Runnable that either applies a confirmed reaction change locally or performs one HTTP request.
 * Types 0 and 1, built with the first constructor, report success to the caller, update the stored
 * MessageReaction for the message id in primary by adding or removing the current user under the
 * reaction id in secondary, queue a database write, and notify every message listener. The second
 * constructor fixes type 2, sends a request with core's appKey and token as headers, and hands the
 * body to MomentManager.handleResponse or error 21008 to the callback.
 */
package com.raldazo.im.internal;

import com.raldazo.im.JIMConst;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.internal.core.JIMCore;
import com.raldazo.im.internal.core.db.DBManager;
import com.raldazo.im.internal.core.db.DbWriteTask;
import com.raldazo.im.internal.core.network.wscallback.WebSocketTimestampCallback;
import com.raldazo.im.internal.util.JLogger;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.MessageReaction;
import com.raldazo.im.model.MessageReactionItem;
import com.raldazo.im.model.UserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class MessageReactionTask implements Runnable {
    /**
     * Untyped slots: for types 0 and 1 receiver is the reaction callback holder, payload the
     * ISimpleCallback and extra the Conversation; for type 2 they hold the MomentManager, the JSON
     * params and the result callback.
     */
    public final Object receiver;
    public final Object payload;
    public final Object extra;

    /**
     * For types 0 and 1, primary is the message id and secondary the reaction id; for type 2 they
     * are the url and the HTTP method.
     */
    public final String primary;
    public final String secondary;

    public final int type;

    /**
     * The type passed here must be 0 or 1, since any other value reaches the HTTP branch, which
     * casts receiver to MomentManager.
     */
    public MessageReactionTask(WebSocketTimestampCallback receiver, IMessageManager.ISimpleCallback callback,
            String messageId, String reactionId, Conversation conversation, int type) {
        this.type = type;
        this.receiver = receiver;
        this.payload = callback;
        this.primary = messageId;
        this.secondary = reactionId;
        this.extra = conversation;
    }

    public MessageReactionTask(MomentManager receiver, String url, String method, JSONObject params,
            JIMConst.IResultCallback callback) {
        this.type = MmtRequestFun;
        this.receiver = receiver;
        this.primary = url;
        this.secondary = method;
        this.payload = params;
        this.extra = callback;
    }

    private static final int MmtRequestFun = 2;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                MessageManager.AddReactionCallback addReactionCallback = (MessageManager.AddReactionCallback) receiver;
                IMessageManager.ISimpleCallback callback0 = (IMessageManager.ISimpleCallback) payload;
                Conversation conversation0 = (Conversation) extra;

                MessageManager messageManager = addReactionCallback.messageManager;
                if (callback0 != null) {
                    // Success is reported before the local store is touched, so the caller has
                    // already heard back if a later step throws.
                    callback0.onSuccess();
                }
                JIMCore core = messageManager.core;
                DBManager dbManager = core.dbManager;
                // When the user cache has no entry for the current user, a bare UserInfo holding
                // only the id stands in, so the reaction still names the user.
                UserInfo userInfo = messageManager.userInfoManager.getUserInfo(core.userId);
                if (userInfo == null) {
                    userInfo = new UserInfo();
                    userInfo.setUserId(core.userId);
                }
                // This single-user reaction is what listeners receive, and it is stored as is when
                // nothing is saved yet for the message.
                MessageReaction reaction = new MessageReaction();
                reaction.setMessageId(primary);
                MessageReactionItem item = new MessageReactionItem();
                item.setReactionId(secondary);
                item.setUserInfoList(Collections.singletonList(userInfo));
                reaction.setItemList(Collections.singletonList(item));
                List<?> savedReactions = dbManager.getMessageReactions(Collections.singletonList(primary));
                if (!savedReactions.isEmpty()) {
                    // merge the current user into the stored reaction
                    MessageReaction savedReaction = (MessageReaction) savedReactions.get(0);
                    boolean merged = false;
                    // Only the first item with the same reaction id gets the user appended; if
                    // none matches, the new item joins the saved list. E.g. saved "like":[u1] plus
                    // adding "like" gives [u1, me], while adding "love" gives items like and love.
                    for (MessageReactionItem savedItem : savedReaction.getItemList()) {
                        if (secondary.equals(savedItem.getReactionId())) {
                            List<UserInfo> userInfoList = savedItem.getUserInfoList();
                            userInfoList.add(userInfo);
                            savedItem.setUserInfoList(userInfoList);
                            merged = true;
                            break;
                        }
                    }
                    if (!merged) {
                        savedReaction.getItemList().add(item);
                    }
                    // The whole saved reaction, not just the change, goes to the write queue, with
                    // the same write type 1 used for a fresh reaction.
                    dbManager.executeWrite(new DbWriteTask(dbManager, Collections.singletonList(savedReaction), 1));
                } else {
                    dbManager.executeWrite(new DbWriteTask(dbManager, Collections.singletonList(reaction), 1));
                }
                ConcurrentHashMap<?, ?> listeners = messageManager.messageListenerMap;
                if (listeners != null) {
                    for (Map.Entry<?, ?> entry : listeners.entrySet()) {
                        ((IMessageManager.IMessageListener) entry.getValue()).onMessageReactionAdd(conversation0, reaction);
                    }
                }
                return;
            }
            case 1: {
                MessageManager.RemoveReactionCallback removeReactionCallback = (MessageManager.RemoveReactionCallback) receiver;
                IMessageManager.ISimpleCallback callback1 = (IMessageManager.ISimpleCallback) payload;
                Conversation conversation1 = (Conversation) extra;

                MessageManager messageManager = removeReactionCallback.messageManager;
                if (callback1 != null) {
                    callback1.onSuccess();
                }
                JIMCore core = messageManager.core;
                DBManager dbManager = core.dbManager;
                List<?> savedReactions = dbManager.getMessageReactions(Collections.singletonList(primary));
                if (!savedReactions.isEmpty()) {
                    // drop the current user from the stored reaction
                    MessageReaction savedReaction = (MessageReaction) savedReactions.get(0);
                    // Only the item matching the reaction id is touched, and the loop breaks right
                    // after it, so removing that item mid-iteration never advances the iterator
                    // again. E.g. [u1, me] becomes [u1], while [me] leaves nothing and the item
                    // itself is dropped.
                    for (MessageReactionItem savedItem : savedReaction.getItemList()) {
                        if (!secondary.equals(savedItem.getReactionId())) {
                            continue;
                        }
                        ArrayList<UserInfo> remaining = new ArrayList<>();
                        for (UserInfo info : savedItem.getUserInfoList()) {
                            if (!core.userId.equals(info.getUserId())) {
                                remaining.add(info);
                            }
                        }
                        if (remaining.isEmpty()) {
                            savedReaction.getItemList().remove(savedItem);
                        } else {
                            savedItem.setUserInfoList(remaining);
                        }
                        break;
                    }
                    // The saved reaction is written back even when no item matched; when nothing
                    // was saved, no write happens but listeners are still told.
                    dbManager.executeWrite(new DbWriteTask(dbManager, Collections.singletonList(savedReaction), 1));
                }
                // Listeners receive a reaction naming only the current user under the removed
                // reaction id, built the same way as in type 0.
                MessageReaction reaction = new MessageReaction();
                reaction.setMessageId(primary);
                MessageReactionItem item = new MessageReactionItem();
                item.setReactionId(secondary);
                UserInfo userInfo = messageManager.userInfoManager.getUserInfo(core.userId);
                if (userInfo == null) {
                    userInfo = new UserInfo();
                    userInfo.setUserId(core.userId);
                }
                item.setUserInfoList(Collections.singletonList(userInfo));
                reaction.setItemList(Collections.singletonList(item));
                ConcurrentHashMap<?, ?> listeners = messageManager.messageListenerMap;
                if (listeners != null) {
                    for (Map.Entry<?, ?> entry : listeners.entrySet()) {
                        ((IMessageManager.IMessageListener) entry.getValue())
                                .onMessageReactionRemove(conversation1, reaction);
                    }
                }
                return;
            }
            default: {
                MomentManager momentManager = (MomentManager) receiver;
                String url2 = primary;
                String method2 = secondary;
                JSONObject params2 = (JSONObject) payload;
                JIMConst.IResultCallback callback2 = (JIMConst.IResultCallback) extra;

                JIMCore core = momentManager.core;
                HttpURLConnection connection = null;
                try {
                    // Blocking network I/O on whatever thread runs this task, with 30-second
                    // connect and read timeouts.
                    connection = (HttpURLConnection) new URL(url2).openConnection();
                    connection.setRequestMethod(method2);
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.setRequestProperty("appKey", core.appId);
                    connection.setRequestProperty("Authorization", core.token);
                    // A request body is written only for POST with non-null params; any other
                    // method sends just the headers.
                    if ("POST".equalsIgnoreCase(method2) && params2 != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        try (OutputStream outputStream = connection.getOutputStream();
                             OutputStreamWriter writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8)) {
                            writer.write(params2.toString());
                            writer.flush();
                        }
                    }
                    int responseCode = connection.getResponseCode();
                    // Any status other than 200 is thrown so it takes the same catch path as
                    // connection and parsing failures.
                    if (responseCode != 200) {
                        throw new IOException("HTTP status code: " + responseCode);
                    }
                    try (InputStream inputStream = connection.getInputStream();
                         BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                 StandardCharsets.UTF_8))) {
                        StringBuilder builder = new StringBuilder();
                        String line;
                        // readLine drops line terminators, so a multi-line body reaches
                        // handleResponse joined without newlines.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                        MomentManager.handleResponse(builder.toString(), url2, callback2);
                    }
                } catch (Exception e) {
                    // Every exception, including one thrown inside handleResponse, is logged with
                    // the url and turned into error 21008 for the callback.
                    JLogger.error("Mmt-Request", "request error, url: " + url2 + ", error: " + e.getMessage());
                    callback2.onError(21008);
                } finally {
                    // Disconnect runs after success and failure alike.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
        }
    }
}
