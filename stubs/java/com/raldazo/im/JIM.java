// Stand-in for the IM client SDK (com.raldazo.im, not served): the SDK's entry point.
package com.raldazo.im;

import android.content.Context;

import com.raldazo.im.interfaces.IConnectionManager;
import com.raldazo.im.interfaces.IConversationManager;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.internal.ConversationManager;
import com.raldazo.im.internal.MessageManager;
import com.raldazo.im.internal.UserInfoManager;
import com.raldazo.im.internal.connect.ConnectionManager;
import com.raldazo.im.internal.core.JIMCore;
import com.raldazo.im.internal.logger.JLogConfig;
import com.raldazo.im.push.PushConfig;

import java.util.List;

public class JIM {
    private static JIM instance;
    private final JIMCore core = new JIMCore();
    private final ConversationManager conversationManager = new ConversationManager(core);
    private final MessageManager messageManager = new MessageManager(core, new UserInfoManager(core), conversationManager);
    private final ConnectionManager connectionManager = new ConnectionManager(core, messageManager);

    // The single instance, made on first use.
    public static synchronized JIM getInstance() {
        if (instance == null) {
            instance = new JIM();
        }
        return instance;
    }

    // Socket URLs of the IM server; the first is used at the next connect.
    public void setServerUrls(List<String> serverUrls) {
        core.webSocket.setServers(serverUrls);
    }

    // Sets the app context and the app key sent at login.
    public void init(Context context, String appKey, InitConfig config) {
        core.context = context.getApplicationContext();
        core.appId = appKey;
    }

    // Connection API.
    public IConnectionManager getConnectionManager() {
        return connectionManager;
    }

    // Message API.
    public IMessageManager getMessageManager() {
        return messageManager;
    }

    // Conversation list API.
    public IConversationManager getConversationManager() {
        return conversationManager;
    }

    // User id of the logged-in user.
    public String getCurrentUserId() {
        return core.userId;
    }

    public static class InitConfig {
        // Logger settings.
        public JLogConfig a;
        // Push settings.
        public PushConfig b;

        public static class Builder {
            // Logger settings.
            public JLogConfig a;
            // Push settings.
            public PushConfig b;
        }
    }
}
