// Stand-in for the IM server the SDK stand-in (com.raldazo.im) talks to: JSON frames over WebSocket, plus media
// upload/download over HTTP; on 127.0.0.1 only, state in memory.
package io.token.talk.stubs.im;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImServer {
    private static final int PRIVATE = 1;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, String> groupNames = new HashMap<>();
    private final Set<String> friends = new HashSet<>();
    private final Map<String, JSONObject> messages = new LinkedHashMap<>();
    private final Map<String, Long> lastIndex = new HashMap<>();
    private final Map<String, Long> readIndex = new HashMap<>();
    private final Map<String, Long> clearTime = new HashMap<>();
    private final Set<String> deleted = new HashSet<>();
    private final Map<String, Set<WebSocket>> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final ScheduledExecutorService flusher = Executors.newSingleThreadScheduledExecutor();
    private WebSocketServer socketServer;
    private HttpServer httpServer;
    private long lastTime;
    private static int nextId; // message and file ids never repeat in one process

    // Starts the socket and the HTTP file host on free ports of 127.0.0.1.
    public ImServer start() throws IOException, InterruptedException {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpServer.createContext("/upload", this::upload);
        httpServer.createContext("/files/", this::download);
        httpServer.start();
        socketServer = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                closed(conn);
            }

            @Override
            public void onMessage(WebSocket conn, String text) {
                frame(conn, text);
            }

            @Override
            public void onError(WebSocket conn, Exception e) {
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        socketServer.setReuseAddr(true);
        socketServer.start();
        started.await();
        flusher.scheduleWithFixedDelay(this::flush, 50, 50, TimeUnit.MILLISECONDS);
        return this;
    }

    // Stops both servers.
    public void stop() throws InterruptedException {
        flusher.shutdownNow();
        socketServer.stop();
        httpServer.stop(0);
    }

    // The socket URL to hand to JIM.setServerUrls.
    public String wsUrl() {
        return "ws://127.0.0.1:" + socketServer.getPort();
    }

    // Accepts an IM token for a user id (the API stand-in calls this at login).
    public synchronized void addToken(String token, String userId) {
        tokens.put(token, userId);
    }

    // Sets a group's name and members (the API stand-in calls this when groups are made, renamed or joined).
    public synchronized void setGroupMembers(String groupId, String name, Collection<String> userIds) {
        groups.put(groupId, new HashSet<>(userIds));
        groupNames.put(groupId, name);
    }

    // Sets whether two users are friends (the API stand-in calls this when follows change).
    public synchronized void setFriends(String a, String b, boolean on) {
        if (on) {
            friends.add(key(PRIVATE, a, b));
        } else {
            friends.remove(key(PRIVATE, a, b));
        }
    }

    // Stores and delivers a message from sender (the API stand-in's system messages); returns it as the sender sees it.
    public synchronized JSONObject post(String sender, int convType, String target, String type, String content) {
        JSONObject m = new JSONObject();
        try {
            m.put("convType", convType).put("convId", target).put("type", type).put("content", content).put("flags", 3);
        } catch (JSONException ignored) {
            // keys are constant
        }
        return render(store(sender, m, null), sender);
    }

    private synchronized void frame(WebSocket conn, String text) {
        JSONObject reply = new JSONObject();
        try {
            JSONObject f = new JSONObject(text);
            reply.put("ack", f.optInt("id")).put("code", 0).put("time", now());
            String user = conn.getAttachment();
            String cmd = f.optString("cmd");
            if ("connect".equals(cmd)) {
                user = tokens.get(f.optString("token"));
                if (user == null) {
                    reply.put("code", 11001);
                } else {
                    conn.setAttachment(user);
                    sessions.computeIfAbsent(user, k -> new HashSet<>()).add(conn);
                    reply.put("userId", user).put("uploadUrl", "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/upload");
                }
            } else if (user == null) {
                reply.put("code", 11001);
            } else {
                handle(conn, user, cmd, f, reply);
            }
        } catch (JSONException e) {
            return;
        }
        conn.send(reply.toString());
    }

    private void handle(WebSocket conn, String user, String cmd, JSONObject f, JSONObject reply) throws JSONException {
        switch (cmd) {
            case "send": {
                JSONObject m = f.getJSONObject("msg");
                if (!members(m.optInt("convType"), user, m.optString("convId")).contains(user)) {
                    reply.put("code", 22002);
                    return;
                }
                m = store(user, m, conn);
                reply.put("msgId", m.get("msgId")).put("msgTime", m.get("time")).put("index", m.get("index"));
                return;
            }
            case "sync": {
                long since = f.optLong("since");
                JSONArray msgs = new JSONArray();
                for (JSONObject m : messages.values()) {
                    if (visible(m, user) && Math.max(m.getLong("time"), m.optLong("modified")) > since) {
                        msgs.put(render(m, user));
                    }
                }
                JSONArray reads = new JSONArray();
                for (Map.Entry<String, Long> e : readIndex.entrySet()) {
                    String[] k = e.getKey().split("\\|");
                    if (k[0].equals(user)) {
                        String[] conv = k[1].split(":");
                        String convId = conv[0].equals(String.valueOf(PRIVATE)) ? (conv[1].equals(user) ? conv[2] : conv[1]) : conv[1];
                        reads.put(new JSONObject().put("convType", Integer.parseInt(conv[0])).put("convId", convId)
                                .put("index", e.getValue()));
                    }
                }
                reply.put("msgs", msgs).put("reads", reads);
                return;
            }
            case "read": {
                String key = key(f.optInt("convType"), user, f.optString("convId"));
                readIndex.merge(user + "|" + key, f.optLong("index"), Math::max);
                JSONArray ids = new JSONArray();
                for (JSONObject m : messages.values()) {
                    if (f.optInt("convType") == PRIVATE && key.equals(key(m.optInt("convType"), m.getString("sender"), m.getString("convId")))
                            && !user.equals(m.getString("sender")) && m.getLong("index") <= f.optLong("index") && !m.optBoolean("read")) {
                        ids.put(m.put("read", true).getString("msgId"));
                    }
                }
                for (WebSocket s : ids.length() == 0 ? Set.<WebSocket>of() : sessions.getOrDefault(f.optString("convId"), Set.of())) {
                    s.send(new JSONObject().put("cmd", "read").put("convType", PRIVATE).put("convId", user).put("ids", ids).toString());
                }
                return;
            }
            case "history": {
                String key = key(f.optInt("convType"), user, f.optString("convId"));
                long time = f.optLong("time");
                List<JSONObject> page = new ArrayList<>();
                for (JSONObject m : messages.values()) {
                    if (visible(m, user) && key.equals(key(m.optInt("convType"), m.getString("sender"), m.getString("convId")))
                            && (f.optBoolean("older") ? time == 0 || m.getLong("time") < time : m.getLong("time") > time)) {
                        page.add(render(m, user));
                    }
                }
                int count = Math.min(f.optInt("count"), page.size());
                reply.put("msgs", new JSONArray(f.optBoolean("older") ? page.subList(page.size() - count, page.size()) : page.subList(0, count)));
                return;
            }
            case "recall": {
                JSONObject m = messages.get(f.optString("msgId"));
                if (m == null || !user.equals(m.getString("sender"))) {
                    reply.put("code", 22001);
                    return;
                }
                JSONObject extras = f.optJSONObject("extras") == null ? new JSONObject() : f.getJSONObject("extras");
                m.put("type", "jg:recallinfo").put("content", new JSONObject().put("extra", extras.put("userId", user)).toString())
                        .put("flags", 1).put("modified", now());
                deliver(m, conn);
                reply.put("msg", render(m, user));
                return;
            }
            case "delete":
                for (int i = 0; i < f.getJSONArray("ids").length(); i++) {
                    deleted.add(user + "|" + f.getJSONArray("ids").getString(i));
                }
                return;
            case "clear":
                clearTime.put(user + "|" + key(f.optInt("convType"), user, f.optString("convId")), f.optLong("time"));
                return;
            case "byIds": {
                JSONArray msgs = new JSONArray();
                for (int i = 0; i < f.getJSONArray("ids").length(); i++) {
                    JSONObject m = messages.get(f.getJSONArray("ids").getString(i));
                    if (m != null) {
                        msgs.put(render(m, user));
                    }
                }
                reply.put("msgs", msgs);
                return;
            }
            case "user":
                if (!tokens.containsValue(f.optString("userId"))) {
                    reply.put("code", 21009);
                    return;
                }
                reply.put("user", new JSONObject().put("userId", f.optString("userId")));
                return;
            case "group":
                if (!groups.containsKey(f.optString("groupId"))) {
                    reply.put("code", 21009);
                    return;
                }
                reply.put("name", groupNames.get(f.optString("groupId")));
                return;
            case "friend":
                reply.put("isFriend", friends.contains(key(PRIVATE, user, f.optString("userId"))));
                return;
            default:
                // "lang" and others are accepted as they are
        }
    }

    private JSONObject store(String sender, JSONObject m, WebSocket from) {
        try {
            String key = key(m.optInt("convType"), sender, m.optString("convId"));
            long index = lastIndex.merge(key, 1L, Long::sum);
            String id = "m" + (++nextId);
            m.put("msgId", id).put("sender", sender).put("time", now()).put("index", index);
            messages.put(id, m);
            readIndex.merge(sender + "|" + key, index, Math::max);
            deliver(m, from);
        } catch (JSONException ignored) {
            // keys are constant
        }
        return m;
    }

    private void deliver(JSONObject m, WebSocket from) throws JSONException {
        for (String member : members(m.optInt("convType"), m.optString("sender"), m.optString("convId"))) {
            for (WebSocket s : sessions.getOrDefault(member, Set.of())) {
                if (s != from && visible(m, member)) {
                    s.send(new JSONObject().put("cmd", "msg").put("msg", render(m, member)).toString());
                }
            }
        }
    }

    // The message as member sees it: a private conversation is addressed by the other party's id.
    private JSONObject render(JSONObject m, String member) {
        try {
            JSONObject r = new JSONObject(m.toString());
            if (m.optInt("convType") == PRIVATE && !member.equals(m.optString("sender"))) {
                r.put("convId", m.optString("sender"));
            }
            return r;
        } catch (JSONException e) {
            return m;
        }
    }

    private boolean visible(JSONObject m, String user) {
        String key = key(m.optInt("convType"), m.optString("sender"), m.optString("convId"));
        return members(m.optInt("convType"), m.optString("sender"), m.optString("convId")).contains(user)
                && !deleted.contains(user + "|" + m.optString("msgId"))
                && m.optLong("time") > clearTime.getOrDefault(user + "|" + key, 0L);
    }

    private Set<String> members(int convType, String user, String convId) {
        return convType == PRIVATE ? Set.of(user, convId) : groups.getOrDefault(convId, Set.of());
    }

    private static String key(int convType, String user, String convId) {
        return convType == PRIVATE ? PRIVATE + ":" + (user.compareTo(convId) < 0 ? user + ":" + convId : convId + ":" + user)
                : convType + ":" + convId;
    }

    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    // Asks again for the writes of frames still queued. The socket library's selector sets a connection back to
    // reading when it has written its queue, so a frame queued just then stays queued until the next one is sent.
    private void flush() {
        for (WebSocket conn : socketServer.getConnections()) {
            if (!((WebSocketImpl) conn).outQueue.isEmpty()) {
                socketServer.onWriteDemand(conn);
            }
        }
    }

    private synchronized void closed(WebSocket conn) {
        String user = conn.getAttachment();
        if (user != null && sessions.containsKey(user)) {
            sessions.get(user).remove(conn);
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String name = query != null && query.startsWith("name=") ? URLDecoder.decode(query.substring(5), "UTF-8") : "file";
        byte[] body = exchange.getRequestBody().readAllBytes();
        String id;
        synchronized (this) {
            id = (++nextId) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(id, body);
        }
        String url = "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/files/" + id;
        respond(exchange, 200, ("{\"url\":\"" + url + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (this) {
            body = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        respond(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body);
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
