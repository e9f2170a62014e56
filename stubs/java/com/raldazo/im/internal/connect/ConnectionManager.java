// Stand-in for the IM client SDK (com.raldazo.im, not served): login over the socket and the connection status.
package com.raldazo.im.internal.connect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.im.connection.DbStateNotifier;
import app.im.connection.SimpleCallbackNotifier;

import com.app.common.utils.StatusDispatchRunnable;
import com.raldazo.im.JIMConst;
import com.raldazo.im.interfaces.IConnectionManager;
import com.raldazo.im.internal.MessageManager;
import com.raldazo.im.internal.core.JIMCore;
import com.raldazo.im.internal.core.network.JWebSocket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ConnectionManager implements IConnectionManager, JWebSocket.Listener {
    private static final int STATUS_KIND = 1;
    private static final int DB_OPEN = 0;
    private static final int DB_CLOSE = 1;
    private static final int CALLBACK_ERROR = 1;
    private static final int CALLBACK_SUCCESS = 2;
    // Key to status listener (StatusDispatchRunnable reads it).
    public final ConcurrentHashMap<String, IConnectionStatusListener> i = new ConcurrentHashMap<>();
    private final JIMCore core;
    private final MessageManager messageManager;
    private volatile JIMConst.ConnectionStatus status = JIMConst.ConnectionStatus.IDLE;

    // A manager on this core that hands pushes to messageManager.
    public ConnectionManager(JIMCore core, MessageManager messageManager) {
        this.core = core;
        this.messageManager = messageManager;
        core.webSocket.setListener(this);
    }

    // Opens the last user's store at once when the token is theirs, then logs in over a new socket.
    @Override
    public void connect(String token) {
        if (TextUtils.isEmpty(token)) {
            changeStatus(JIMConst.ConnectionStatus.FAILURE, 21003);
            return;
        }
        SharedPreferences sp = core.context.getSharedPreferences("j_im_core", Context.MODE_PRIVATE);
        if (token.equals(sp.getString("Token", null)) && sp.getString("UserId", null) != null) {
            openDb(sp.getString("UserId", null));
        }
        core.setToken(token);
        changeStatus(JIMConst.ConnectionStatus.CONNECTING, 0);
        core.webSocket.connect(core.appId, token);
    }

    // Closes the socket and the store.
    @Override
    public void disconnect(boolean receivePush) {
        core.webSocket.disconnect();
        changeStatus(JIMConst.ConnectionStatus.DISCONNECTED, 0);
        if (core.dbManager.isOpen()) {
            core.dbManager.closeDB();
            notifyDb(DB_CLOSE);
        }
    }

    // Current status.
    @Override
    public JIMConst.ConnectionStatus getConnectionStatus() {
        return status;
    }

    // Tells the server the user's language.
    @Override
    public void setLanguage(String language, ISimpleCallback callback) {
        core.webSocket.send(JWebSocket.frame("lang", "lang", language), reply -> core.mainHandler.post(
                new SimpleCallbackNotifier(callback, reply.optInt("code") == 0 ? CALLBACK_SUCCESS : CALLBACK_ERROR)));
    }

    // Adds a status listener under a key.
    @Override
    public void addConnectionStatusListener(String key, IConnectionStatusListener listener) {
        i.put(key, listener);
    }

    // Removes the status listener of a key.
    @Override
    public void removeConnectionStatusListener(String key) {
        i.remove(key);
    }

    // Login answer: on code 0 opens the user's store, reports CONNECTED and syncs; else reports FAILURE with the code.
    @Override
    public void onLogin(JSONObject reply) {
        int code = reply.optInt("code");
        if (code != 0) {
            core.webSocket.disconnect();
            changeStatus(JIMConst.ConnectionStatus.FAILURE, code);
            return;
        }
        core.setUserId(reply.optString("userId"));
        openDb(core.userId);
        changeStatus(JIMConst.ConnectionStatus.CONNECTED, 0);
        messageManager.onConnected(reply);
    }

    // Server pushes go to the message manager.
    @Override
    public void onPush(JSONObject frame) {
        messageManager.onPush(frame);
    }

    // The socket dropped: DISCONNECTED with the close code.
    @Override
    public void onClose(int code) {
        changeStatus(JIMConst.ConnectionStatus.DISCONNECTED, code);
    }

    private void openDb(String userId) {
        if (core.dbManager.openIMDB(core.context, core.appId, userId)) {
            core.conversationTime = core.dbManager.getProfile("conversation_time");
            core.sendTime = core.dbManager.getProfile("send_time");
            notifyDb(DB_OPEN);
        }
    }

    private void notifyDb(int action) {
        for (Map.Entry<String, IConnectionStatusListener> entry : i.entrySet()) {
            core.mainHandler.post(new DbStateNotifier(entry, action));
        }
    }

    private void changeStatus(JIMConst.ConnectionStatus status, int code) {
        this.status = status;
        core.mainHandler.post(new StatusDispatchRunnable(code, STATUS_KIND, this, status, ""));
    }
}
