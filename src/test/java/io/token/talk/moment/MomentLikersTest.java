/*
 * Checks that a liker on a moment's details screen links to that liker's profile, and that the
 * profile's first tab lists only the liker's own moments. Everything is set up through the API
 * before the app's user logs in: bob posts, then carol posts and likes bob's post. Row 1 of the
 * feed is expected to be bob's post, which the id check on the details screen confirms.
 */
package io.token.talk.moment;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.Servers;
import io.token.talk.mine.account.UserCenterActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A moment's likers on its details: a liker's avatar opens their profile, which lists that user's own moments. */
@RunWith(RobolectricTestRunner.class)
public class MomentLikersTest {
    @Test
    public void likerOpensTheirProfileWithTheirMoments() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            // The whole login response for carol is kept, because both her token and her user_code
            // are needed later.
            JSONObject carol = s.login();
            String id = MomentFlow.post(s, bob, new JSONObject().fluentPut("content", "Bob's post"));
            s.call(carol.getString("token"), "posts/create", new JSONObject().fluentPut("content", "Carol's post"));
            s.call(carol.getString("token"), "posts/like", new JSONObject().fluentPut("post_id", id).fluentPut("status", 1));
            MomentListFragment feed = MomentFlow.feed();
            MomentDetailsActivity details = (MomentDetailsActivity) MomentFlow.open(feed.getBinding().listRv, 1);
            assertEquals(id, details.momentIntent.getMomentInfo().getId());

            // The likers list fills after the details screen opens, so the test waits for the view
            // and for its first row's holder before tapping.
            assertTrue(Flow.await(() -> details.findViewById(R.id.rvLikeUser) != null
                    && ((RecyclerView) details.findViewById(R.id.rvLikeUser)).findViewHolderForAdapterPosition(0) != null));
            RecyclerView likers = details.findViewById(R.id.rvLikeUser);
            likers.findViewHolderForAdapterPosition(0).itemView.performClick();
            Activity profile = MomentFlow.next();
            // The profile is opened for the liker's user_code, passed as the userId extra.
            assertEquals(carol.getString("user_code"), profile.getIntent().getStringExtra("userId"));
            MomentUserListFragment moments = (MomentUserListFragment) ((UserCenterActivity) profile).getFragments().get(0);
            assertTrue(Flow.await(() -> moments.getView() != null && moments.items() != null && !moments.items().isEmpty()));
            // Exactly one item: carol's own post, not bob's post that she liked.
            assertEquals(1, moments.items().size());
            assertEquals("Carol's post", moments.items().get(0).getContent());
        }
    }
}
