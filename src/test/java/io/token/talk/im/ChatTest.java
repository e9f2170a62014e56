package io.token.talk.im;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.module.im.JIMManager;
import io.token.talk.base.module.im.JIMMessageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The app's user chats with a user of a second client through the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Test
    public void twoUsersExchangeTextAndImageAndSeeRecall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (Servers s = Servers.start()) {
            // The app's user logs in and connects as the program does after login.
            JSONObject alice = s.login(), bobLogin = s.login();
            SpUtils.Companion.getInstance().putValue(alice.getString("token"), "user_token");
            SpUtils.Companion.getInstance().putValue(alice.getString("im_token"), "chat_im_token");
            SpUtils.Companion.getInstance().putValue(alice.getString("user_code"), "user_id");
            JIMManager.Companion.connect2(SpTokenTalkUtils.getChatImToken());
            JIM bob = new JIM();
            bob.setServerUrls(List.of(s.im.wsUrl()));
            bob.init(app, "key", new JIM.InitConfig());
            bob.getConnectionManager().connect(bobLogin.getString("im_token"));
            waitFor(() -> JIM.getInstance().getConnectionManager().getConnectionStatus() == JIMConst.ConnectionStatus.CONNECTED
                    && bob.getConnectionManager().getConnectionStatus() == JIMConst.ConnectionStatus.CONNECTED);
            // The session tab as the main screen shows it (its other tabs are not built yet).
            Screens.restoreRouter();
            AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            Fragment sessions = (Fragment) ARouter.getInstance().build("/talk/SessionFragment").navigation();
            sessions.setMenuVisibility(true);
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sessions).commitNow();

            // Bob sends a text and an image: the app's list shows him with 2 unread.
            Conversation toAlice = new Conversation(Conversation.ConversationType.PRIVATE, alice.getString("user_code"));
            bob.getMessageManager().sendMessage(new TextMessage("Hello from Bob"), toAlice, null, new IMessageManager.ISendMessageCallback() {
                public void onSuccess(Message m) {}
                public void onError(Message m, int code) { fail("send " + code); }
            });
            File picture = File.createTempFile("picture", ".jpg");
            Files.write(picture.toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));
            ImageMessage image = new ImageMessage();
            image.setLocalPath(picture.getPath());
            Message bobImage = bob.getMessageManager().sendMediaMessage(image, toAlice, new IMessageManager.ISendMediaMessageCallback() {
                public void onProgress(int progress, Message m) {}
                public void onSuccess(Message m) {}
                public void onError(Message m, int code) { fail("send image " + code); }
                public void onCancel(Message m) {}
            });
            waitFor(() -> Screens.texts(main).containsAll(List.of(bobLogin.getString("username"), "[Image]")));
            assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("2"));

            // Bob recalls his image: the app's list shows the recall, and 1 unread is left.
            bob.getMessageManager().recallMessage(bobImage.getMessageId(), Map.of(), new IMessageManager.IRecallMessageCallback() {
                public void onSuccess(Message m) {}
                public void onError(int code) { fail("recall " + code); }
            });
            waitFor(() -> Screens.texts(main).contains("[Recalled]"));
            assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("1"));

            // The app's user answers with a text and an image through the app's sender: Bob's list shows 2 unread.
            Conversation toBob = new Conversation(Conversation.ConversationType.PRIVATE, bobLogin.getString("user_code"));
            JIMMessageManager.Companion.getInstance().sendTextMessage(toBob, "Hi Bob", "");
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setMimeType("image/jpeg");
            JIMMessageManager.Companion.getInstance().prepareAndSendMedia(app, toBob, media);
            waitFor(() -> bob.getConversationManager().getConversationInfo(toAlice).getLastMessage().getContent() instanceof ImageMessage
                    && bob.getConversationManager().getConversationInfo(toAlice).getUnreadCount() == 2);
            ConversationInfo bobSide = bob.getConversationManager().getConversationInfoList(200, 0, JIMConst.PullDirection.OLDER).get(0);
            assertEquals(toAlice, bobSide.getConversation());
            assertEquals(2, bobSide.getUnreadCount());
            assertTrue(((ImageMessage) bobSide.getLastMessage().getContent()).getUrl().startsWith("http://127.0.0.1:"));
            assertEquals(1, bob.getMessageManager().searchMessageInConversation(toAlice, "Hi Bob", 10, 0, JIMConst.PullDirection.OLDER).size());
            bob.getConnectionManager().disconnect(false);
            JIM.getInstance().getConnectionManager().disconnect(false);
        }
    }

    /** Lets the main looper and the background threads run until the condition holds (up to 10 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
