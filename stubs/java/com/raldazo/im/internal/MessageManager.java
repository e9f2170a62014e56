// Stand-in for the IM client SDK (com.raldazo.im, not served): sending, receiving and the local message store.
package com.raldazo.im.internal;

import com.raldazo.im.JIMConst;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.interfaces.IUserInfoManager;
import com.raldazo.im.internal.core.JIMCore;
import com.raldazo.im.internal.core.network.JWebSocket;
import com.raldazo.im.internal.downloader.MediaDownloadEngine;
import com.raldazo.im.internal.model.ConcreteConversationInfo;
import com.raldazo.im.internal.model.ConcreteMessage;
import com.raldazo.im.internal.model.messages.ReadNtfMessage;
import com.raldazo.im.internal.uploader.QiNiuUploader;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.ConversationInfo;
import com.raldazo.im.model.GetMessageOptions;
import com.raldazo.im.model.MediaMessageContent;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.MessageContent;
import com.raldazo.im.model.MessageMentionInfo;
import com.raldazo.im.model.MessageOptions;
import com.raldazo.im.model.MessageQueryOptions;
import com.raldazo.im.model.SearchConversationsResult;
import com.raldazo.im.model.messages.FileMessage;
import com.raldazo.im.model.messages.ImageMessage;
import com.raldazo.im.model.messages.MergeMessage;
import com.raldazo.im.model.messages.RecallInfoMessage;
import com.raldazo.im.model.messages.TextMessage;
import com.raldazo.im.model.messages.VideoMessage;
import com.raldazo.im.model.messages.VoiceMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageManager implements IMessageManager {
    private static final Map<String, Class<? extends MessageContent>> CONTENT_TYPES = new ConcurrentHashMap<>();
    private static final int SEND_ERROR = 1;
    private static final int SEND_SUCCESS = 0;
    private static final int MEDIA_ERROR = 0;
    private static final int SIMPLE_SUCCESS = -1;
    private static final int NOTIFY_RECEIVE = 0;
    private static final int EVENT_DOWNLOAD = 0;
    private static final int EVENT_RECALL = 1;
    private static final int EVENT_READ = 3;
    private static final int EVENT_DELETE = 5;
    private static final int PROGRESS = 2;
    private static final int RESULT_ERROR = 3;

    static {
        for (Class<? extends MessageContent> type : List.of(TextMessage.class, ImageMessage.class, VideoMessage.class,
                VoiceMessage.class, FileMessage.class, MergeMessage.class, RecallInfoMessage.class)) {
            register(type);
        }
    }

    // The SDK core.
    public final JIMCore core;
    // Profiles (reaction events name the current user through it).
    public final IUserInfoManager userInfoManager;
    // Key to message listener.
    public final ConcurrentHashMap<String, IMessageListener> messageListenerMap = new ConcurrentHashMap<>();
    // Key to self-destruct listener (no self-destructing messages are sent here).
    public final ConcurrentHashMap<String, IMessageDestroyListener> n = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, IMessageReadReceiptListener> readReceiptListenerMap = new ConcurrentHashMap<>();
    private final ConversationManager conversationManager;
    private final QiNiuUploader uploader = new QiNiuUploader();

    // A manager on this core that reports list changes through conversationManager.
    public MessageManager(JIMCore core, IUserInfoManager userInfoManager, ConversationManager conversationManager) {
        this.core = core;
        this.userInfoManager = userInfoManager;
        this.conversationManager = conversationManager;
    }

    // The content of a stored or received message, or null for an unregistered type.
    public static MessageContent decodeContent(String type, byte[] data) {
        Class<? extends MessageContent> cls = CONTENT_TYPES.get(type);
        if (cls == null) {
            return null;
        }
        try {
            MessageContent content = cls.getDeclaredConstructor().newInstance();
            content.decode(data);
            return content;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static void register(Class<? extends MessageContent> cls) {
        try {
            CONTENT_TYPES.put(cls.getDeclaredConstructor().newInstance().getContentType(), cls);
        } catch (ReflectiveOperationException e) {
            // local-only types without a no-argument constructor are never received
        }
    }

    // Makes a content class known for decoding by its content type.
    @Override
    public void registerContentType(Class<? extends MessageContent> messageContentClass) {
        register(messageContentClass);
    }

    // Adds a message listener under a key.
    @Override
    public void addListener(String key, IMessageListener listener) {
        messageListenerMap.put(key, listener);
    }

    // Removes the message listener of a key.
    @Override
    public void removeListener(String key) {
        messageListenerMap.remove(key);
    }

    // Adds a read-receipt listener under a key.
    @Override
    public void addReadReceiptListener(String key, IMessageReadReceiptListener listener) {
        readReceiptListenerMap.put(key, listener);
    }

    // Stores the message in SENDING state, sends it, and reports the server's answer.
    @Override
    public Message sendMessage(MessageContent content, Conversation conversation, MessageOptions options,
            ISendMessageCallback callback) {
        ConcreteMessage m = outgoing(content, conversation, options, Message.MessageState.SENDING);
        core.sendHandler.post(() -> {
            store(m);
            send(m, ok -> core.mainHandler.post(ok ? new SendMessageResultTask(callback, m, SEND_SUCCESS)
                    : new ConcreteSendMessageTask(callback, m, SEND_ERROR)));
        });
        return m;
    }

    // Stores the message in UPLOADING state, uploads its files with progress, then sends it.
    @Override
    public Message sendMediaMessage(MediaMessageContent content, Conversation conversation,
            ISendMediaMessageCallback callback) {
        ConcreteMessage m = outgoing(content, conversation, null, Message.MessageState.UPLOADING);
        core.sendHandler.post(() -> store(m));
        uploader.execute(() -> {
            try {
                uploadFiles(content, p -> core.mainHandler.post(() -> callback.onProgress(p, m)));
            } catch (IOException e) {
                core.sendHandler.post(() -> {
                    m.setState(Message.MessageState.FAIL);
                    core.dbManager.setMessageState(m.getClientMsgNo(), m.getState());
                    core.mainHandler.post(new SendMediaErrorTask(callback, m, MEDIA_ERROR));
                });
                return;
            }
            core.sendHandler.post(() -> {
                core.dbManager.updateMessageContent(m.getClientMsgNo(), content);
                m.setState(Message.MessageState.SENDING);
                send(m, ok -> core.mainHandler.post(ok ? () -> callback.onSuccess(m)
                        : new SendMediaErrorTask(callback, m, MEDIA_ERROR)));
            });
        });
        return m;
    }

    // Uploads one local image and reports its URL.
    @Override
    public void uploadImage(String localPath, JIMConst.IResultCallback<String> callback) {
        uploader.execute(() -> {
            try {
                String url = uploader.upload(localPath, p -> core.mainHandler.post(new ResultCallbackTask(callback, p, PROGRESS)));
                core.mainHandler.post(new ResultSuccessTask(callback, url, 0));
            } catch (IOException e) {
                core.mainHandler.post(new ResultCallbackTask(callback, 22003, RESULT_ERROR));
            }
        });
    }

    // The server's page stored here (up to the synced time), then the page from the local store (alone when offline);
    // the paging time is the page's outer edge in the pull direction.
    @Override
    public void getMessages(Conversation conversation, JIMConst.PullDirection direction, GetMessageOptions options,
            IGetMessagesCallbackV3 callback) {
        core.webSocket.send(JWebSocket.frame("history", "convType", conversation.getConversationType().getValue(),
                "convId", conversation.getConversationId(), "time", options.getStartTime(),
                "older", direction == JIMConst.PullDirection.OLDER, "count", options.getCount()), reply -> {
            JSONArray msgs = reply.optJSONArray("msgs");
            for (int i = 0; msgs != null && i < msgs.length(); i++) {
                ConcreteMessage remote = fromJson(msgs.optJSONObject(i));
                if (remote.getContent() != null && (remote.getFlags() & MessageContent.MessageFlag.IS_SAVED.value) != 0
                        && remote.getTimestamp() <= core.sendTime) {
                    core.dbManager.insertMessage(remote);
                }
            }
            List<ConcreteMessage> list = core.dbManager.getMessages(conversation, options.getStartTime(), direction,
                    options.getCount());
            long edge = list.isEmpty() ? options.getStartTime()
                    : list.get(direction == JIMConst.PullDirection.OLDER ? 0 : list.size() - 1).getTimestamp();
            core.mainHandler.post(new GetMessagesTask(callback, new ArrayList<>(list), edge,
                    list.size() >= options.getCount(), 0, 0));
        });
    }

    // The oldest counted message from others after the read position.
    @Override
    public void getFirstUnreadMessage(Conversation conversation, IGetMessagesCallback callback) {
        core.sendHandler.post(() -> {
            ArrayList<Message> result = new ArrayList<>();
            for (ConcreteMessage m : unread(conversation)) {
                if ((m.getFlags() & MessageContent.MessageFlag.IS_COUNTABLE.value) != 0) {
                    result.add(m);
                    break;
                }
            }
            core.mainHandler.post(new MessagesSuccessTask(callback, result, 0));
        });
    }

    // Unread messages that mention the current user, from time in the given direction; finished when fewer than count.
    @Override
    public void getMentionMessageList(Conversation conversation, int count, long time, JIMConst.PullDirection direction,
            IGetMessagesWithFinishCallback callback) {
        core.sendHandler.post(() -> {
            ArrayList<Message> result = new ArrayList<>();
            for (ConcreteMessage m : unread(conversation)) {
                boolean inRange = direction == JIMConst.PullDirection.NEWER ? m.getTimestamp() > time
                        : time == 0 || m.getTimestamp() < time;
                if (inRange && m.getMentionInfo() != null && m.getMentionInfo().mentions(core.userId) && result.size() < count) {
                    result.add(m);
                }
            }
            core.mainHandler.post(new MessagesResultTask(callback, result, result.size() < count, 0));
        });
    }

    // From the local store.
    @Override
    public List<Message> getMessagesByMessageIds(List<String> messageIds) {
        return new ArrayList<>(core.dbManager.getMessagesByMessageIds(messageIds == null ? List.of() : messageIds));
    }

    // From the local store, and the rest from the server.
    @Override
    public void getMessagesByMessageIds(Conversation conversation, List<String> messageIds, IGetMessagesCallback callback) {
        core.sendHandler.post(() -> fetch(messageIds == null ? List.of() : messageIds,
                list -> core.mainHandler.post(new MessagesSuccessTask(callback, list, 1)),
                code -> core.mainHandler.post(new GetMessagesCallbackErrorTask(callback, code, 0))));
    }

    // Finds the merged message (locally or on the server), then its messages.
    @Override
    public void getMergedMessageList(String containerMsgId, IGetMessagesCallback callback) {
        core.sendHandler.post(() -> fetch(List.of(containerMsgId), containers -> {
            if (containers.isEmpty() || !(containers.get(0).getContent() instanceof MergeMessage)) {
                core.mainHandler.post(new MessagesSuccessTask(callback, new ArrayList<>(), 2));
                return;
            }
            getMessagesByMessageIds(null, ((MergeMessage) containers.get(0).getContent()).getMessageIdList(), callback);
        }, code -> core.mainHandler.post(new GetMessagesCallbackErrorTask(callback, code, 1))));
    }

    // Deletes the messages here and for this user on the server.
    @Override
    public void deleteMessagesByClientMsgNoList(Conversation conversation, List<Long> clientMsgNos, ISimpleCallback callback) {
        core.sendHandler.post(() -> delete(conversation, core.dbManager.getMessagesByClientMsgNos(clientMsgNos), callback));
    }

    // Deletes the messages here and for this user on the server.
    @Override
    public void deleteMessagesByMessageIdList(Conversation conversation, List<String> messageIds, ISimpleCallback callback) {
        core.sendHandler.post(() -> delete(conversation, core.dbManager.getMessagesByMessageIds(messageIds), callback));
    }

    // Deletes the conversation's messages up to startTime (0: now) here and for this user on the server.
    @Override
    public void clearMessages(Conversation conversation, long startTime, ISimpleCallback callback) {
        core.sendHandler.post(() -> {
            long time = startTime == 0 ? core.currentServerTime() : startTime;
            core.dbManager.clearMessages(conversation, time);
            core.dbManager.refreshLastMessage(conversation);
            ConcreteConversationInfo info = core.dbManager.getConversationInfo(conversation);
            if (info != null) {
                new ConversationMentionClearTask(conversationManager, info, null, time, conversation).update();
            }
            core.webSocket.send(JWebSocket.frame("clear", "convType", conversation.getConversationType().getValue(),
                    "convId", conversation.getConversationId(), "time", time), reply -> {
            });
            for (IMessageListener listener : messageListenerMap.values()) {
                core.mainHandler.post(() -> listener.onMessageClear(conversation, time, core.userId));
            }
            conversationManager.notifyChanged(List.of(), List.of(conversation), false);
            if (callback != null) {
                core.mainHandler.post(new MessageSimpleResultTask(callback, SIMPLE_SUCCESS));
            }
        });
    }

    // Stores app data with a message on this device.
    @Override
    public void setLocalAttribute(long clientMsgNo, String attribute) {
        core.dbManager.setLocalAttribute(clientMsgNo, attribute);
    }

    // Downloads the file of a stored media message (MessageEventTask type 0 does the work).
    @Override
    public void downloadMediaMessage(String messageId, IDownloadMediaMessageCallback callback) {
        core.sendHandler.post(new MessageEventTask(this, EVENT_DOWNLOAD, messageId, callback));
    }

    // Searches the stored text of messages and groups the hits by conversation.
    @Override
    public void searchConversationsWithMessageContent(MessageQueryOptions options,
            ISearchConversationWithMessageContentCallback callback) {
        core.sendHandler.post(() -> {
            List<String> types = new ArrayList<>();
            if (options.getConversationTypes() != null) {
                for (Conversation.ConversationType t : options.getConversationTypes()) {
                    types.add(String.valueOf(t.getValue()));
                }
            }
            Map<Conversation, Integer> counts = new LinkedHashMap<>();
            for (ConcreteMessage m : core.dbManager.searchMessages(options.getSearchContent(), null, types,
                    options.getContentTypes(), 0, JIMConst.PullDirection.OLDER, Integer.MAX_VALUE)) {
                counts.merge(m.getConversation(), 1, Integer::sum);
            }
            List<SearchConversationsResult> results = new ArrayList<>();
            for (Map.Entry<Conversation, Integer> e : counts.entrySet()) {
                ConversationInfo info = core.dbManager.getConversationInfo(e.getKey());
                if (info == null) {
                    info = new ConversationInfo();
                    info.setConversation(e.getKey());
                }
                SearchConversationsResult result = new SearchConversationsResult();
                result.setConversationInfo(info);
                result.setMatchedCount(e.getValue());
                results.add(result);
            }
            core.mainHandler.post(() -> callback.onComplete(results));
        });
    }

    // Stored messages of one conversation whose text contains searchContent.
    @Override
    public List<Message> searchMessageInConversation(Conversation conversation, String searchContent, int count, long time,
            JIMConst.PullDirection direction) {
        return new ArrayList<>(core.dbManager.searchMessages(searchContent, conversation, null, null, time, direction, count));
    }

    // Asks the server to recall; RecallCallback applies the answer.
    @Override
    public void recallMessage(String messageId, Map<String, String> extras, IRecallMessageCallback callback) {
        core.webSocket.send(JWebSocket.frame("recall", "msgId", messageId, "extras", new JSONObject(extras)),
                new RecallCallback(this, callback));
    }

    // Logged in: remembers the upload address and syncs what arrived meanwhile.
    public void onConnected(JSONObject loginReply) {
        uploader.uploadUrl = loginReply.optString("uploadUrl");
        core.webSocket.send(JWebSocket.frame("sync", "since", core.sendTime), reply -> {
            Set<Conversation> updated = new LinkedHashSet<>();
            JSONArray reads = reply.optJSONArray("reads");
            for (int i = 0; reads != null && i < reads.length(); i++) {
                JSONObject r = reads.optJSONObject(i);
                Conversation c = new Conversation(Conversation.ConversationType.setValue(r.optInt("convType")),
                        r.optString("convId"));
                core.dbManager.setReadIndex(c, r.optLong("index"));
                updated.add(c);
            }
            receive(reply.optJSONArray("msgs"), updated, true);
        });
    }

    // A frame the server pushed: "msg" carries a new or recalled message, "read" the ids of sent messages the peer read.
    public void onPush(JSONObject frame) {
        if ("msg".equals(frame.optString("cmd"))) {
            receive(new JSONArray().put(frame.optJSONObject("msg")), new LinkedHashSet<>(), false);
        } else if ("read".equals(frame.optString("cmd"))) {
            ConcreteMessage m = new ConcreteMessage();
            m.setConversation(new Conversation(Conversation.ConversationType.setValue(frame.optInt("convType")),
                    frame.optString("convId")));
            ReadNtfMessage notice = new ReadNtfMessage();
            for (int i = 0; i < frame.optJSONArray("ids").length(); i++) {
                notice.getMessageIds().add(frame.optJSONArray("ids").optString(i));
            }
            for (Map.Entry<String, IMessageReadReceiptListener> entry : readReceiptListenerMap.entrySet()) {
                core.mainHandler.post(new MessageEventTask(entry, EVENT_READ, m, notice));
            }
        }
    }

    private ConcreteMessage outgoing(MessageContent content, Conversation conversation, MessageOptions options,
            Message.MessageState state) {
        ConcreteMessage m = new ConcreteMessage();
        m.setClientUid(UUID.randomUUID().toString());
        m.setConversation(conversation);
        m.setContent(content);
        m.setContentType(content.getContentType());
        m.setDirection(Message.MessageDirection.SEND);
        m.setState(state);
        m.setHasRead(true);
        m.setTimestamp(core.currentServerTime());
        m.setSenderUserId(core.userId);
        m.setFlags(content.getFlags());
        if (options != null) {
            m.setMentionInfo(options.getMentionInfo());
            m.setReferMsgId(options.getReferredMessageId());
            if (options.getReferredMessageId() != null && !options.getReferredMessageId().isEmpty()) {
                m.setReferredMessage(core.dbManager.getMessageWithMessageId(options.getReferredMessageId()));
            }
        }
        return m;
    }

    private void store(ConcreteMessage m) {
        if ((m.getFlags() & MessageContent.MessageFlag.IS_SAVED.value) != 0 && core.dbManager.insertMessage(m)) {
            boolean added = core.dbManager.updateConversationWithMessage(m, core.userId);
            conversationManager.notifyChanged(added ? List.of(m.getConversation()) : List.of(),
                    added ? List.of() : List.of(m.getConversation()), false);
        }
    }

    private void send(ConcreteMessage m, Consumer<Boolean> done) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("clientUid", m.getClientUid()).put("convType", m.getConversation().getConversationType().getValue())
                    .put("convId", m.getConversation().getConversationId()).put("type", m.getContentType())
                    .put("content", new String(m.getContent().encode(), StandardCharsets.UTF_8)).put("flags", m.getFlags())
                    .putOpt("mention", m.getMentionInfo() == null ? null : m.getMentionInfo().toJson())
                    .putOpt("referId", m.getReferMsgId());
        } catch (org.json.JSONException ignored) {
            // keys are constant
        }
        core.webSocket.send(JWebSocket.frame("send", "msg", msg), reply -> {
            boolean ok = reply.optInt("code") == 0;
            if (ok) {
                m.setMessageId(reply.optString("msgId"));
                m.setTimestamp(reply.optLong("msgTime"));
                m.setMsgIndex(reply.optLong("index"));
                m.setState(Message.MessageState.SENT);
                if (m.getContent() instanceof MergeMessage) {
                    ((MergeMessage) m.getContent()).setContainerMsgId(m.getMessageId());
                }
                if (m.getClientMsgNo() != 0) {
                    core.dbManager.updateMessageAfterSend(m);
                    core.dbManager.updateConversationWithMessage(m, core.userId);
                    conversationManager.notifyChanged(List.of(), List.of(m.getConversation()), false);
                }
            } else {
                m.setState(Message.MessageState.FAIL);
                core.dbManager.setMessageState(m.getClientMsgNo(), m.getState());
            }
            done.accept(ok);
        });
    }

    private void uploadFiles(MediaMessageContent content, java.util.function.IntConsumer progress) throws IOException {
        if (content instanceof ImageMessage && needsUpload(((ImageMessage) content).getThumbnailUrl(),
                ((ImageMessage) content).getThumbnailLocalPath())) {
            ((ImageMessage) content).setThumbnailUrl(uploader.upload(((ImageMessage) content).getThumbnailLocalPath(), p -> {
            }));
        }
        if (content instanceof VideoMessage && needsUpload(((VideoMessage) content).getSnapshotUrl(),
                ((VideoMessage) content).getSnapshotLocalPath())) {
            ((VideoMessage) content).setSnapshotUrl(uploader.upload(((VideoMessage) content).getSnapshotLocalPath(), p -> {
            }));
        }
        if (needsUpload(content.getUrl(), content.getLocalPath())) {
            content.setUrl(uploader.upload(content.getLocalPath(), progress));
        }
    }

    private static boolean needsUpload(String url, String localPath) {
        return (url == null || url.isEmpty()) && localPath != null && !localPath.isEmpty();
    }

    private List<ConcreteMessage> unread(Conversation conversation) {
        ConcreteConversationInfo info = core.dbManager.getConversationInfo(conversation);
        return info == null ? List.of()
                : core.dbManager.getUnreadMessages(conversation, info.getLastReadMessageIndex(), core.userId);
    }

    private void fetch(List<String> ids, Consumer<ArrayList<Message>> done, Consumer<Integer> fail) {
        ArrayList<Message> found = new ArrayList<>(core.dbManager.getMessagesByMessageIds(ids));
        JSONArray missing = new JSONArray();
        for (String id : ids) {
            if (found.stream().noneMatch(m -> id.equals(m.getMessageId()))) {
                missing.put(id);
            }
        }
        if (missing.length() == 0) {
            done.accept(found);
            return;
        }
        core.webSocket.send(JWebSocket.frame("byIds", "ids", missing), reply -> {
            if (reply.optInt("code") != 0) {
                fail.accept(reply.optInt("code"));
                return;
            }
            JSONArray msgs = reply.optJSONArray("msgs");
            for (int i = 0; msgs != null && i < msgs.length(); i++) {
                ConcreteMessage m = fromJson(msgs.optJSONObject(i));
                if (m.getContent() != null) {
                    found.add(m);
                }
            }
            done.accept(found);
        });
    }

    private void delete(Conversation conversation, List<ConcreteMessage> messages, ISimpleCallback callback) {
        ArrayList<Long> clientMsgNos = new ArrayList<>();
        JSONArray ids = new JSONArray();
        for (ConcreteMessage m : messages) {
            clientMsgNos.add(m.getClientMsgNo());
            if (m.getMessageId() != null) {
                ids.put(m.getMessageId());
            }
        }
        core.dbManager.deleteMessages(clientMsgNos);
        core.dbManager.refreshLastMessage(conversation);
        ConcreteConversationInfo info = core.dbManager.getConversationInfo(conversation);
        if (info != null) {
            new ConversationMentionRemoveTask(conversationManager, new ArrayList<>(messages), info, conversation).update();
        }
        core.webSocket.send(JWebSocket.frame("delete", "ids", ids), reply -> {
        });
        for (Map.Entry<String, IMessageListener> entry : messageListenerMap.entrySet()) {
            core.mainHandler.post(new MessageEventTask(entry, EVENT_DELETE, conversation, clientMsgNos));
        }
        conversationManager.notifyChanged(List.of(), List.of(conversation), false);
        if (callback != null) {
            core.mainHandler.post(new MessageSimpleResultTask(callback, SIMPLE_SUCCESS));
        }
    }

    // Stores new messages, applies recalls, tells the listeners; updated collects conversations changed otherwise.
    private void receive(JSONArray msgs, Set<Conversation> updated, boolean sync) {
        Set<Conversation> added = new LinkedHashSet<>();
        List<ConcreteMessage> received = new ArrayList<>();
        for (int i = 0; msgs != null && i < msgs.length(); i++) {
            JSONObject o = msgs.optJSONObject(i);
            ConcreteMessage m = fromJson(o);
            core.updateSendTime(Math.max(m.getTimestamp(), o.optLong("modified")));
            if (m.getContent() == null) {
                continue;
            }
            if ((m.getFlags() & MessageContent.MessageFlag.IS_SAVED.value) == 0) {
                received.add(m);
            } else if (core.dbManager.insertMessage(m)) {
                (core.dbManager.updateConversationWithMessage(m, core.userId) ? added : updated).add(m.getConversation());
                received.add(m);
            } else if (m.getContent() instanceof RecallInfoMessage) {
                recalled(core.dbManager.getMessageWithMessageId(m.getMessageId()), (RecallInfoMessage) m.getContent(), null);
                updated.add(m.getConversation());
            }
        }
        for (ConcreteMessage m : received) {
            for (Map.Entry<String, IMessageListener> entry : messageListenerMap.entrySet()) {
                core.mainHandler.post(new MessageDispatchTask(entry, m, NOTIFY_RECEIVE));
            }
        }
        updated.removeAll(added);
        conversationManager.notifyChanged(added, updated, sync);
    }

    // Turns a stored message into its recall notice and tells the caller (if any) and the listeners.
    private void recalled(ConcreteMessage local, RecallInfoMessage notice, IRecallMessageCallback callback) {
        if (local == null || local.getContent() instanceof RecallInfoMessage) {
            return;
        }
        local.setContent(notice);
        local.setContentType(notice.getContentType());
        core.dbManager.updateMessageContent(local.getClientMsgNo(), notice);
        ConcreteConversationInfo info = core.dbManager.getConversationInfo(local.getConversation());
        if (info != null) {
            new ConversationMentionRemoveTask(conversationManager, new ArrayList<>(List.of(local)), info,
                    local.getConversation()).update();
        }
        core.mainHandler.post(new MessageEventTask(new RecallCallback(this, null), EVENT_RECALL, callback, local));
    }

    private ConcreteMessage fromJson(JSONObject o) {
        ConcreteMessage m = new ConcreteMessage();
        m.setMessageId(o.optString("msgId"));
        m.setClientUid(o.isNull("clientUid") ? null : o.optString("clientUid"));
        m.setConversation(new Conversation(Conversation.ConversationType.setValue(o.optInt("convType")), o.optString("convId")));
        m.setContentType(o.optString("type"));
        m.setContent(decodeContent(m.getContentType(), o.optString("content").getBytes(StandardCharsets.UTF_8)));
        if (m.getContent() instanceof MediaMessageContent) {
            ((MediaMessageContent) m.getContent()).setLocalPath(null);
        } else if (m.getContent() instanceof MergeMessage) {
            ((MergeMessage) m.getContent()).setContainerMsgId(m.getMessageId());
        }
        m.setSenderUserId(o.optString("sender"));
        m.setTimestamp(o.optLong("time"));
        m.setMsgIndex(o.optLong("index"));
        m.setFlags(o.optInt("flags"));
        m.setMentionInfo(MessageMentionInfo.fromJson(o.optString("mention")));
        m.setReferMsgId(o.isNull("referId") ? null : o.optString("referId"));
        boolean own = m.getSenderUserId().equals(core.userId);
        m.setDirection(own ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setState(Message.MessageState.SENT);
        m.setHasRead(own);
        return m;
    }

    public static class RecallCallback implements JWebSocket.Ack {
        // The manager that applies the recall.
        public final MessageManager messageManager;
        private final IRecallMessageCallback callback;

        // The answer handler of one recall request.
        RecallCallback(MessageManager messageManager, IRecallMessageCallback callback) {
            this.messageManager = messageManager;
            this.callback = callback;
        }

        // Applies the recalled message from the answer, or reports the error code.
        @Override
        public void onAck(JSONObject reply) {
            int code = reply.optInt("code");
            if (code != 0) {
                messageManager.core.mainHandler.post(() -> callback.onError(code));
                return;
            }
            ConcreteMessage m = messageManager.fromJson(reply.optJSONObject("msg"));
            messageManager.recalled(messageManager.core.dbManager.getMessageWithMessageId(m.getMessageId()),
                    (RecallInfoMessage) m.getContent(), callback);
            messageManager.conversationManager.notifyChanged(List.of(), List.of(m.getConversation()), false);
        }
    }

    public static class DownloadMediaCallback implements MediaDownloadEngine.DownloadCallback {
        private final MessageManager messageManager;
        private final IDownloadMediaMessageCallback callback;
        private final ConcreteMessage message;
        private final MediaMessageContent content;

        // Reports one media download of message to callback (which may be null).
        public DownloadMediaCallback(MessageManager messageManager, IDownloadMediaMessageCallback callback,
                ConcreteMessage message, MediaMessageContent content) {
            this.messageManager = messageManager;
            this.callback = callback;
            this.message = message;
            this.content = content;
        }

        // Progress in percent.
        @Override
        public void onProgress(int progress) {
            if (callback != null) {
                messageManager.core.mainHandler.post(() -> callback.onProgress(progress, message));
            }
        }

        // Stores the local path with the message and reports success.
        @Override
        public void onComplete(String path) {
            content.setLocalPath(path);
            messageManager.core.dbManager.updateMessageContent(message.getClientMsgNo(), content);
            if (callback != null) {
                messageManager.core.mainHandler.post(new DownloadMediaResultTask(callback, message, 4));
            }
        }

        // Reports the error code.
        @Override
        public void onError(int code) {
            if (callback != null) {
                messageManager.core.mainHandler.post(() -> callback.onError(message, code));
            }
        }
    }

    // Answer handler of a message edit (no edit API is called by the app).
    public static class UpdateMessageCallback {
        public MessageManager messageManager;
    }

    // Answer handler of adding a reaction (no reaction API is called by the app).
    public static class AddReactionCallback {
        public MessageManager messageManager;
    }

    // Answer handler of removing a reaction (no reaction API is called by the app).
    public static class RemoveReactionCallback {
        public MessageManager messageManager;
    }

    // Answer handler of pinning a message (no pin API is called by the app).
    public static class SetTopCallback {
        public MessageManager messageManager;
    }

    // Sends a content to each conversation in turn (MessageBroadcastTask steps it; no broadcast API is called by the app).
    public void loopBroadcastMessage(MessageContent content, List<Conversation> conversations, int index, int limit,
            IBroadcastMessageCallback callback) {
        if (index >= Math.min(limit, conversations.size())) {
            core.mainHandler.post(callback::onComplete);
            return;
        }
        sendMessage(content, conversations.get(index), null, new ISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                core.sendHandler.post(new MessageBroadcastTask(MessageManager.this, message, conversations, index, limit, callback));
            }

            @Override
            public void onError(Message message, int errorCode) {
                core.sendHandler.post(new MessageBroadcastTask(MessageManager.this, message, conversations, index, limit, callback));
            }
        });
    }
}
