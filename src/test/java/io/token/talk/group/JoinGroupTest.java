/*
 * Checks joining a group through its share link. bob creates the groups over the API, so the app
 * user starts as an outsider. The link is built from the system config's first share host and
 * passed to the app's scanned-data handler, which brings up the join sheet. One test joins an open
 * group and applies to one that needs approval; the other is refused by a group that requires
 * holding a token amount.
 */
package io.token.talk.group;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.TTUtils;
import io.token.talk.base.module.dialog.JoinGroupDialogFragment;
import io.token.talk.im.R;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A group's share link opens the join sheet: an open group is joined and its chat opens; one with approval takes a request. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupTest {
    @Test
    public void shareLinksJoinOrApply() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            // Creates two groups owned by bob. The second then gets approval_type 1, which the
            // test expects to turn a join into a request.
            String open = s.call(bob, "groups/create", new JSONObject().fluentPut("name", "Open").fluentPut("description", "")).getJSONObject("data").getString("gid");
            String closed = s.call(bob, "groups/create", new JSONObject().fluentPut("name", "Closed").fluentPut("description", "")).getJSONObject("data").getString("gid");
            s.call(bob, "groups/settings/join_approval", new JSONObject().fluentPut("gid", closed).fluentPut("approval_type", 1));
            MainActivity main = GroupFlow.loggedIn();
            // The share host comes from the loaded system config, so sheet() can only run after it
            // has arrived.
            assertTrue(Flow.await(s::configLoaded));

            Screens.tap(sheet(main, open).findViewById(R.id.btnJoin));
            // Joining the open group leads to its chat, whose targetId is the group id.
            assertEquals(open, Flow.followTo(main, ConversationActivity.class).getStringExtra("targetId"));
            // The app user's id appears in the group's top_members, read from bob's side and
            // searched as JSON text.
            assertTrue(GroupFlow.detail(s, bob, open).getJSONArray("top_members").toJSONString().contains(io.token.talk.base.business.sp.SpTokenTalkUtils.getUserId()));

            View apply = sheet(main, closed).findViewById(R.id.btnJoin);
            Screens.tap(apply);
            // The closed group answers with the apply_to_join toast filled with its name, and no
            // chat opens.
            assertTrue(Flow.await(() -> main.getString(R.string.apply_to_join, "Closed").equals(ShadowToast.getTextOfLatestToast())));
            // As owner, bob sees the request as the first entry on page one of his group
            // notifications, and it names the closed group.
            JSONObject request = s.call(bob, "messages/group_notifications?page=1&limit=10", null).getJSONObject("data").getJSONArray("notifications").getJSONObject(0);
            assertEquals(closed, request.getString("gid"));
        }
    }

    @Test
    public void tokenGatedGroupRefusesWithoutTheToken() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            String gid = s.call(bob, "groups/create", new JSONObject().fluentPut("name", "Holders").fluentPut("description", "")).getJSONObject("data").getString("gid");
            // approval_type 2, together with a chain id, contract address, amount and symbol, sets
            // the held-token rule.
            s.call(bob, "groups/settings/join_approval", new JSONObject().fluentPut("gid", gid).fluentPut("approval_type", 2).fluentPut("chain_id", 1)
                    .fluentPut("contract_address", "0xdAC17F958D2ee523a2206206994597C13D831ec7").fluentPut("amount", "100").fluentPut("symbol", "USDT"));
            MainActivity main = GroupFlow.loggedIn();
            assertTrue(Flow.await(s::configLoaded));

            View sheet = sheet(main, gid);
            // tvGroupContent is visible on the sheet before joining is tried.
            assertTrue(sheet.findViewById(R.id.tvGroupContent).isShown());
            Screens.tap(sheet.findViewById(R.id.btnJoin));
            assertTrue(Flow.await(() -> "You need 100 USDT to join".equals(ShadowToast.getTextOfLatestToast())));
            // The refusal leaves the member count at 1, with bob alone in the group.
            assertEquals(1, GroupFlow.detail(s, bob, gid).getIntValue("member_count"));
        }
    }

    /** Opens the group's share link as the main screen does with a link it is handed; returns the join sheet. */
    private static View sheet(MainActivity main, String gid) throws InterruptedException {
        String share = TTUtils.INSTANCE.loadSysConfig().getShare_host().get(0).replace("http", "tokentalk");
        TTUtils.INSTANCE.handleScannedData(share + "/share?type=group&id=" + gid);
        // A one-slot array lets the lambda below store the fragment it finds.
        JoinGroupDialogFragment[] dialog = new JoinGroupDialogFragment[1];
        // The wait ends only when the fragment is found by its class-name tag and its view exists,
        // so requireView() below has a view to return.
        assertTrue(Flow.await(() -> (dialog[0] = (JoinGroupDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(JoinGroupDialogFragment.class.getName())) != null && dialog[0].getView() != null));
        return dialog[0].requireView();
    }
}
