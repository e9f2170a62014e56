/*
 * Two tests walk the app's user into chats against servers started for each test. In the first,
 * Bob and Carol each send one message from their own IM clients; once both rows are on the
 * conversation list, Bob's chat opens from its row and its title counts the unread messages, then
 * Bob's avatar leads to his profile, whose chat button opens a second chat screen for him. In the
 * second, Bob creates a group through the API with the user in it and posts there, and the group's
 * chat opens from the row named after it. After each test, Chat.disconnect drops the clients and
 * closes each screen held in Chat.screens.
 */
package io.token.talk.im;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.app.common.widget.TitleBar;
import com.raldazo.im.JIM;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.account.UserCenterActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Opening chats: a 1:1 chat from the conversation list (its title counts the unread messages) and from the user's profile; a group chat from the list. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void oneToOneFromListAndFromProfile() throws Exception {
        // Try-with-resources closes the servers when the block exits, including when an assertion
        // fails.
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JSONObject bob = s.login();
            // Chat.send returns without waiting for the server; the wait further down is what
            // makes sure both messages have reached the list.
            Chat.send(Chat.client(s, bob), new TextMessage("Hello from Bob"));
            JSONObject carol = s.login();
            Chat.send(Chat.client(s, carol), new TextMessage("Hello from Carol"));
            String name = bob.getString("username");
            // Waiting for Carol's row as well means both messages are in before the chat opens, so
            // the title's count can reach 2.
            assertTrue(Flow.await(() -> Screens.find(main.getWindow().getDecorView(), name) != null
                    && Screens.find(main.getWindow().getDecorView(), carol.getString("username")) != null));
            // Chat.open waits for Bob's row, taps it, starts the ConversationActivity the tap
            // asked for and records it in Chat.screens.
            Activity chat = Chat.open(main, name);
            boolean shown = Flow.await(() -> Screens.texts(chat).containsAll(List.of(name, "Hello from Bob")));
            // On failure the message shows the intent's extras next to the texts on screen.
            assertTrue(chat.getIntent().getExtras() + " shows " + Screens.texts(chat), shown);
            TitleBar title = ((ConversationActivity) chat).getTitleBar();
            // Both the layout being shown and the count text are checked inside one wait, since
            // either can lag behind the opening of the screen.
            assertTrue(Flow.await(() -> title.binding.leftOtherLayout.isShown() && "2".contentEquals(title.binding.tvMsgCount.getText()))); // Bob's and Carol's

            // Bob's avatar opens his profile, whose chat button opens the same chat.
            Chat.row(chat, "Hello from Bob").findViewById(R.id.avatarLeft).performClick();
            // The profile is added to Chat.screens by hand because only Chat.open and
            // Chat.loggedIn record screens themselves, and Chat.disconnect closes only what is
            // recorded.
            Activity profile = Screens.start(Flow.followTo(chat, UserCenterActivity.class));
            Chat.screens.add(profile);
            assertTrue(Flow.await(() -> profile.findViewById(R.id.ivChat).isShown()));
            profile.findViewById(R.id.ivChat).performClick();
            Intent again = Flow.followTo(profile, ConversationActivity.class);
            // The chat button must target Bob by his user code, the same id his messages come
            // from.
            assertEquals(bob.getString("user_code"), again.getStringExtra("targetId"));
            Activity second = Screens.start(again);
            Chat.screens.add(second);
            assertTrue(Flow.await(() -> Screens.texts(second).contains("Hello from Bob")));
        }
    }

    @Test
    public void groupFromList() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JSONObject bob = s.login();
            JIM bobClient = Chat.client(s, bob);
            // Bob creates the group "Crew" through the API with his own token, inviting the app's
            // user by the id stored on the device; the reply's data.gid names the group
            // conversation.
            String gid = s.call(bob.getString("token"), "groups/create", new JSONObject().fluentPut("name", "Crew")
                    .fluentPut("invite_user_codes", List.of(SpTokenTalkUtils.getUserId()))).getJSONObject("data").getString("gid");
            Chat.send(bobClient, new Conversation(Conversation.ConversationType.GROUP, gid), new TextMessage("Hi all"));
            Activity chat = Chat.open(main, "Crew");
            // The title reads the group's name followed by "(2)"; the group holds Bob and the one
            // user he invited.
            assertTrue(Flow.await(() -> Screens.texts(chat).containsAll(List.of("Crew(2)", "Hi all"))));
        }
    }
}
