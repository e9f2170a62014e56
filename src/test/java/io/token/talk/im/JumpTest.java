package io.token.talk.im;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.MessageOptions;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;

/** Jumps in the message list: to the quoted message, and from the unread badge to the first unread under its divider. */
@RunWith(RobolectricTestRunner.class)
public class JumpTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void quoteAndUnreadBadgeJumpBack() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JSONObject bobLogin = s.login();
            JIM bob = Chat.client(s, bobLogin);
            // The user wrote to Bob before: read messages above the first unread one, loaded as the list reaches its top.
            Conversation toBob = new Conversation(Conversation.ConversationType.PRIVATE, bobLogin.getString("user_code"));
            for (int i = 1; i <= 5; i++) Chat.sent(JIM.getInstance(), toBob, "Before " + i, null);
            Thread.sleep(200); // the unread page starts 100 ms before the first unread message
            Message original = Chat.sent(bob, Chat.me(), "Original", null);
            for (int i = 1; i <= 24; i++) Chat.send(bob, new TextMessage("q" + i));
            MessageOptions quote = new MessageOptions();
            quote.setReferredMessageId(original.getMessageId());
            Chat.sent(bob, Chat.me(), "About that", quote);
            ConversationActivity chat = Chat.open(main, "About that");
            assertTrue(Flow.await(() -> Screens.texts(chat).contains("About that") && !Screens.texts(chat).contains("Original")));

            // A tap on the quote shows the quoted message.
            Thread.sleep(600); // the app drops a tap within 500 ms of the last one
            Chat.row(chat, "About that").findViewById(R.id.tvReferredContent).performClick();
            assertTrue(Flow.await(() -> Screens.texts(chat).contains("Original") && !Screens.texts(chat).contains("About that")));

            // The unread badge leads to the first unread message, under the divider.
            View unread = chat.findViewById(R.id.unReadMsgView);
            assertTrue(unread.isShown());
            Thread.sleep(600);
            unread.performClick();
            assertTrue(Flow.await(() -> Screens.find(chat.getWindow().getDecorView(), chat.getString(R.string.history_divider)) != null
                    && Screens.find(chat.getWindow().getDecorView(), "Original") != null));
        }
    }
}
