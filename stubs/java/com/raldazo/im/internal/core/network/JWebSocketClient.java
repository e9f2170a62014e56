// Stand-in for the IM client SDK (com.raldazo.im, not served): the socket itself, on org.java-websocket.
package com.raldazo.im.internal.core.network;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    private final JWebSocket owner;

    // A socket to the URI that reports to owner.
    public JWebSocketClient(URI uri, JWebSocket owner) {
        super(uri);
        this.owner = owner;
    }

    // Opened: the owner logs in.
    @Override
    public void onOpen(ServerHandshake handshake) {
        owner.onOpen(this);
    }

    // A JSON frame arrived.
    @Override
    public void onMessage(String text) {
        owner.onText(this, text);
    }

    // Closed, by either side.
    @Override
    public void onClose(int code, String reason, boolean remote) {
        owner.onClosed(this, code);
    }

    // Errors end in onClose, which reports them.
    @Override
    public void onError(Exception e) {
    }
}
