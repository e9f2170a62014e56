/*
 * Builds a group from the Chats tab's "+" menu. A second user, bob, is made through the API alone,
 * and a follow of bob with status 1 is posted through GroupFlow.call before the menu opens. The
 * test then picks bob in the member sheet, submits, and follows to the conversation screen.
 * Finally it reads the new group from the server with bob's token to check its owner and member
 * count.
 */
package io.token.talk.group;

import io.token.talk.Screens;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.main.R;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A group made from the Chats tab's "+" menu with a followed user, landing in its chat. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {
    @Test
    public void plusMenuCreatesGroupWithPickedUserAndOpensItsChat() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = GroupFlow.loggedIn();
            GroupFlow.call(s, "relationships/follow", new JSONObject().fluentPut("followed_user_code", bob.getString("user_code")).fluentPut("status", 1));

            // The first fragment is the Chats tab; its right header control opens the "+" popup.
            main.fragments.get(0).requireView().findViewById(R.id.rLayoutRight).performClick();
            ShadowLooper.idleMainLooper();
            // The popup is taken from the application's latest popup window, not from the
            // activity.
            RecyclerView menu = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvList);
            // The menu's second row, index 1, is the one that creates a group.
            menu.getChildAt(1).performClick();
            assertTrue(Flow.await(() -> ShadowDialog.getLatestDialog() != null
                    && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bob.getString("username")) != null));
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            View submit = sheet.findViewById(R.id.btnSubmit);
            // Submit stays disabled until at least one member is picked.
            assertTrue(!submit.isEnabled());
            Screens.tap(Screens.row(sheet, bob.getString("username")));
            assertTrue(submit.isEnabled());
            Screens.tap(submit);

            Intent chat = Flow.followTo(main, ConversationActivity.class);
            // The conversation's targetId extra is the new group's id.
            String gid = chat.getStringExtra("targetId");
            JSONObject group = GroupFlow.detail(s, bob.getString("token"), gid);
            assertEquals(SpTokenTalkUtils.getUserId(), group.getString("owner_user_id"));
            // Two members: the app's user as owner and bob.
            assertEquals(2, group.getIntValue("member_count"));
        }
    }
}
