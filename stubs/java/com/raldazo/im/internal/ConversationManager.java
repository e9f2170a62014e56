// Stand-in for the IM client SDK (com.raldazo.im, not served): the conversation list, kept in the local store.
package com.raldazo.im.internal;

import com.raldazo.im.JIMConst;
import com.raldazo.im.interfaces.IConversationManager;
import com.raldazo.im.internal.core.JIMCore;
import com.raldazo.im.internal.core.network.JWebSocket;
import com.raldazo.im.internal.model.ConcreteConversationInfo;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.ConversationInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConversationManager implements IConversationManager {
    private static final int ERROR_NOT_FOUND = 0;
    private static final int SUCCESS = -1;
    private static final int NOTIFY_DELETE = 7;
    // The SDK core.
    public final JIMCore core;
    // Key to list listener (raw: ConversationInsertCallback walks it as raw entries).
    public final ConcurrentHashMap listenerMap = new ConcurrentHashMap<String, IConversationListener>();

    // A manager on this core.
    public ConversationManager(JIMCore core) {
        this.core = core;
    }

    // From the local store.
    @Override
    public List<ConversationInfo> getConversationInfoList(int count, long timestamp, JIMConst.PullDirection direction) {
        return new ArrayList<>(core.dbManager.getConversationInfoList(count, timestamp, direction));
    }

    // From the local store.
    @Override
    public ConversationInfo getConversationInfo(Conversation conversation) {
        return core.dbManager.getConversationInfo(conversation);
    }

    // Moves the read position to the newest message here and on the server, drops the mentions, tells the listeners.
    @Override
    public void clearUnreadCount(Conversation conversation, ISimpleCallback callback) {
        core.sendHandler.post(() -> {
            ConcreteConversationInfo info = core.dbManager.getConversationInfo(conversation);
            if (info == null) {
                core.mainHandler.post(new ConversationSimpleResultTask(callback, ERROR_NOT_FOUND));
                return;
            }
            core.dbManager.setReadIndex(conversation, info.getLastMessageIndex());
            core.dbManager.updateMentionInfo(conversation, "");
            core.webSocket.send(JWebSocket.frame("read", "convType", conversation.getConversationType().getValue(),
                    "convId", conversation.getConversationId(), "index", info.getLastMessageIndex()), reply -> {
            });
            notifyChanged(new ArrayList<>(), List.of(conversation), false);
            core.mainHandler.post(new ConversationSimpleResultTask(callback, SUCCESS));
        });
    }

    // Stores the draft with the conversation and tells the listeners.
    @Override
    public void setDraft(Conversation conversation, String draft) {
        core.sendHandler.post(() -> {
            core.dbManager.setDraft(conversation, draft);
            notifyChanged(new ArrayList<>(), List.of(conversation), false);
        });
    }

    // Stores the pin flag with the conversation.
    @Override
    public void setTop(Conversation conversation, boolean top, ISimpleCallback callback) {
        setFlag(conversation, "is_top", top, callback);
    }

    // Stores the mute flag with the conversation.
    @Override
    public void setMute(Conversation conversation, boolean mute, ISimpleCallback callback) {
        setFlag(conversation, "mute", mute, callback);
    }

    // Stores a flag column of a listed conversation, tells the listeners, then the callback (when given).
    private void setFlag(Conversation conversation, String column, boolean on, ISimpleCallback callback) {
        core.sendHandler.post(() -> {
            boolean listed = core.dbManager.getConversationInfo(conversation) != null;
            if (listed) {
                core.dbManager.setFlag(conversation, column, on);
                notifyChanged(new ArrayList<>(), List.of(conversation), false);
            }
            if (callback != null) {
                core.mainHandler.post(new ConversationSimpleResultTask(callback, listed ? SUCCESS : ERROR_NOT_FOUND));
            }
        });
    }

    // Removes the conversation here and hides its history on the server, tells the listeners.
    @Override
    public void deleteConversationInfo(Conversation conversation, ISimpleCallback callback) {
        core.sendHandler.post(() -> {
            ConcreteConversationInfo info = core.dbManager.getConversationInfo(conversation);
            if (info == null) {
                core.mainHandler.post(new ConversationSimpleResultTask(callback, ERROR_NOT_FOUND));
                return;
            }
            core.dbManager.deleteConversation(conversation);
            core.webSocket.send(JWebSocket.frame("clear", "convType", conversation.getConversationType().getValue(),
                    "convId", conversation.getConversationId(), "time", core.currentServerTime()), reply -> {
            });
            ArrayList<ConversationInfo> deleted = new ArrayList<>(List.of(info));
            for (Map.Entry entry : (Iterable<Map.Entry>) listenerMap.entrySet()) {
                core.mainHandler.post(new ConversationListenerNotifyTask(entry, deleted, NOTIFY_DELETE));
            }
            core.mainHandler.post(new ConversationSimpleResultTask(callback, SUCCESS));
        });
    }

    // Adds a list listener under a key.
    @Override
    public void addListener(String key, IConversationListener listener) {
        listenerMap.put(key, listener);
    }

    // Removes the list listener of a key.
    @Override
    public void removeListener(String key) {
        listenerMap.remove(key);
    }

    // Tells the listeners about new and changed conversations, read fresh from the store (sync: after connect).
    void notifyChanged(Collection<Conversation> added, Collection<Conversation> updated, boolean sync) {
        ArrayList<ConversationInfo> addedInfos = infos(added);
        ArrayList<ConversationInfo> updatedInfos = infos(updated);
        new ConversationInsertCallback(sync ? new ConversationManager$10(this) : this, sync ? 2 : 1)
                .onInserted(addedInfos, updatedInfos);
    }

    private ArrayList<ConversationInfo> infos(Collection<Conversation> conversations) {
        ArrayList<ConversationInfo> list = new ArrayList<>();
        for (Conversation c : conversations) {
            ConversationInfo info = core.dbManager.getConversationInfo(c);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    public interface ConversationUpdater {
        // Applies a change to a conversation; true when something changed.
        boolean update();
    }
}
