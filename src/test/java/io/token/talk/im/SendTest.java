/*
 * Sends text from a signed-in app to Bob's client and checks what arrives there, in two tests that
 * share the type and last helpers. The first runs plain text, a reply quoting Bob's message and a
 * typed link through one one-to-one chat. Each is checked against Bob's last message in the chat
 * with the app user. The second has Bob create a group with the app user, set a 30-second chat
 * speed, and send a message carrying his id and name in its extra. A long press on his avatar
 * fills in a mention that must reach Bob with his user_code, and a second message inside the 30 s
 * window must be stopped with a muted toast.
 */
package io.token.talk.im;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.databinding.ActivityConversationBinding;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sending text: plain, quoting a message, with a link preview; in a group with an @-mention, under the group's speed rule. */
@RunWith(RobolectricTestRunner.class)
public class SendTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void textQuoteAndLinkReachThePeer() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JIM bob = Chat.client(s, s.login());
            Chat.send(bob, new TextMessage("Hi"));
            ConversationActivity chat = Chat.open(main, "Hi");
            type(chat, "Hello Bob");
            // Both the app's list and Bob's last message must show the text.
            assertTrue(Flow.await(() -> Screens.texts(chat).contains("Hello Bob") && "Hello Bob".equals(last(bob, Chat.me()).getContent().conversationDigest())));

            // Quoting Bob's message: the quote bar shows it, and the reply refers to it.
            chat.referredMessage(chat.getConversationFragment().getMessageAdapter().getItems().stream()
                    .filter(m -> m.getMessage() != null && m.getMessage().getContent() instanceof TextMessage
                            && "Hi".equals(((TextMessage) m.getMessage().getContent()).getContent())).findFirst().get());
            // Setting the quoted item must fill the quote bar with its text.
            assertEquals("Hi", ((ActivityConversationBinding) chat.getBinding()).tvReferredContent.getText().toString());
            type(chat, "Quoted");
            assertTrue(Flow.await(() -> "Quoted".equals(last(bob, Chat.me()).getContent().conversationDigest())));
            // The reply's referred message at Bob's side is the quoted Hi.
            assertEquals("Hi", last(bob, Chat.me()).getReferredMessage().getContent().conversationDigest());
            // Sending closes the quote bar.
            assertTrue(!((ActivityConversationBinding) chat.getBinding()).llReferred.isShown());

            // A typed link is previewed, and the preview is what is sent.
            ((EditText) chat.findViewById(R.id.etInput)).setText("see https://example.org/page");
            // The preview must show before send is tapped, so the sent message is built from it.
            assertTrue(Flow.await(() -> ((ActivityConversationBinding) chat.getBinding()).linkPreviewView.isShown()));
            type(chat, "see https://example.org/page");
            // Bob's last message must have the jg:link content type instead of being plain text.
            assertTrue(Flow.await(() -> "jg:link".equals(last(bob, Chat.me()).getContentType())));
        }
    }

    @Test
    public void groupMentionUnderChatSpeed() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JSONObject bobLogin = s.login();
            JIM bob = Chat.client(s, bobLogin);
            String gid = s.call(bobLogin.getString("token"), "groups/create", new JSONObject().fluentPut("name", "Crew")
                    .fluentPut("invite_user_codes", List.of(SpTokenTalkUtils.getUserId()))).getJSONObject("data").getString("gid");
            // Sets the group's chat speed to 30 seconds; the app's two sends below come seconds
            // apart, well within it.
            s.call(bobLogin.getString("token"), "groups/settings/chat_speed", new JSONObject().fluentPut("gid", gid).fluentPut("seconds", 30));
            Conversation group = new Conversation(Conversation.ConversationType.GROUP, gid);
            TextMessage hi = new TextMessage("Hi all");
            hi.setExtra(new JSONObject().fluentPut("id", bobLogin.getString("user_code")).fluentPut("name", bobLogin.getString("username")).toJSONString());
            Chat.send(bob, group, hi); // with the sender's card, as the app sends it
            assertTrue(Flow.await(() -> Screens.find(main.getWindow().getDecorView(), "Crew") != null));
            ConversationActivity chat = Chat.open(main, "Crew");
            // Crew(2) is the group name with its 2 members, Bob and the app user.
            assertTrue(Flow.await(() -> Screens.texts(chat).containsAll(List.of("Crew(2)", "Hi all")))); // the group's rules are loaded

            // A long press on Bob's avatar puts his mention into the input; the message mentions him.
            Chat.row(chat, "Hi all").findViewById(R.id.avatarLeft).performLongClick();
            String mention = "@" + bobLogin.getString("username");
            assertTrue(Flow.await(() -> ((EditText) chat.findViewById(R.id.etInput)).getText().toString().startsWith(mention)));
            // Keeps the mention already in the input and appends look.
            type(chat, ((EditText) chat.findViewById(R.id.etInput)).getText() + "look");
            assertTrue(Flow.await(() -> last(bob, group).getContent().conversationDigest().endsWith("look")));
            // The first mention target is Bob, identified by his user_code.
            assertEquals(bobLogin.getString("user_code"), last(bob, group).getMentionInfo().getTargetUsers().get(0).getUserId());

            // Within the group's 30 s a second message is held back.
            type(chat, "too soon");
            assertTrue(Flow.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Muted: ")));
            // Bob's last message still ends with look, so the held-back text never reached him.
            assertTrue(last(bob, group).getContent().conversationDigest().endsWith("look"));
        }
    }

    /** Types text into the chat's input and taps send. */
    private static void type(ConversationActivity chat, String text) throws InterruptedException {
        Thread.sleep(600); // the app drops a second tap on the same button within 500 ms
        ((EditText) chat.findViewById(R.id.etInput)).setText(text);
        chat.findViewById(R.id.btnSend).performClick();
    }

    /**
     * Bob's client's last message in a conversation; with Chat.me() as the conversation, it is the
     * chat with the app user.
     */
    private static Message last(JIM client, Conversation conversation) {
        return client.getConversationManager().getConversationInfo(conversation).getLastMessage();
    }
}
