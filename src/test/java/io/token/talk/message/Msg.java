package io.token.talk.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.MessageContent;
import com.raldazo.im.model.messages.TextMessage;

import org.robolectric.RuntimeEnvironment;


import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;

/** Steps the message-action tests share: the app's user logged in and connected, the API as that user, views by text. */
final class Msg {
    private Msg() {}

    /** From the launcher: a new wallet logs in, skips the recommendations and the IM client connects. */
    static MainActivity loggedIn() throws Exception {
        return Flow.chatReady();
    }

    /** The API called as the app's logged-in user. */
    static JSONObject call(Servers s, String path, JSONObject body) throws Exception {
        return s.call(SpUtils.Companion.getInstance().getString("user_token"), path, body);
    }

    /** The size of the list the API returns at path for the app's user. */
    static int count(Servers s, String path) {
        try {
            return call(s, path, null).getJSONArray("data").size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A second user's IM client, logged in through the API and connected. */
    static JIM client(Servers s, JSONObject login) throws Exception {
        JIM client = new JIM();
        client.setServerUrls(java.util.List.of(s.im.wsUrl()));
        client.init(RuntimeEnvironment.getApplication(), "key", new JIM.InitConfig());
        client.getConnectionManager().connect(login.getString("im_token"));
        Flow.awaitConnected(client);
        return client;
    }

    /** A new user with a name and an avatar (the chat list keeps only such sessions), as a connected IM client. */
    static JIM user(Servers s, String name) throws Exception {
        JSONObject login = s.login();
        s.call(login.getString("token"), "users/update", new JSONObject().fluentPut("username", name)
                .fluentPut("avatar", s.api.url() + "files/" + name + ".png"));
        return client(s, login);
    }

    /** The client sends a text to the app's user. */
    static void send(JIM client, String text) {
        send(client, new TextMessage(text));
    }

    /** The client sends content to the app's user. */
    static void send(JIM client, MessageContent content) {
        client.getMessageManager().sendMessage(content, me(), null, new IMessageManager.ISendMessageCallback() {
            public void onSuccess(Message m) {}
            public void onError(Message m, int code) {}
        });
    }

    /** The 1:1 conversation with the app's user. */
    static Conversation me() {
        return new Conversation(Conversation.ConversationType.PRIVATE, SpTokenTalkUtils.getUserId());
    }

    /** From the Chats tab, opens the chat whose row shows text. */
    static ConversationActivity open(MainActivity main, String text) throws InterruptedException {
        assertTrue(Flow.await(() -> Screens.row(main.getWindow().getDecorView(), text) != null));
        Screens.tap(Screens.row(main.getWindow().getDecorView(), text));
        return (ConversationActivity) Screens.start(Flow.followTo(main, ConversationActivity.class));
    }

    /** The shown message row of a chat that holds a view with id, or null. */
    static View message(ConversationActivity chat, int id) {
        RecyclerView list = chat.findViewById(io.token.talk.im.R.id.rvList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found != null && found.isShown()) return list.getChildAt(i);
        }
        return null;
    }
}
