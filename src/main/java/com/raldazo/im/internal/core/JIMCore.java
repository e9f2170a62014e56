/*
 * Holds the IM core's session state and the threads around it. The token and user id are kept in
 * fields and mirrored to the "j_im_core" SharedPreferences when a context is set. The conversation
 * and send watermarks are persisted as rows of the profile table through dbManager. The instance
 * initializer starts a background "J_SEND" looper, wraps it in sendHandler and builds webSocket on
 * that handler, so both exist before any constructor body runs.
 */
package com.raldazo.im.internal.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.raldazo.im.internal.core.db.DBManager;
import com.raldazo.im.internal.core.network.JWebSocket;

import java.util.List;

public class JIMCore {

    public String appId;
    public String token;
    public String userId;
    public long conversationTime;
    public long sendTime;
    public int version;
    public final DBManager dbManager = new DBManager();
    public long lastSyncTime;
    public final Handler sendHandler;
    public final JWebSocket webSocket;
    public Context context;
    public Handler mainHandler;
    public List itemList;

    /**
     * Adds the socket's serverTimeOffset to the local clock; for example, local 1000 with an
     * offset of -200 gives 980.
     */
    public final long currentServerTime() {
        return System.currentTimeMillis() + webSocket.serverTimeOffset;
    }

    public final void updateConversationTime(long conversationTime) {
        // The value only moves forward: with 150 stored, a call with 100 neither changes the field
        // nor writes the row.
        if (conversationTime > this.conversationTime) {
            this.conversationTime = conversationTime;
            dbManager.execSQL("INSERT OR REPLACE INTO profile (key, value) values (?, ?)",
                    new String[]{"conversation_time", String.valueOf(conversationTime)});
        }
    }

    public final void updateSendTime(long sendTime) {
        if (sendTime > this.sendTime) {
            this.sendTime = sendTime;
            dbManager.execSQL("INSERT OR REPLACE INTO profile (key, value) values (?, ?)",
                    new String[]{"send_time", String.valueOf(sendTime)});
        }
    }

    public final void setToken(String token) {
        // Skips the write when the value is unchanged; a null token throws here because equals is
        // called on it.
        if (token.equals(this.token)) {
            return;
        }
        this.token = token;
        // Without a context the value lives only in memory and is lost with this object.
        if (context != null) {
            context.getSharedPreferences("j_im_core", Context.MODE_PRIVATE).edit().putString("Token", token).apply();
        }
    }

    public final void setUserId(String userId) {
        if (userId.equals(this.userId)) {
            return;
        }
        this.userId = userId;
        if (context != null) {
            context.getSharedPreferences("j_im_core", Context.MODE_PRIVATE).edit().putString("UserId", userId).apply();
        }
    }

    {
        HandlerThread handlerThread = new HandlerThread("J_SEND");
        handlerThread.start();
        sendHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        webSocket = new JWebSocket(sendHandler);
    }
}
