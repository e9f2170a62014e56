/*
 * Checks join-request handling in the notice session. The logged-in user creates a group and sets
 * its join approval, two new logins apply, and the owner approves Bob and refuses Carol from
 * NoticeActivity. The outcome is checked on screen through the agreed and rejected labels, and on
 * the server through each applicant's is_member flag.
 */
package io.token.talk.message;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.databinding.BasePullListBinding;
import io.token.talk.im.R;
import io.token.talk.im.SessionFragment;
import io.token.talk.im.activity.NoticeActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notice session: the group owner approves one join request and refuses another. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Test
    public void ownerApprovesAndRefusesJoinRequests() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            // The new group's id is read from data.gid in the create response and used by every
            // later call.
            String gid = Msg.call(s, "groups/create", new JSONObject().fluentPut("name", "Hikers")).getJSONObject("data").getString("gid");
            // approval_type 1 is set before any apply call, so both applications below are made
            // under that setting.
            Msg.call(s, "groups/settings/join_approval", new JSONObject().fluentPut("gid", gid).fluentPut("approval_type", 1));
            // Each login returns a JSON object holding at least a token and a username, and both
            // are used below.
            JSONObject bob = s.login(), carol = s.login();
            for (JSONObject u : new JSONObject[] {bob, carol}) {
                s.call(u.getString("token"), "groups/apply", new JSONObject().fluentPut("gid", gid).fluentPut("message", "Hi"));
            }

            // The Chats list is the listRv of the first main fragment's pull-list binding, and the
            // notice session appears there as a row titled by R.string.notice.
            View list = ((BasePullListBinding) ((SessionFragment) main.fragments.get(0)).getBinding()).listRv;
            String title = main.getString(R.string.notice);
            assertTrue(Flow.await(() -> Screens.row(list, title) != null));
            Screens.tap(Screens.row(list, title));
            // The intent that followed the tap is started by hand to obtain the NoticeActivity
            // instance.
            Activity notices = Screens.start(Flow.followTo(main, NoticeActivity.class));
            View root = notices.getWindow().getDecorView();
            assertTrue(Flow.await(() -> Screens.row(root, bob.getString("username")) != null && Screens.row(root, carol.getString("username")) != null));

            // Agree is tapped on Bob's row and reject on Carol's. Each icon is looked up inside
            // the row that carries the applicant's username.
            Screens.tap(Screens.row(root, bob.getString("username")).findViewById(R.id.ivNoticeAgree));
            Screens.tap(Screens.row(root, carol.getString("username")).findViewById(R.id.ivNoticeRejected));
            assertTrue(Flow.await(() -> Screens.find(root, notices.getString(R.string.agreed)) != null
                    && Screens.find(root, notices.getString(R.string.rejected)) != null));
            // Membership is read back with each applicant's own token: true for Bob, false for
            // Carol.
            assertTrue(s.call(bob.getString("token"), "groups/detail?id=" + gid, null).getJSONObject("data").getBooleanValue("is_member"));
            assertFalse(s.call(carol.getString("token"), "groups/detail?id=" + gid, null).getJSONObject("data").getBooleanValue("is_member"));
        }
    }
}
