/*
 * Runs the owner's group settings against fresh test servers in three tests: editing rows,
 * changing members, and leaving the group. Rows are found by their title text in the settings
 * list. A screen a row opens for a result is either started by hand with its reply passed back, or
 * answered directly through result(). Server state is read through GroupFlow.detail with another
 * member's token.
 */
package io.token.talk.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.model.Conversation;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.network.entity.setting.ChoiceItem;
import io.token.talk.base.business.im.conversation.UIConversationInfo;
import io.token.talk.im.R;
import io.token.talk.base.module.im.JIMMessageManager;
import io.token.talk.base.module.im.SessionCoreManager;
import io.token.talk.base.module.im.activity.UserListActivity;
import io.token.talk.im.activity.GroupSettingActivity;
import io.token.talk.im.dialog.ExitGroupDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group settings screen of the group's owner: each row changes the group on the server or the conversation here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every row laid out at once
public class GroupSettingsTest {
    @Test
    public void rowsChangeTheGroupAndItsConversation() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = GroupFlow.loggedIn();
            String gid = GroupFlow.group(s, "Hikers", bob.getString("user_code"));
            GroupSettingActivity settings = GroupFlow.settings(main, gid);
            View list = settings.findViewById(R.id.rvList);
            // The name given at creation shows in the list before anything is changed.
            assertTrue(Screens.find(list, "Hikers") != null);

            // Mute all on, new member notifications off.
            row(settings, R.string.mute_all_members).findViewById(R.id.switchCompat).performClick();
            // Both switches are clicked directly. Their effect is checked later, together with the
            // name and the rate, in a single polled condition.
            row(settings, R.string.new_member_join_notification).findViewById(R.id.switchCompat).performClick();
            // A new name typed in the editor, which refuses an empty one; 30 seconds from the rate choices.
            Screens.tap(row(settings, R.string.group_name));
            // The name editor is requested for a result and then started from that request.
            ShadowActivity.IntentForResult named = shadowOf(settings).getNextStartedActivityForResult();
            Activity edit = Screens.start(named.intent);
            EditText field = edit.findViewById(io.token.talk.mine.R.id.etContent);
            // An empty name is tried first. Saving it must leave the editor open and show the
            // please-enter toast.
            field.setText("");
            Screens.tap(edit.findViewById(com.app.common.R.id.rLayoutRight));
            assertFalse(edit.isFinishing());
            assertEquals(edit.getString(io.token.talk.mine.R.string.please_enter_content), ShadowToast.getTextOfLatestToast());
            field.setText("Trail");
            Screens.tap(edit.findViewById(com.app.common.R.id.rLayoutRight));
            // Hands the editor's result to the settings. The server check below expects the name
            // "Trail".
            shadowOf(settings).receiveResult(named.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            // The fourth choice item, at index 3, is sent back as the rate picker's answer. The
            // check below expects it to mean 30: chat_speed 30 on the server and the 30-second
            // label in the row.
            result(settings, R.string.speech_frequency_limit, new Intent().putExtra("item", (ChoiceItem) settings.getChoiceItems().get(3)));
            String token = bob.getString("token");
            // All four server fields and the row text are checked in one condition, so it passes
            // only once every change has landed. The server call's checked exceptions are rethrown
            // unchecked inside the lambda.
            assertTrue(Flow.await(() -> {
                try {
                    JSONObject g = GroupFlow.detail(s, token, gid);
                    return g.getBooleanValue("mute_all") && !g.getBooleanValue("entry_reminder") && "Trail".equals(g.getString("name"))
                            && g.getIntValue("chat_speed") == 30 && Screens.find(row(settings, R.string.speech_frequency_limit), settings.getString(R.string.seconds_30)) != null;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }));

            // Pin the conversation, once a first message has started it.
            Conversation conversation = new Conversation(Conversation.ConversationType.GROUP, gid);
            // A conversation to pin exists only after a first message has been sent.
            JIMMessageManager.Companion.getInstance().sendTextMessage(conversation, "Hello", "");
            Map<String, UIConversationInfo> sessions = SessionCoreManager.Companion.getInstance().getSessionCache();
            assertTrue(Flow.await(() -> sessions.containsKey(gid))); // the Chats tab lists it
            row(settings, R.string.pin_chat).findViewById(R.id.switchCompat).performClick();
            // Pinning is checked on the IM client's own conversation record, not on the server.
            assertTrue(Flow.await(() -> JIM.getInstance().getConversationManager().getConversationInfo(conversation).isTop()));

            // Clear the history, confirmed.
            Screens.tap(row(settings, R.string.clear_chat_history));
            // Clearing needs the dialog's confirm button, and success shows as the clear_success
            // toast.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
            assertTrue(Flow.await(() -> settings.getString(R.string.clear_success).equals(ShadowToast.getTextOfLatestToast())));
        }
    }

