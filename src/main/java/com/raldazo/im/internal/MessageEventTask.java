/*
 * Runnable that carries one message event and, when run, dispatches on type. Type 0 looks up a
 * stored message and starts downloading its media into a per-app, per-user cache directory,
 * posting every failure to the core main handler. Types 1, 2 and 5 report a recall, update or
 * delete to a caller callback and/or the message listeners, and types 3 and 4 send read receipts
 * to one listener entry. The favorite-list constructor fixes type 6, which lands in default. The
 * caller must pair each type with the object types its branch casts to, or run() fails on the
 * cast.
 */
package com.raldazo.im.internal;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.internal.core.JIMCore;
import com.raldazo.im.internal.downloader.MediaDownloadEngine;
import com.raldazo.im.internal.model.ConcreteMessage;
import com.raldazo.im.internal.model.messages.GroupReadNtfMessage;
import com.raldazo.im.internal.model.messages.ReadNtfMessage;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.MediaMessageContent;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.messages.ImageMessage;
import com.raldazo.im.model.messages.VideoMessage;
import com.raldazo.im.model.messages.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unchecked")
public final class MessageEventTask implements Runnable {
    /**
     * These three slots are cast differently per branch: for type 0 they are the MessageManager,
     * the message id and the download callback; for the favorite constructor, receiver is the
     * callback, payload the next-page string and extra the message list.
     */
    public final Object receiver;
    public final Object payload;
    public final Object extra;

    public final int type;

