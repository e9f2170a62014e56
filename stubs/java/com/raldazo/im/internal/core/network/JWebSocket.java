// Stand-in for the IM client SDK (com.raldazo.im, not served): JSON request/answer framing over the socket.
package com.raldazo.im.internal.core.network;

import android.os.Handler;

import com.raldazo.im.internal.core.network.wscallback.WebSocketDataCallback;
import com.raldazo.im.internal.util.JLogger;
import com.raldazo.im.model.FriendInfo;
import com.raldazo.im.model.GroupInfo;
import com.raldazo.im.model.UserInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.json.JSONException;
import org.json.JSONObject;

public class JWebSocket {
    // Server clock minus local clock (ms), from the login answer.
    public long serverTimeOffset;
    private final Handler sendHandler;
    private final Map<Integer, Ack> pending = new HashMap<>();
    private List<String> servers = new ArrayList<>();
    private JWebSocketClient client;
    private Listener listener;
    private String appKey;
    private String token;
    private int seq;

    // Requests, answers and events all run on sendHandler's thread.
    public JWebSocket(Handler sendHandler) {
        this.sendHandler = sendHandler;
    }

    // Receives the login answer, server pushes and unexpected closes.
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Socket URLs; the first is used.
    public void setServers(List<String> servers) {
        this.servers = new ArrayList<>(servers);
    }

    // Opens a socket and logs in with the app key and token.
    public void connect(String appKey, String token) {
        sendHandler.post(() -> {
            this.appKey = appKey;
            this.token = token;
            close();
            client = new JWebSocketClient(URI.create(servers.get(0)), this);
            client.connect();
        });
    }

    // Closes the socket without reporting a close.
    public void disconnect() {
        sendHandler.post(this::close);
    }

    // Sends the login frame once the socket is open.
    public void q0() {
        send(frame("connect", "appKey", appKey, "token", token), reply -> listener.onLogin(reply));
    }

    // Sends a request; ack gets the answer, whose "code" is 0 on success (21005 when not connected).
    public void send(JSONObject request, Ack ack) {
        sendHandler.post(() -> {
            if (client == null || !client.isOpen()) {
                ack.onAck(frame("error", "code", 21005));
                return;
            }
            int id = ++seq;
            pending.put(id, ack);
            try {
                client.send(request.put("id", id).toString());
            } catch (JSONException ignored) {
                // key is constant
            } catch (WebsocketNotConnectedException e) {
                // closed since the check above: answered as not connected, and this thread lives on
                pending.remove(id).onAck(frame("error", "code", 21005));
            }
        });
    }

    // A user's profile from the server.
    public void fetchUserInfo(String userId, WebSocketDataCallback<UserInfo> callback) {
        send(frame("user", "userId", userId), reply -> {
            if (reply.optInt("code") == 0) {
                callback.onSuccess(UserInfo.fromJson(reply.optJSONObject("user")));
            } else {
                callback.onError(reply.optInt("code"));
            }
        });
    }

    // A group's profile from the server.
    public void fetchGroupInfo(String groupId, WebSocketDataCallback<GroupInfo> callback) {
        send(frame("group", "groupId", groupId), reply -> {
            if (reply.optInt("code") == 0) {
                GroupInfo info = new GroupInfo();
                info.setGroupId(groupId);
                info.setGroupName(reply.optString("name"));
                callback.onSuccess(info);
            } else {
                callback.onError(reply.optInt("code"));
            }
        });
    }

    // The current user's friend entry for a user from the server (null when not friends).
    public void fetchFriendInfo(String userId, String selfId, WebSocketDataCallback<FriendInfo> callback) {
        send(frame("friend", "userId", userId), reply -> {
            if (reply.optInt("code") != 0) {
                callback.onError(reply.optInt("code"));
                return;
            }
            FriendInfo info = null;
            if (reply.optBoolean("isFriend")) {
                info = new FriendInfo();
                info.setUserId(userId);
            }
            callback.onSuccess(info);
        });
    }

    // A JSON frame {cmd, key: value, ...}.
    public static JSONObject frame(String cmd, Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            o.put("cmd", cmd);
            for (int i = 0; i < keysAndValues.length; i += 2) {
                o.putOpt((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException ignored) {
            // only finite numbers are put
        }
        return o;
    }

    // The socket opened: log in (only for the current socket).
    void onOpen(JWebSocketClient source) {
        sendHandler.post(() -> {
            if (source == client) {
                q0();
            }
        });
    }

    // A frame arrived: answers go to their request, the rest to the listener.
    void onText(JWebSocketClient source, String text) {
        sendHandler.post(() -> {
            try {
                JSONObject o = new JSONObject(text);
                if (o.has("ack")) {
                    Ack ack = pending.remove(o.getInt("ack"));
                    if (ack != null) {
                        if (o.has("time")) {
                            serverTimeOffset = o.getLong("time") - System.currentTimeMillis();
                        }
                        ack.onAck(o);
                    }
                } else if (source == client) {
                    listener.onPush(o);
                }
            } catch (JSONException e) {
                JLogger.error("J-Socket", "bad frame: " + text);
            }
        });
    }

    // The current socket closed on its own: fail open requests and tell the listener.
    void onClosed(JWebSocketClient source, int code) {
        sendHandler.post(() -> {
            if (source == client) {
                close();
                listener.onClose(code);
            }
        });
    }

    // Drops the socket; open requests get 21005.
    private void close() {
        JWebSocketClient old = client;
        client = null;
        for (Ack ack : pending.values()) {
            ack.onAck(frame("error", "code", 21005));
        }
        pending.clear();
        if (old != null) {
            old.close();
        }
    }

    public interface Ack {
        // The answer frame.
        void onAck(JSONObject reply);
    }

    public interface Listener {
        // Answer to the login frame.
        void onLogin(JSONObject reply);

        // A frame the server sent on its own.
        void onPush(JSONObject frame);

        // The socket closed without disconnect() (close code).
        void onClose(int code);
    }
}
