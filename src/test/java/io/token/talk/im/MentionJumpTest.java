/*
 * A group chat opened far below an @-mention of the app's user shows a mention badge, and a tap on
 * it brings the mentioned message into view. Bob creates a group with the user, sends the mention,
 * then 25 more messages, so the list opens at its newest end with the mention above it.
 */
package io.token.talk.im;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.MessageMentionInfo;
import com.raldazo.im.model.MessageOptions;
import com.raldazo.im.model.UserInfo;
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

/** The mention badge of a group chat jumps to the message that @-mentions the user. */
@RunWith(RobolectricTestRunner.class)
public class MentionJumpTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void mentionBadgeJumpsToTheMention() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JSONObject bobLogin = s.login();
            JIM bob = Chat.client(s, bobLogin);
            String gid = s.call(bobLogin.getString("token"), "groups/create", new JSONObject().fluentPut("name", "Crew")
                    .fluentPut("invite_user_codes", List.of(SpTokenTalkUtils.getUserId()))).getJSONObject("data").getString("gid");
            Conversation group = new Conversation(Conversation.ConversationType.GROUP, gid);
            UserInfo me = new UserInfo();
            // The mention targets the app's user by the id stored on the device, the same id Bob
            // invited to the group.
            me.setUserId(SpTokenTalkUtils.getUserId());
            MessageMentionInfo mention = new MessageMentionInfo();
            mention.setType(MessageMentionInfo.MentionType.SOMEONE);
            mention.setTargetUsers(List.of(me));
            MessageOptions options = new MessageOptions();
            options.setMentionInfo(mention);
            // Chat.sent waits until the server has accepted the mention before the later messages
            // go out.
            Chat.sent(bob, group, "Look here", options);
            // The 24 fillers are sent without waiting; g25 goes through Chat.sent, so at least the
            // last message has been accepted before the chat opens.
            for (int i = 1; i <= 24; i++) Chat.send(bob, group, new TextMessage("g" + i));
            Chat.sent(bob, group, "g25", null);
            ConversationActivity chat = Chat.open(main, "Crew");
            View badge = chat.findViewById(R.id.mentionMsgView);
            // Seeing g25 shows the list opened at its newest end, with the mention out of view.
            assertTrue(Flow.await(() -> Screens.texts(chat).contains("g25") && badge.isShown()));

            Thread.sleep(600); // the app drops a tap within 500 ms of the last one
            badge.performClick();
            // "Look here" appears only once the list has moved up to the mentioned message.
            assertTrue(Flow.await(() -> Screens.texts(chat).contains("Look here")));
        }
    }
}
