package io.token.talk.im;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message list: unread badge, paging back, live receive at the bottom, the new-message counter and paging down to it. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void pagesBackReceivesLiveAndCountsNewMessages() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JSONObject bob = s.login();
            JIM bobClient = Chat.client(s, bob);
            for (int i = 1; i <= 25; i++) Chat.send(bobClient, new TextMessage("m" + i));
            assertTrue(Flow.await(() -> Screens.find(main.getWindow().getDecorView(), "m25") != null));
            ConversationActivity chat = Chat.open(main, "m25");
            View unread = chat.findViewById(R.id.unReadMsgView);
            assertTrue(Flow.await(() -> Screens.texts(chat).contains("m25") && unread.isShown()));
            assertEquals("25", ((android.widget.TextView) unread).getText().toString());

            // Scrolling to the top loads the older page.
            RecyclerView list = chat.findViewById(R.id.rvList);
            View toBottom = chat.findViewById(R.id.backToBottomView);
            assertTrue(Flow.await(() -> {
                list.scrollToPosition(0);
                return Screens.texts(chat).contains("m1") && toBottom.isShown();
            }));

            // At the bottom a new message shows at once.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(Flow.await(() -> !toBottom.isShown()));
            Chat.send(bobClient, new TextMessage("live"));
            assertTrue(Flow.await(() -> Screens.texts(chat).contains("live")));

            // Reading back, a new message raises the counter; tapping it goes down to the message.
            list.scrollToPosition(0);
            assertTrue(Flow.await(toBottom::isShown));
            Chat.send(bobClient, new TextMessage("later"));
            View counter = chat.findViewById(R.id.tvNewMessageCount);
            assertTrue(Flow.await(() -> counter.isShown() && "1".contentEquals(((android.widget.TextView) counter).getText())));
            counter.performClick();
            assertTrue(Flow.await(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the page below loads as the list reaches its end
                return Screens.texts(chat).contains("later");
            }));
        }
    }
}
