/*
 * Runs the invite poster flow against the test API and IM servers. A second account gets a name
 * and avatar, connects its own IM client and messages the wallet under test, so that a chat with
 * it exists. The poster is then opened from the invite center, its QR drawable is awaited, and the
 * poster is saved; the content resolver's first insert must be a PNG. Finally the poster is shared
 * by tapping that account in the share dialog, and the share is confirmed on the receiving client,
 * whose last message in the conversation must be an image.
 */
package io.token.talk.mine;

import android.provider.MediaStore;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.messages.ImageMessage;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.im.SessionCoreManager;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite poster from the invite center, with the QR of my invite link, saved to the album and shared as an image into a chat. */
@RunWith(RobolectricTestRunner.class)
public class InvitePosterTest {
    @Test
    public void posterIsSavedAndSharedIntoAChat() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            s.call(bob.getString("token"), "users/update", new JSONObject().fluentPut("username", "Bob")
                    .fluentPut("avatar", s.api.url() + "files/bob.png")); // the chat list keeps only sessions with a name and avatar
            MainActivity main = MineFlow.mineTab();
            // The app is connected before the other client sends, so the incoming chat can reach
            // its session list.
            Flow.connect(main);
            // A separate JIM instance plays the other account: it points at the test IM server's
            // websocket URL and logs in with that account's IM token.
            JIM bobClient = new JIM();
            bobClient.setServerUrls(List.of(s.im.wsUrl()));
            bobClient.init(RuntimeEnvironment.getApplication(), "key", new JIM.InitConfig());
            bobClient.getConnectionManager().connect(bob.getString("im_token"));
            Flow.awaitConnected(bobClient);
            // The conversation is addressed by the wallet's user id; the same object later looks
            // the chat up on the sender's side.
            Conversation toMe = new Conversation(Conversation.ConversationType.PRIVATE, SpTokenTalkUtils.getUserId());
            // Both callbacks are empty, because the test checks the outcome through the app's
            // session list instead.
            bobClient.getMessageManager().sendMessage(new TextMessage("Hi"), toMe, null, new IMessageManager.ISendMessageCallback() {
                public void onSuccess(Message m) {}
                public void onError(Message m, int code) {}
            });
            main.findViewById(io.token.talk.main.R.id.tvHome).performClick(); // the chat with Bob is on my Chats tab
            // The wait ends once a session whose conversation id equals the sender's user code
            // exists.
            assertTrue(Flow.await(() -> SessionCoreManager.Companion.getInstance().getSessions().stream()
                    .anyMatch(c -> bob.getString("user_code").equals(c.getConversationId()))));
            // The test returns to the Mine tab, because MineFlow.menu looks for the Mine menu list
            // there.
            main.findViewById(io.token.talk.main.R.id.tvMine).performClick();

            InviteCenterActivity center = (InviteCenterActivity) MineFlow.menu(main, 5);
            // The poster is opened only after the center holds its invite info.
            assertTrue(Flow.await(() -> center.getInviteInfo() != null));
            InvitePosterActivity poster = (InvitePosterActivity) MineFlow.open(center, center.findViewById(R.id.tvSharePoster));
            ImageView qr = poster.findViewById(R.id.ivQrCode);
            assertTrue(Flow.await(() -> qr.getDrawable() != null));

            poster.findViewById(R.id.ivSave).performClick();
            assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
            // Only the first insert is inspected, since the save is the only write to the media
            // store in this test.
            assertEquals("image/png", shadowOf(poster.getContentResolver()).getInsertStatements().get(0).getContentValues()
                    .getAsString(MediaStore.Images.Media.MIME_TYPE));

            poster.findViewById(R.id.ivShare).performClick();
            // MineFlow.dialog forces the share dialog's window visible so that its rows lay out;
            // the row showing the sender's name is then tapped.
            MineFlow.tap(MineFlow.dialog(poster, InvitePosterShareDialog.class).getWindow().getDecorView(), "Bob");
            assertEquals("已发送", ShadowToast.getTextOfLatestToast());
            // The non-null check comes first so that getLastMessage is never called on a missing
            // conversation.
            assertTrue(Flow.await(() -> bobClient.getConversationManager().getConversationInfo(toMe) != null
                    && bobClient.getConversationManager().getConversationInfo(toMe).getLastMessage().getContent() instanceof ImageMessage));
        }
    }
}
