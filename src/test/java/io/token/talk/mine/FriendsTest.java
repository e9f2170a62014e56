/*
 * Checks the following list of the Mine tab. The wallet under test follows two named accounts
 * through the API, opens the follow list from the Mine tab, filters it by a name prefix, unfollows
 * the match after the confirmation dialog, and then recreates the activity. The list fragment's
 * items() is polled with Flow.await rather than read once. The server's relationship list is
 * queried to prove the unfollow reached it.
 */
package io.token.talk.mine;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

/** The following list of the Mine tab: searched, a user unfollowed after the confirmation, and still the following list once the screen is recreated. */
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
                // Each account is followed with status 1, so the following list should start with
                // exactly these two entries.
                s.call(me, "relationships/follow", new JSONObject().fluentPut("followed_user_code", u.getString("user_code")).fluentPut("status", 1));
            }

            Thread.sleep(600); // the app drops a second tap on the same view id within 500 ms
            main.findViewById(io.token.talk.main.R.id.llFollow).performClick();
            // The screen is built from the started intent by Robolectric and its controller is
            // kept, because recreate() below needs the controller.
            ActivityController<FriendActivity> screen = Robolectric.buildActivity(FriendActivity.class, Flow.followTo(main, FriendActivity.class)).setup();
            FriendActivity friends = screen.get();
            FriendListFragment following = (FriendListFragment) friends.getFragments().get(0);
            // items() is null until the first page arrives, so the wait checks for null before the
            // size.
            assertTrue(Flow.await(() -> following.items() != null && following.items().size() == 2));

            // The prefix "Car" matches only one of the two usernames, so the list should shrink
            // from 2 entries to 1.
            following.getSearchView().getEditText().setText("Car");
            assertTrue(Flow.await(() -> following.items().size() == 1 && Screens.texts(friends).contains("Carol")));

            // The row's Following label opens a confirmation dialog, and its confirm button sends
            // the unfollow.
            MineFlow.tap(following.getView(), "Following");
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
            assertTrue(Flow.await(() -> following.items().isEmpty()));
            // Two follows minus the one just removed leaves one relationship on the server.
            assertEquals(1, s.call(me, "relationships/list?type=1&page=1&limit=20", null).getJSONArray("data").size());

            screen.recreate(); // as on rotation: the restored tab keeps its type and user
            // The recreated screen must show the account still followed, which proves the restored
            // tab loads the following list again.
            assertTrue(Flow.await(() -> Screens.texts(screen.get()).contains("Bob")));
        }
    }
}
