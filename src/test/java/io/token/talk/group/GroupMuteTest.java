/*
 * Covers two flows on the settings of a group that already holds a first message, each run against
 * fresh test servers. The first flips two switches, closes the settings and reopens them, then
 * expects both switches still on, so their state has to be loaded again. The second walks from the
 * Chats tab through the group chat and its member list to bob's page. It mutes him with the choice
 * labelled one hour and checks both the page's text and bob's mute time on the server.
 */
package io.token.talk.group;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.network.entity.setting.ChoiceItem;
import io.token.talk.base.module.im.JIMMessageManager;
import io.token.talk.im.R;
import io.token.talk.im.activity.GroupSettingActivity;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.account.UserCenterActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Muting in a group: the conversation's own mute and pin switches, and a member muted from their page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every settings row laid out at once
public class GroupMuteTest {
    @Test
    public void conversationMuteAndPinAreShownAgain() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = GroupFlow.loggedIn();
            String gid = started(s, bob);
            GroupSettingActivity settings = GroupFlow.settings(main, gid);
            // Both switches are clicked directly rather than through Screens.tap. The second
            // settings screen then has to load their state back.
            toggle(settings, R.string.screenshot_notification).performClick();
            toggle(settings, R.string.pin_chat).performClick();
            Flow.close(settings);

            // Opens a new settings screen. The await lets its rows fill in before the switches are
            // read.
            GroupSettingActivity again = GroupFlow.settings(main, gid);
            assertTrue(Flow.await(() -> toggle(again, R.string.screenshot_notification).isChecked() && toggle(again, R.string.pin_chat).isChecked()));
        }
    }

    @Test
    public void ownerMutesMemberFromTheirPage() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = GroupFlow.loggedIn();
            String gid = started(s, bob);
            // Chats tab row, the chat's title button, "all members", Bob.
            assertTrue(Flow.await(() -> Screens.row(main.fragments.get(0).requireView(), "Hikers") != null));
            Screens.tap(Screens.row(main.fragments.get(0).requireView(), "Hikers"));
            ConversationActivity chat = (ConversationActivity) Screens.next(main);
            // The chat title bar's right button opens the group settings.
            Screens.tap(chat.getTitleBar().getBinding().rLayoutRight);
            GroupSettingActivity settings = (GroupSettingActivity) Screens.next(chat);
            assertTrue(Flow.await(() -> settings.findViewById(R.id.tvGroupMembers) != null));
            Screens.tap(settings.findViewById(R.id.tvGroupMembers));
            Activity members = Screens.next(settings);
            assertTrue(Flow.await(() -> Screens.row(members.getWindow().getDecorView(), bob.getString("username")) != null));
            Screens.tap(Screens.row(members.getWindow().getDecorView(), bob.getString("username")));
            UserCenterActivity page = (UserCenterActivity) Screens.next(members);

            TextView mute = page.findViewById(io.token.talk.mine.R.id.tvMute);
            // Before muting, the button text must match the mute label exactly.
            assertTrue(Flow.await(() -> mute.isShown() && page.getString(io.token.talk.mine.R.string.mute).contentEquals(mute.getText())));
            Screens.tap(mute);
            // The duration picker is requested for a result but never started. Its reply is
            // supplied below with RESULT_OK.
            ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
            // The ChoiceItem carries 3600 together with the label "1 hour". It is sent back in the
            // "item" extra, the same way GroupSettingsTest answers its rate picker.
            shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("item", new ChoiceItem(3600, "1 hour", "1 hour")));
            // The forbidden string is formatted with an empty argument and matched only as a
            // prefix. This keeps the check from depending on what the page puts in place of that
            // argument.
            assertTrue(Flow.await(() -> mute.getText().toString().startsWith(page.getString(io.token.talk.mine.R.string.forbidden, ""))));
            // The app user asks about bob by his user_code within this group. A mute_time above
            // zero shows the mute reached the server.
            assertTrue(GroupFlow.call(s, "users/info?user_code=" + bob.getString("user_code") + "&gid=" + gid, null)
                    .getJSONObject("data").getLongValue("mute_time") > 0);
        }
    }

    /** A group of the app's user with Bob, started by a first message so the IM client lists it. */
    private static String started(Servers s, JSONObject bob) throws Exception {
        String gid = GroupFlow.group(s, "Hikers", bob.getString("user_code"));
        Conversation conversation = new Conversation(Conversation.ConversationType.GROUP, gid);
        JIMMessageManager.Companion.getInstance().sendTextMessage(conversation, "Hello", "");
        // The id is returned only once the IM client has a conversation record for the group. This
        // keeps later steps that look for the conversation from racing the message send.
        assertTrue(Flow.await(() -> JIM.getInstance().getConversationManager().getConversationInfo(conversation) != null));
        return gid;
    }

    /**
     * Finds the switch inside the settings row whose text is the given string resource. The row
     * has to be laid out for it to be found.
     */
    private static CompoundButton toggle(Activity settings, int title) {
        return Screens.row(settings.findViewById(R.id.rvList), settings.getString(title)).findViewById(R.id.switchCompat);
    }
}
