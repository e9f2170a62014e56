package io.token.talk.mine;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.friend.FriendActivity;
import io.token.talk.mine.friend.FriendListFragment;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The following list of the Mine tab: searched, and a user unfollowed after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Test
    public void followingListSearchesAndUnfollows() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login(), carol = s.login();
            s.call(bob.getString("token"), "users/update", new JSONObject().fluentPut("username", "Bob"));
            s.call(carol.getString("token"), "users/update", new JSONObject().fluentPut("username", "Carol"));
            MainActivity main = MineFlow.mineTab();
            String me = AppCacheManager.getInstance().getToken();
            for (JSONObject u : new JSONObject[] {bob, carol}) {
                s.call(me, "relationships/follow", new JSONObject().fluentPut("followed_user_code", u.getString("user_code")).fluentPut("status", 1));
            }

            FriendActivity friends = (FriendActivity) MineFlow.open(main, main.findViewById(io.token.talk.main.R.id.llFollow));
            FriendListFragment following = (FriendListFragment) friends.getFragments().get(0);
            assertTrue(Flow.await(() -> following.items() != null && following.items().size() == 2));

            following.getSearchView().getEditText().setText("Car");
            assertTrue(Flow.await(() -> following.items().size() == 1 && Screens.texts(friends).contains("Carol")));

            MineFlow.tap(following.getView(), "Following");
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
            assertTrue(Flow.await(() -> following.items().isEmpty()));
            assertEquals(1, s.call(me, "relationships/list?type=1&page=1&limit=20", null).getJSONArray("data").size());
        }
    }
}
