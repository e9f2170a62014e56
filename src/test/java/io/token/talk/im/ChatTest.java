package io.token.talk.im;

import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.raldazo.im.JIM;
import com.raldazo.im.JIMConst;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.ConversationInfo;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.messages.ImageMessage;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.im.JIMMessageManager;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.app.databinding.ActivityMainBinding;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** From the launcher, the Chats tab of the main screen: a second user's messages and recall arrive, the user answers, and reading the chat clears its unread count. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void twoUsersExchangeTextAndImageSeeRecallAndReadingClearsUnread() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JSONObject bobLogin = s.login();
            JIM bob = Chat.client(s, bobLogin);
            String name = bobLogin.getString("username");

            // Bob sends a text and an image: the Chats tab shows him with 2 unread.
            Chat.send(bob, new TextMessage("Hello from Bob"));
            File picture = File.createTempFile("picture", ".jpg");
            Files.write(picture.toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));
            ImageMessage image = new ImageMessage();
            image.setLocalPath(picture.getPath());
            Message bobImage = bob.getMessageManager().sendMediaMessage(image, Chat.me(), new IMessageManager.ISendMediaMessageCallback() {
                public void onProgress(int progress, Message m) {}
                public void onSuccess(Message m) {}
                public void onError(Message m, int code) { fail("send image " + code); }
                public void onCancel(Message m) {}
            });
            assertTrue(Flow.await(() -> Screens.texts(main).containsAll(List.of(name, "[Image]"))));
            assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("2"));

            // Bob recalls his image: the list shows the recall, and 1 unread is left.
            bob.getMessageManager().recallMessage(bobImage.getMessageId(), Map.of(), new IMessageManager.IRecallMessageCallback() {
                public void onSuccess(Message m) {}
                public void onError(int code) { fail("recall " + code); }
            });
            assertTrue(Flow.await(() -> Screens.texts(main).contains("[Recalled]")));
            assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("1"));

            // The user opens the chat and answers with a text and an image through the app's sender: Bob's list shows 2 unread.
            ConversationActivity chat = Chat.open(main, name);
            Conversation toBob = new Conversation(Conversation.ConversationType.PRIVATE, bobLogin.getString("user_code"));
            JIMMessageManager.Companion.getInstance().sendTextMessage(toBob, "Hi Bob", "");
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setMimeType("image/jpeg");
            JIMMessageManager.Companion.getInstance().prepareAndSendMedia(chat, toBob, media);
            assertTrue(Flow.await(() -> Chat.last(bob).getContent() instanceof ImageMessage
                    && bob.getConversationManager().getConversationInfo(Chat.me()).getUnreadCount() == 2));
            ConversationInfo bobSide = bob.getConversationManager().getConversationInfoList(200, 0, JIMConst.PullDirection.OLDER).get(0);
            assertEquals(Chat.me(), bobSide.getConversation());
            assertTrue(((ImageMessage) bobSide.getLastMessage().getContent()).getUrl().startsWith("http://127.0.0.1:"));
            assertEquals(1, bob.getMessageManager().searchMessageInConversation(Chat.me(), "Hi Bob", 10, 0, JIMConst.PullDirection.OLDER).size());

            // Bob writes while the chat is open; after Back the row and the tab badge count nothing unread.
            Chat.send(bob, new TextMessage("Still there?"));
            assertTrue(Flow.await(() -> Screens.texts(main).contains("Still there?")));
            chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            TextView badge = ((ActivityMainBinding) main.getBinding()).tvMsgCount;
            assertTrue(Flow.await(() -> {
                android.view.View row = Chat.row(main, name); // none while the list is laid out again
                return !badge.isShown() && row != null && "".contentEquals(((TextView) row.findViewById(io.token.talk.main.R.id.tvMsgCount)).getText());
            }));
        }
    }
}
