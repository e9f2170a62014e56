/*
 * Checks the Community page opened from the Mine menu. Bob creates two groups, and the second
 * invites the logged-in user. Tapping the group the user is not in shows the join dialog with the
 * group's name, and the test cancels it. Tapping the other group starts ConversationActivity.
 */
package io.token.talk.mine;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.dialog.JoinGroupDialogFragment;
import io.token.talk.main.MainActivity;

import static org.junit.Assert.assertEquals;

/** Community from the Mine menu: hot groups with their sizes; a group I am in opens its chat, another offers to join. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    @Test
    public void hotGroupsOpenTheirChatOrTheJoinDialog() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            MainActivity main = MineFlow.mineTab();
            s.call(bob, "groups/create", new JSONObject().fluentPut("name", "Rust fans").fluentPut("description", "All about Rust"));
            s.call(bob, "groups/create", new JSONObject().fluentPut("name", "Go fans")
                    .fluentPut("invite_user_codes", Collections.singletonList(SpTokenTalkUtils.getUserId())));

            // Index 4 of the Mine menu must open a CommunityActivity, or the cast fails.
            CommunityActivity community = (CommunityActivity) MineFlow.menu(main, 4);
            MineFlow.tap(community.getWindow().getDecorView(), "Rust fans(1)");
            Dialog join = MineFlow.dialog(community, JoinGroupDialogFragment.class);
            assertEquals("Join Rust fans?", ((TextView) join.findViewById(R.id.tvGroupName)).getText().toString());
            // The join dialog is cancelled, so the next tap is made on the community page itself.
            MineFlow.tap(join.getWindow().getDecorView(), community.getString(R.string.str_cancel));

            MineFlow.tap(community.getWindow().getDecorView(), "Go fans(2)");
            // started() reports the class name of the activity the tap launched.
            assertEquals("io.token.talk.im.conversation.ConversationActivity", MineFlow.started(community));
        }
    }
}
