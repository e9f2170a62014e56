package io.token.talk.im;

import android.view.View;


import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.raldazo.im.JIM;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.MessageContent;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.realm.repository.SessionRepository;
import io.token.talk.base.business.realm.table.RmSession;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;

/** Steps the chat tests share: the app's user logged in and connected, a second user's client, finding views. */
final class Chat {
    private Chat() {}

    /** From the launcher: a new wallet logs in, skips the recommendations and the IM client connects. */
    static MainActivity loggedIn() throws Exception {
        MainActivity main = Flow.chatReady();
        screens.add(main);
        return main;
    }

    /** Disconnects the clients of a test, so that the next test's servers see none of them. */
    static void disconnect() {
        for (JIM client : clients) client.getConnectionManager().disconnect(false);
        clients.clear();
        JIM.getInstance().getConnectionManager().disconnect(false);
        for (android.app.Activity screen : screens) Flow.close(screen);
        screens.clear();
    }

    private static final List<JIM> clients = new java.util.ArrayList<>();
    /** The screens a test opened, ended after it. */
    static final List<android.app.Activity> screens = new java.util.ArrayList<>();

    /** A second user's IM client, logged in through the API and connected. */
    static JIM client(Servers s, JSONObject login) throws Exception {
        JIM client = new JIM();
        client.setServerUrls(List.of(s.im.wsUrl()));
        client.init(RuntimeEnvironment.getApplication(), "key", new JIM.InitConfig());
        client.getConnectionManager().connect(login.getString("im_token"));
        clients.add(client);
        Flow.awaitConnected(client);
        return client;
    }

    /** The client sends content to the app's user. */
    static void send(JIM client, MessageContent content) {
        send(client, me(), content);
    }

    /** The client sends content to a conversation. */
    static void send(JIM client, Conversation to, MessageContent content) {
        client.getMessageManager().sendMessage(content, to, null, new IMessageManager.ISendMessageCallback() {
            public void onSuccess(Message m) {}
            public void onError(Message m, int code) {}
        });
    }

    /** The 1:1 conversation with the app's user. */
    static Conversation me() {
        return new Conversation(Conversation.ConversationType.PRIVATE, SpTokenTalkUtils.getUserId());
    }

    /** The list row (an item of a RecyclerView) of a screen that shows text. */
    static View row(android.app.Activity screen, String text) {
        return Screens.row(screen.getWindow().getDecorView(), text);
    }

    /** Taps the list row (an item of a RecyclerView) that shows text. */
    static void tapRow(View root, String text) {
        Screens.row(root, text).performClick();
    }

    /** From the conversation list, opens the chat whose row shows text. */
    static io.token.talk.im.conversation.ConversationActivity open(MainActivity main, String text) throws InterruptedException {
        assertTrue(Flow.await(() -> Screens.find(main.getWindow().getDecorView(), text) != null));
        tapRow(main.getWindow().getDecorView(), text);
        io.token.talk.im.conversation.ConversationActivity chat = (io.token.talk.im.conversation.ConversationActivity) Screens.start(
                Flow.followTo(main, io.token.talk.im.conversation.ConversationActivity.class));
        screens.add(chat);
        return chat;
    }

    /** The last message of the conversation with the app's user, as the client has it. */
    static Message last(JIM client) {
        return client.getConversationManager().getConversationInfo(me()).getLastMessage();
    }

    /** Opens the chat's more panel and taps its entry. */
    static void tapEntry(io.token.talk.im.conversation.ConversationActivity chat, int entry) throws InterruptedException {
        io.token.talk.base.module.databinding.ActivityConversationBinding b = (io.token.talk.base.module.databinding.ActivityConversationBinding) chat.getBinding();
        Thread.sleep(600); // the app drops a tap within 500 ms of the last one
        if (!b.chatMoreView.isShown()) b.ivMore.performClick();
        assertTrue(Flow.await(() -> b.chatMoreView.isShown() && Screens.find(b.chatMoreView, chat.getString(entry)) != null));
        tapRow(b.chatMoreView, chat.getString(entry));
    }

    /** A media file on the device, as the picker hands it over. */
    static LocalMedia media(android.app.Activity screen, String name, String mime) throws java.io.IOException {
        java.io.File file = new java.io.File(screen.getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType(mime);
        return media;
    }

    /** The user picks media in the open picker. */
    @SuppressWarnings("unchecked")
    static void pick(LocalMedia media) throws InterruptedException {
        assertTrue(Flow.await(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null));
        OnResultCallbackListener<LocalMedia> picker = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        picker.onResult(new java.util.ArrayList<>(List.of(media)));
        // The picker ignores a request within 600 ms of its last one on the device clock, which only idling moves on.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The client sends a text and waits until the server has it. */
    static Message sent(JIM client, Conversation to, String text, com.raldazo.im.model.MessageOptions options) throws InterruptedException {
        Message[] sent = new Message[1];
        client.getMessageManager().sendMessage(new com.raldazo.im.model.messages.TextMessage(text), to, options, new IMessageManager.ISendMessageCallback() {
            public void onSuccess(Message m) { sent[0] = m; }
            public void onError(Message m, int code) {}
        });
        assertTrue(Flow.await(() -> sent[0] != null));
        return sent[0];
    }
}