    @Test
    public void membersAreInvitedAndRemoved() throws Exception {
        try (Servers s = Servers.start()) {
            // Creates two extra accounts. bob joins at creation, while carol is only followed by
            // the app user, which gives the Add tile someone to invite.
            JSONObject bob = s.login(), carol = s.login();
            MainActivity main = GroupFlow.loggedIn();
            String gid = GroupFlow.group(s, "Hikers", bob.getString("user_code"));
            GroupFlow.call(s, "relationships/follow", new JSONObject().fluentPut("followed_user_code", carol.getString("user_code")).fluentPut("status", 1));
            GroupSettingActivity settings = GroupFlow.settings(main, gid);

            // The "Add" tile invites a followed user, the "Remove" tile removes a member.
            pick(settings, R.string.add, carol.getString("username"));
            // The owner plus bob make 2 members, and inviting carol makes 3. The count is seen
            // both on the server from carol's side and in the settings' group info.
            assertTrue(Flow.await(() -> members(s, carol, gid) == 3 && settings.getGroupInfo().getMember_count() == 3));
            pick(settings, R.string.remove, bob.getString("username"));
            // Removing bob brings the count back to 2. Carol's token still reads the group, which
            // shows she stayed a member.
            assertTrue(Flow.await(() -> members(s, carol, gid) == 2 && settings.getGroupInfo().getMember_count() == 2));

            // "All members" lists them; a row opens that member's page in this group.
            Screens.tap(settings.findViewById(R.id.tvGroupMembers));
            // The members list is started as a plain activity, not for a result.
            Activity members = Screens.start(shadowOf(settings).getNextStartedActivity());
            assertTrue(Flow.await(() -> Screens.row(members.getWindow().getDecorView(), carol.getString("username")) != null));
            Screens.tap(Screens.row(members.getWindow().getDecorView(), carol.getString("username")));
            Intent page = Screens.next(members).getIntent();
            // The member page is opened for this group and this user, passed as its gid and userId
            // extras.
            assertEquals(gid, page.getStringExtra("gid"));
            assertEquals(carol.getString("user_code"), page.getStringExtra("userId"));
        }
    }

    @Test
    public void leaveGroupFromTheFooter() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = GroupFlow.loggedIn();
            String gid = GroupFlow.group(s, "Hikers", bob.getString("user_code"));
            GroupSettingActivity settings = GroupFlow.settings(main, gid);
            // The exit entry is found by its text anywhere in the list rather than as a row.
            Screens.tap(Screens.find(settings.findViewById(R.id.rvList), settings.getString(R.string.exit_group)));
            // The confirmation is a dialog fragment, looked up by using its class name as the tag.
            ExitGroupDialogFragment dialog = (ExitGroupDialogFragment) settings.getSupportFragmentManager().findFragmentByTag(ExitGroupDialogFragment.class.getName());
            Screens.tap(dialog.requireView().findViewById(R.id.tvConfirm));
            assertTrue(Flow.await(settings::isFinishing));
            // The app user has left the group, so it is read with bob's token.
            JSONObject group = GroupFlow.detail(s, bob.getString("token"), gid);
            // One member remains and bob is the owner, so leaving as owner handed the group to the
            // member left in it.
            assertEquals(1, group.getIntValue("member_count"));
            assertEquals(bob.getString("user_code"), group.getString("owner_user_id"));
        }
    }

    /**
     * Returns the member count as the given user sees it. Checked exceptions are rethrown
     * unchecked so the call can run inside the await lambdas.
     */
    private static int members(Servers s, JSONObject user, String gid) {
        try {
            return GroupFlow.detail(s, user.getString("token"), gid).getIntValue("member_count");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a tile of the member grid, picks a user on the list it opens, confirms, and hands the result back. */
    private static void pick(GroupSettingActivity settings, int tile, String name) throws InterruptedException {
        // The Add and Remove tiles are found by their text within the settings list.
        Screens.tap(Screens.row(settings.findViewById(R.id.rvList), settings.getString(tile)));
        ShadowActivity.IntentForResult opened = shadowOf(settings).getNextStartedActivityForResult();
        UserListActivity list = (UserListActivity) Screens.start(opened.intent);
        assertTrue(Flow.await(() -> Screens.row(list.getWindow().getDecorView(), name) != null));
        Screens.tap(Screens.row(list.getWindow().getDecorView(), name));
        // The user is picked first, then the title bar's right button confirms and the list
        // finishes with its result.
        Screens.tap(list.getTitleBar().getBinding().rLayoutRight);
        assertTrue(Flow.await(list::isFinishing));
        shadowOf(settings).receiveResult(opened.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /**
     * Returns the settings row titled with the given string resource.
     */
    private static View row(Activity settings, int title) {
        return Screens.row(settings.findViewById(R.id.rvList), settings.getString(title));
    }

    /** Taps a row that opens a screen for a result, and answers as that screen does. */
    private static void result(GroupSettingActivity settings, int title, Intent answer) {
        // The opened screen is never started. RESULT_OK and the answer go straight back against
        // its request.
        Screens.tap(row(settings, title));
        ShadowActivity.IntentForResult opened = shadowOf(settings).getNextStartedActivityForResult();
        shadowOf(settings).receiveResult(opened.intent, Activity.RESULT_OK, answer);
    }
}
