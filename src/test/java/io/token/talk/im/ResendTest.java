/*
 * Covers the resend of a group message that the server refused. Bob creates a group with the app
 * user and sends to it, then removes the app user. The app's next message therefore fails, and its
 * row shows the warning icon. After Bob invites the app user back, a tap on that warning must send
 * the same text again: Bob's group conversation gets it and the warning disappears.
 */
package io.token.talk.im;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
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
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;

/** A message the server refused shows as failed; tapping its warning sends it again. */
@RunWith(RobolectricTestRunner.class)
public class ResendTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void failedMessageIsResent() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JSONObject bobLogin = s.login();
            JIM bob = Chat.client(s, bobLogin);
            String bobToken = bobLogin.getString("token");
            // One list serves for the group invite, the removal and the later invite.
            List<String> me = List.of(SpTokenTalkUtils.getUserId());
            String gid = s.call(bobToken, "groups/create", new JSONObject().fluentPut("name", "Crew").fluentPut("invite_user_codes", me))
                    .getJSONObject("data").getString("gid");
            Conversation group = new Conversation(Conversation.ConversationType.GROUP, gid);
            // Bob's message gives the group a row titled Crew to open.
            Chat.send(bob, group, new TextMessage("Hi all"));
            ConversationActivity chat = Chat.open(main, "Crew");
            assertTrue(Flow.await(() -> Screens.texts(chat).contains("Hi all")));

            // Removed from the group meanwhile, the app's message is refused.
            s.call(bobToken, "groups/members/remove", new JSONObject().fluentPut("gid", gid).fluentPut("user_codes", me));
            ((EditText) chat.findViewById(R.id.etInput)).setText("Am I in?");
            Thread.sleep(600); // the app drops a tap within 500 ms of the last one
            // Sent after the removal, so the server refuses it.
            chat.findViewById(R.id.btnSend).performClick();
            assertTrue(Flow.await(() -> Screens.find(chat.getWindow().getDecorView(), "Am I in?") != null
                    && Chat.row(chat, "Am I in?").findViewById(R.id.ivWarning).isShown()));

            // Invited back, a tap on the warning sends it again and the group gets it.
            s.call(bobToken, "groups/members/invite", new JSONObject().fluentPut("gid", gid).fluentPut("user_codes", me));
            // Waits out the app's tap window before the warning is tapped.
            Thread.sleep(600);
            Chat.row(chat, "Am I in?").findViewById(R.id.ivWarning).performClick();
            // Bob's group conversation ending with this text proves the resend reached the group.
            assertTrue(Flow.await(() -> "Am I in?".equals(bob.getConversationManager().getConversationInfo(group).getLastMessage()
                    .getContent().conversationDigest())));
            // The warning must go once the resend succeeds; the row is looked up afresh on each
            // check.
            assertTrue(Flow.await(() -> {
                View row = Screens.find(chat.getWindow().getDecorView(), "Am I in?");
                return row != null && !Chat.row(chat, "Am I in?").findViewById(R.id.ivWarning).isShown();
            }));
        }
    }
}
