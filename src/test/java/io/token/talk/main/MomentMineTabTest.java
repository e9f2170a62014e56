/*
 * Drives the logged-in main screen under Robolectric against local test servers started for each
 * test. Each test first seeds posts or follows through the server API as other users and builds a
 * logged-in MainActivity with loggedIn. It then taps tabs and rows and polls with Flow.await until
 * the views or the server show the result. The Moments tests reach the feeds through
 * MainActivity.fragments index 1 and that page's children: index 0 is explore, index 1 is
 * following. The Mine test taps every menu row in turn and records which activity each tap
 * started.
 */
package io.token.talk.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.moment.MomentFragment;
import io.token.talk.moment.MomentListFragment;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Moments tab's feeds (refresh, like from a row, load more, following, double tap to top) and the Mine tab's profile card and menu, logged in. */
@RunWith(RobolectricTestRunner.class)
public class MomentMineTabTest {
    /**
     * Clears Flow's state before launching, so each test starts from the guide screen. A wallet is
     * created with a fixed six-digit code, and the started intents are followed until MainActivity
     * is up.
     */
    private static MainActivity loggedIn() throws Exception {
        Flow.clean();
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        return (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(guide, "246801"), MainActivity.class));
    }

    @Test
    public void exploreFeedRefreshesAndLikesReachTheServer() throws Exception {
        // The servers close when the block ends, so every server call and every UI wait stays
        // inside it.
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            s.call(bob, "posts/create", new JSONObject().fluentPut("content", "Hello from Bob"));
            // Bob's post is created before the app logs in, so it is already on the server when
            // the Moments tab first loads.
            MainActivity main = loggedIn();
            main.findViewById(R.id.tvMoment).performClick();
            // Index 1 of the main fragments is the Moments page, and index 0 of its children is
            // the explore feed; the casts fail if that order changes.
            MomentListFragment explore = (MomentListFragment) ((MomentFragment) main.fragments.get(1)).getFragments().get(0);
            assertTrue(Flow.await(() -> Screens.texts(main).contains("Hello from Bob")));

            // This second post exists only on the server until the feed refreshes, which is what
            // the pull below checks.
            s.call(bob, "posts/create", new JSONObject().fluentPut("content", "Bob again"));
            SwipeRefreshLayout pull = explore.getBinding().refreshLayout;
            // The refresh listener is read from the SwipeRefreshLayout's private field and called
            // directly, in place of a pull gesture.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
            // Waits for both posts and for the spinner to stop, so the list is settled before its
            // order is read.
            assertTrue(Flow.await(() -> explore.items().size() == 2 && !pull.isRefreshing()));
            // Newest first: the post made last sits at position 0, so "Hello from Bob" is now at
            // position 1.
            assertEquals("Bob again", explore.items().get(0).getContent());

            String id = explore.items().get(1).getId();
            RecyclerView list = explore.getBinding().listRv;
            // The view holder exists only once row 1 is laid out; the like view's id comes from
            // the moment module's R.
            TextView like = list.findViewHolderForAdapterPosition(1).itemView.findViewById(io.token.talk.moment.R.id.tvLikeCount);
            like.performClick();
            // Waits until the like view is enabled and shows 1. The detail call after it confirms
            // that the server counted the like, not just the view.
            assertTrue(Flow.await(() -> like.isEnabled() && "1".equals(like.getText().toString())));
            assertEquals(1, s.call(bob, "posts/detail?id=" + id, null).getJSONObject("data").getIntValue("like_count"));
        }
    }

    @Test
    public void feedsLoadMoreFollowingListsFollowedAndDoubleTapScrollsToTop() throws Exception {
        try (Servers s = Servers.start()) {
            // Bob posts 21 times, one more than a page of 20, and Carol posts once, so the explore
            // feed holds 22 posts in all.
            JSONObject bob = s.login(), carol = s.login();
            for (int i = 1; i <= 21; i++) s.call(bob.getString("token"), "posts/create", new JSONObject().fluentPut("content", "Bob " + i));
            s.call(carol.getString("token"), "posts/create", new JSONObject().fluentPut("content", "Carol"));
            MainActivity main = loggedIn();
            // The app's user follows Bob through the API with its stored token; Carol is not
            // followed, so the following feed should hold only Bob's posts.
            s.call(SpUtils.Companion.getInstance().getString("user_token"), "relationships/follow",
                    new JSONObject().fluentPut("followed_user_code", bob.getString("user_code")).fluentPut("status", 1));
            main.findViewById(R.id.tvMoment).performClick();
            MomentFragment moments = (MomentFragment) main.fragments.get(1);
            MomentListFragment explore = (MomentListFragment) moments.getFragments().get(0);
            // Page one holds 20 of the 22 posts, newest first: Carol, then Bob 21 down to Bob 3.
            assertTrue(Flow.await(() -> explore.isViewInitiated() && explore.items().size() == 20));
            RecyclerView list = explore.getBinding().listRv;
            list.scrollToPosition(19); // the end of the first page: the next one loads
            // Page two adds the two oldest posts, Bob 2 and Bob 1, so the last index, 21, holds
            // Bob 1.
            assertTrue(Flow.await(() -> explore.items().size() == 22));
            assertEquals("Bob 1", explore.items().get(21).getContent());

            main.findViewById(R.id.tvMoment).performClick(); // a double tap on the tab: back to the top
            main.findViewById(R.id.tvMoment).performClick();
            // The first fully visible row being 0 shows that the list scrolled back from position
            // 19.
            assertTrue(Flow.await(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0));

            ((View) moments.getBinding().tabLayout.getTitleView(1).getParent()).performClick();
            // The second tab was selected through its title's parent view; child 1 of the Moments
            // page is the following feed.
            MomentListFragment following = (MomentListFragment) moments.getFragments().get(1);
            // Bob has 21 posts, so the following feed's first page is full at 20.
            assertTrue(Flow.await(() -> following.isViewInitiated() && following.items().size() == 20));
            // Every item starting with "Bob " shows that Carol's post, from a user who is not
            // followed, is left out.
            assertTrue(following.items().stream().allMatch(m -> m.getContent().startsWith("Bob ")));
        }
    }

    @Test
    public void mineTabShowsProfileAndEachMenuRowOpensItsScreen() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            MainActivity main = loggedIn();
            main.findViewById(R.id.tvMine).performClick();
            // The app user's profile is fetched from the server by its stored id to get the
            // expected name and EVM address.
            JSONObject me = s.call(bob, "users/info?user_code=" + SpTokenTalkUtils.getUserId(), null).getJSONObject("data");
            TextView name = main.findViewById(R.id.tvUserName), address = main.findViewById(R.id.tvAddress);
            assertTrue(Flow.await(() -> me.getString("username").equals(name.getText().toString())
                    && me.getString("evm_address").equals(address.getText().toString())));

            RecyclerView menu = main.findViewById(R.id.rvMine);
            List<String> opened = new ArrayList<>();
            // Each row in turn is scrolled into view so that its holder exists, then tapped; the
            // intent it started is recorded, or null if there was none.
            for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the tap guard's interval
                menu.scrollToPosition(i);
                // Idling lets the scrolled rows lay out before the view holder is looked up.
                ShadowLooper.idleMainLooper();
                menu.findViewHolderForAdapterPosition(i).itemView.performClick();
                // getNextStartedActivity removes the intent it returns, so each loop turn sees
                // only the one its own tap started.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                opened.add(next == null ? null : next.getComponent().getShortClassName());
            }
            // The expected list fixes the menu order: nine rows, each named by its activity's
            // short class name relative to the app package.
            assertEquals(Arrays.asList(".wallet.assets.WalletActivity", ".mine.FavorListActivity", ".market.MarketPicksActivity", ".mine.dapp.DiscoverActivity",
                    ".mine.CommunityActivity", ".mine.InviteCenterActivity", ".mine.MineCardActivity", ".im.conversation.ConversationActivity",
                    ".mine.setting.SettingActivity"), opened);
        }
    }
}