    /**
     * Fixes type 6 for a favorite-message result; the list goes into extra and the string into
     * payload, matching the casts in the default branch.
     */
    public MessageEventTask(IMessageManager.IGetFavoriteMessageCallback receiver, List extra, String payload) {
        this.type = 6;
        this.receiver = receiver;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * General constructor; the type chosen here decides which casts run() applies to the three
     * slots.
     */
    public MessageEventTask(Object receiver, int type, Object payload, Object extra) {
        this.type = type;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            // Media download. Failures go through DownloadMediaResultTask with third argument 0
            // when the content is not media, 1 for an empty url, 2 for a missing appKey or userId,
            // and 3 when no directory is usable.
            case 0: {
                MessageManager messageManager0 = (MessageManager) receiver;
                String messageId = (String) payload;
                IMessageManager.IDownloadMediaMessageCallback callback = (IMessageManager.IDownloadMediaMessageCallback) extra;

                JIMCore core = messageManager0.core;
                // A missing row ends early with code 8 through ErrorCodeCallbackTask, before any
                // content check; every failure path posts to core.mainHandler only when a callback
                // was given.
                ConcreteMessage message = core.dbManager.getMessageWithMessageId(messageId);
                if (message == null) {
                    if (callback != null) {
                        core.mainHandler.post(new ErrorCodeCallbackTask(callback, 8));
                    }
                } else if (!(message.getContent() instanceof MediaMessageContent)) {
                    if (callback != null) {
                        core.mainHandler.post(new DownloadMediaResultTask(callback, message, 0));
                    }
                } else {
                    MediaMessageContent content = (MediaMessageContent) message.getContent();
                    if (TextUtils.isEmpty(content.getUrl())) {
                        if (callback != null) {
                            core.mainHandler.post(new DownloadMediaResultTask(callback, message, 1));
                        }
                    } else {
                        String prefix = message.getMessageId() != null ? message.getMessageId()
                                : String.valueOf(message.getClientMsgNo());
                        String url = content.getUrl();
                        // last path segment of the media url
                        String urlFileName = null;
                        if (!TextUtils.isEmpty(url)) {
                            int lastIndexOf = url.lastIndexOf("/");
                            if (lastIndexOf != -1) {
                                urlFileName = url.substring(lastIndexOf + 1);
                            }
                        }
                        String fileName = prefix + "_" + urlFileName;
                        // The subdirectory follows the content class, and any media content that
                        // is not an image, voice or video message is stored under "file".
                        String mediaType = content instanceof ImageMessage ? "image"
                                : content instanceof VoiceMessage ? "voice"
                                : content instanceof VideoMessage ? "video" : "file";
                        String userId = core.userId;
                        String appKey = core.appId;
                        Context context = core.context;
                        // Both appKey and userId are needed because they form the first two levels
                        // of the cache path, e.g. appKey "k", userId "u" and an image give
                        // "k/u/image".
                        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(userId)) {
                            String relativeDir = appKey + "/" + userId + "/" + mediaType;
                            // prefer the external cache, fall back to the internal one
                            String path = null;
                            // "mounted" is the value of Environment.MEDIA_MOUNTED. The external
                            // directory is used only when storage is mounted and the directory
                            // exists or can be created; otherwise path stays null and the internal
                            // cache is tried.
                            if (Environment.getExternalStorageState().equals("mounted")) {
                                File externalDir = new File(context.getExternalCacheDir(), relativeDir);
                                if (externalDir.exists() || externalDir.mkdirs()) {
                                    path = new File(externalDir, fileName).getPath();
                                }
                            }
                            if (path == null) {
                                File cacheDir = new File(context.getCacheDir(), relativeDir);
                                if (cacheDir.exists() || cacheDir.mkdirs()) {
                                    path = new File(cacheDir, fileName).getPath();
                                } else {
                                    // The empty string marks that neither cache directory could be
                                    // made, and it is turned into result 3 below.
                                    path = "";
                                }
                            }
                            if (TextUtils.isEmpty(path)) {
                                if (callback != null) {
                                    core.mainHandler.post(new DownloadMediaResultTask(callback, message, 3));
                                }
                            } else {
                                // The download is keyed by the message id, and completion is left
                                // to MessageManager.DownloadMediaCallback, which gets the manager,
                                // the caller's callback, the message and its content; nothing more
                                // happens in this task.
                                MediaDownloadEngine.getInstance()
                                        .downloadFile(message.getMessageId(), content.getUrl(), path,
                                        new MessageManager.DownloadMediaCallback(messageManager0, callback, message, content));
                            }
                        } else if (callback != null) {
                            core.mainHandler.post(new DownloadMediaResultTask(callback, message, 2));
                        }
                    }
                }
                return;
            }
            case 1: {
                MessageManager.RecallCallback recallCallback = (MessageManager.RecallCallback) receiver;
                IMessageManager.IRecallMessageCallback recallMessageCallback = (IMessageManager.IRecallMessageCallback) payload;
                Message recallMessage = (Message) extra;

                // The caller's callback is told first, then every registered message listener gets
                // the same recalled message; a null callback only skips the first step.
                if (recallMessageCallback != null) {
                    recallMessageCallback.onSuccess(recallMessage);
                }
                ConcurrentHashMap<?, ?> listeners = recallCallback.messageManager.messageListenerMap;
                if (listeners != null) {
                    for (Map.Entry<?, ?> entry : listeners.entrySet()) {
                        ((IMessageManager.IMessageListener) entry.getValue()).onMessageRecall(recallMessage);
                    }
                }
                return;
            }
            case 2: {
                MessageManager.UpdateMessageCallback updateCallback = (MessageManager.UpdateMessageCallback) receiver;
                IMessageManager.IMessageCallback messageCallback = (IMessageManager.IMessageCallback) payload;
                ConcreteMessage updateMessage = (ConcreteMessage) extra;

                // Same order as a recall: the caller's callback first, then each listener's
                // onMessageUpdate with the updated message.
                if (messageCallback != null) {
                    messageCallback.onSuccess(updateMessage);
                }
                ConcurrentHashMap<?, ?> listeners = updateCallback.messageManager.messageListenerMap;
                if (listeners != null) {
                    for (Map.Entry<?, ?> entry : listeners.entrySet()) {
                        ((IMessageManager.IMessageListener) entry.getValue()).onMessageUpdate(updateMessage);
                    }
                }
                return;
            }
            case 3:
                // Read receipts target a single listener entry, so one task is needed per
                // listener; the conversation comes from the stored message and the ids from the
                // read notification.
                Map.Entry<String, IMessageManager.IMessageReadReceiptListener> entry3 = (Map.Entry<String, IMessageManager.IMessageReadReceiptListener>) receiver;
                ConcreteMessage message3 = (ConcreteMessage) payload;
                ReadNtfMessage readNtfMessage = (ReadNtfMessage) extra;

                entry3.getValue().onMessagesRead(message3.getConversation(), readNtfMessage.getMessageIds());
                return;
            case 4:
                // Group form of type 3: passes the group notification's message list to
                // onGroupMessagesRead of the one listener in the entry.
                Map.Entry<String, IMessageManager.IMessageReadReceiptListener> entry4 = (Map.Entry<String, IMessageManager.IMessageReadReceiptListener>) receiver;
                ConcreteMessage message4 = (ConcreteMessage) payload;
                GroupReadNtfMessage groupReadNtfMessage = (GroupReadNtfMessage) extra;

                entry4.getValue().onGroupMessagesRead(message4.getConversation(), groupReadNtfMessage.getMessages());
                return;
            case 5:
                // Delete events also go to one listener entry, with the conversation and the list
                // of deleted messages as given.
                Map.Entry<String, IMessageManager.IMessageListener> entry5 = (Map.Entry<String, IMessageManager.IMessageListener>) receiver;
                Conversation conversation5= (Conversation) payload;
                ArrayList messages5 = (ArrayList) extra;

                entry5.getValue().onMessageDelete(conversation5, messages5);
                return;
            default:
                // Reached by the favorite constructor's type 6 and by any other type above 5; the
                // callback gets the message list and the next-page string, and must be non-null.
                IMessageManager.IGetFavoriteMessageCallback callback6 = (IMessageManager.IGetFavoriteMessageCallback) receiver;
                List messages6 = (List) extra;
                String nextPage6 = (String) payload;
                callback6.onSuccess(messages6, nextPage6);
                return;
        }
    }
}
