/*
 * Checks message forwarding end to end with local servers. The app's user is logged in and
 * connected through Msg, and two other users send it messages. The test long-presses Bob's message
 * in its chat, picks forward from the popup, chooses Carol's chat and confirms the dialog. It then
 * polls Carol's own IM client until the last message from the app's user is the same text.
 */
package io.token.talk.message;

import io.token.talk.Screens;
import android.app.Application;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.model.ConversationInfo;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.token.talk.Servers;
import io.token.talk.base.module.R;
import io.token.talk.base.module.im.dialog.ForwardMessagesDialogFragment;
import io.token.talk.base.module.im.message.activity.ForwardConversationActivity;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Long-press a received message, forward it, pick another chat and send: the other user gets it. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {
    @Test
    public void messageIsForwardedToAnotherChat() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            // Both users get a name and an avatar so that their chats are listed; Carol's message
            // gives her a chat row to pick as the target.
            JIM bob = Msg.user(s, "Bob"), carol = Msg.user(s, "Carol");
            Msg.send(bob, "Meet at noon");
            Msg.send(carol, "Hi");

            // The chat list row showing Bob's latest text opens his conversation.
            ConversationActivity chat = Msg.open(main, "Meet at noon");
            assertTrue(Flow.await(() -> Screens.row(chat.getWindow().getDecorView(), "Meet at noon") != null));
            // The long press goes to the row's flMainContent view, and the idle that follows lets
            // the popup menu appear before it is read.
            Screens.row(chat.getWindow().getDecorView(), "Meet at noon").findViewById(R.id.flMainContent).performLongClick();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            // Robolectric keeps the latest popup window the app showed; its content view is the
            // message menu.
            View menu = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            Screens.tap(Screens.row(menu, chat.getString(R.string.forward)));

            // Screens.next picks up the activity that the forward tap started, the chat picker.
            ForwardConversationActivity pick = (ForwardConversationActivity) Screens.next(chat);
            assertTrue(Flow.await(() -> Screens.row(pick.getWindow().getDecorView(), "Carol") != null));
            Screens.tap(Screens.row(pick.getWindow().getDecorView(), "Carol"));
            ShadowLooper.idleMainLooper();
            // The confirm dialog is looked up by its class name used as the fragment tag.
            ForwardMessagesDialogFragment dialog = (ForwardMessagesDialogFragment) pick.getSupportFragmentManager()
                    .findFragmentByTag(ForwardMessagesDialogFragment.class.getName());
            Screens.tap(dialog.requireView().findViewById(R.id.tvSubmit));

            // Carol's client must hold a conversation with the app's user whose last message is a
            // text equal to the forwarded one.
            assertTrue(Flow.await(() -> {
                ConversationInfo info = carol.getConversationManager().getConversationInfo(Msg.me());
                return info != null && info.getLastMessage().getContent() instanceof TextMessage
                        && "Meet at noon".equals(((TextMessage) info.getLastMessage().getContent()).getContent());
            }));
        }
    }
}
