package io.token.talk.im;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.JIMConst;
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
import io.token.talk.main.RecommendDialogFragment;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;

/** Steps the chat tests share: the app's user logged in and connected, a second user's client, finding views. */
final class Chat {
    private Chat() {}

    /** From the launcher: a new wallet logs in, skips the recommendations and the IM client connects. */
    static MainActivity loggedIn() throws Exception {
        Flow.clean();
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        MainActivity main = (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(guide, "246801"), MainActivity.class));
        assertTrue(Flow.await(() -> recommend(main) != null || connected(JIM.getInstance())));
        if (recommend(main) != null) recommend(main).requireView().findViewById(io.token.talk.main.R.id.tvSkip).performClick();
        assertTrue(Flow.await(() -> connected(JIM.getInstance())));
        screens.add(main);
        return main;
    }

    private static RecommendDialogFragment recommend(MainActivity main) {
        return (RecommendDialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendDialogFragment && f.getView() != null).findFirst().orElse(null);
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

    static boolean connected(JIM client) {
        return client.getConnectionManager().getConnectionStatus() == JIMConst.ConnectionStatus.CONNECTED;
    }

    /** A second user's IM client, logged in through the API and connected. */
    static JIM client(Servers s, JSONObject login) throws Exception {
        JIM client = new JIM();
        client.setServerUrls(List.of(s.im.wsUrl()));
        client.init(RuntimeEnvironment.getApplication(), "key", new JIM.InitConfig());
        client.getConnectionManager().connect(login.getString("im_token"));
        clients.add(client);
        assertTrue(Flow.await(() -> connected(client)));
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
        View view = find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the list row (an item of a RecyclerView) that shows text. */
    static void tapRow(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    /** From the conversation list, opens the chat whose row shows text. */
    static io.token.talk.im.conversation.ConversationActivity open(MainActivity main, String text) throws InterruptedException {
        assertTrue(Flow.await(() -> find(main.getWindow().getDecorView(), text) != null));
        tapRow(main.getWindow().getDecorView(), text);
        io.token.talk.im.conversation.ConversationActivity chat = (io.token.talk.im.conversation.ConversationActivity) Screens.start(
                Flow.followTo(main, io.token.talk.im.conversation.ConversationActivity.class));
        screens.add(chat);
        return chat;
    }

    /** The first view under view that shows text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
