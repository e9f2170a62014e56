/*
 * Drives the admin screen end to end against fresh test servers. The app user owns a new group
 * with bob in it, opens the admin list from the group settings, makes bob an admin through the
 * member screen and then removes him. Each step is checked both on screen and on the server, where
 * bob's role in the group reads 1 while he is admin and 0 once he is a plain member again.
 */
package io.token.talk.group;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.im.R;
import io.token.talk.im.activity.GroupSetAdminActivity;
import io.token.talk.im.activity.GroupSettingActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner lists the group's admins, makes a member admin from the member list, and removes him again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every settings row laid out at once
public class GroupAdminsTest {
    @Test
    public void ownerAddsAndRemovesAnAdmin() throws Exception {
        try (Servers s = Servers.start()) {
            // bob is a second account from s.login(). His user_code puts him in the new group, and
            // his token reads the group back the way he sees it.
            JSONObject bob = s.login();
            String name = bob.getString("username");
            MainActivity main = GroupFlow.loggedIn();
            String gid = GroupFlow.group(s, "Hikers", bob.getString("user_code"));
            GroupSettingActivity settings = GroupFlow.settings(main, gid);
            Screens.tap(Screens.row(settings.findViewById(R.id.rvList), settings.getString(R.string.admin_settings)));
            // The settings row only requests the admin screen, and Robolectric does not start it.
            // The recorded intent is therefore built into an activity here and run through setup()
            // to resumed. The controller is kept so the lifecycle can be driven again later.
            ActivityController<GroupSetAdminActivity> controller = Robolectric.buildActivity(GroupSetAdminActivity.class,
                    shadowOf(settings.getApplication()).getNextStartedActivity()).setup();
            GroupSetAdminActivity admins = controller.get();
            View add = admins.findViewById(R.id.llAddAdmin);
            // A fresh group has no admins, so the admin list starts empty while the add button is
            // visible.
            assertTrue(Flow.await(() -> add.getVisibility() == View.VISIBLE && admins.getAdapter().getItems().isEmpty()));

            // "Add admin" opens the members with their add/remove buttons: Bob is made admin.
            Screens.tap(add);
            // The member screen is requested for a result, and it is started by hand from that
            // request.
            ShadowActivity.IntentForResult opened = shadowOf(admins).getNextStartedActivityForResult();
            View members = Screens.start(opened.intent).getWindow().getDecorView();
            assertTrue(Flow.await(() -> Screens.row(members, name) != null));
            Screens.tap(Screens.row(members, name).findViewById(R.id.tvAdminDo));
            // The server is polled until bob's role reads 1.
            assertTrue(Flow.await(() -> role(s, bob, gid) == 1));

            // Back on the admin list, Bob is listed; "Remove" makes him a member again.
            controller.pause().resume();
            assertTrue(Flow.await(() -> Screens.row(admins.findViewById(R.id.rvList), name) != null));
            Screens.tap(Screens.row(admins.findViewById(R.id.rvList), name).findViewById(R.id.tvRemove));
            // Both conditions must hold at once: the role is back to 0 on the server, and the
            // admin list on screen is empty again.
            assertTrue(Flow.await(() -> role(s, bob, gid) == 0 && admins.getAdapter().getItems().isEmpty()));
        }
    }

    /**
     * Reads the user's role through that user's own token. Checked exceptions are rethrown
     * unchecked so the call can sit inside the await lambdas.
     */
    private static int role(Servers s, JSONObject user, String gid) {
        try {
            return GroupFlow.detail(s, user.getString("token"), gid).getIntValue("role");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
