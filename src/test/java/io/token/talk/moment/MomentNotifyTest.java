/*
 * Checks the post-notification badge on the Moments tab. It stays hidden while nothing is unread,
 * shows 2 after another user likes and comments on the own post, and hides again as soon as the
 * bell is tapped. Before waiting for the count, the test switches to the Mine tab and back. The
 * notices screen must then show the comment and the commenter's username, and the server's unread
 * count must drop to 0.
 */
package io.token.talk.moment;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Another user's like and comment on an own moment: the bell on the Moments tab counts them (no badge when none are unread or once read), the notices screen lists them. */
@RunWith(RobolectricTestRunner.class)
public class MomentNotifyTest {
    @Test
    public void bellCountsAndNoticesListLikesAndComments() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            s.call(bob.getString("token"), "posts/create", new JSONObject().fluentPut("content", "Bob's post"));
            MomentListFragment feed = MomentFlow.feed();
            MomentFragment tab = (MomentFragment) feed.getParentFragment();
            // This wait runs before the own post exists, so no notice can be pending yet.
            assertTrue(Flow.await(() -> tab.getBinding().tvMomentCount.getVisibility() == View.GONE)); // nothing unread: no badge
            String me = AppCacheManager.getInstance().getToken();
            String id = MomentFlow.post(s, me, new JSONObject().fluentPut("content", "My post"));
            s.call(bob.getString("token"), "posts/like", new JSONObject().fluentPut("post_id", id).fluentPut("status", 1));
            s.call(bob.getString("token"), "posts/comments/create", new JSONObject().fluentPut("post_id", id).fluentPut("content", "Nice one"));

            MainActivity main = (MainActivity) tab.getActivity();
            main.findViewById(io.token.talk.main.R.id.tvMine).performClick();
            main.findViewById(io.token.talk.main.R.id.tvMoment).performClick();
            // The expected 2 is one like plus one comment from bob.
            assertTrue(Flow.await(() -> tab.getBinding().tvMomentCount.getVisibility() == View.VISIBLE
                    && "2".equals(tab.getBinding().tvMomentCount.getText().toString())));

            tab.getBinding().flMomentNotice.performClick();
            // This is checked right after the tap, with no await, so the badge must hide at once
            // and not after a server reply.
            assertEquals(View.GONE, tab.getBinding().tvMomentCount.getVisibility()); // read: the badge goes
            Activity notices = MomentFlow.next();
            assertTrue(Flow.await(() -> Screens.texts(notices).contains("Nice one")));
            // The commenter is shown by username, taken from bob's login response.
            assertTrue(Screens.texts(notices).contains(bob.getString("username")));
            // Opening the notices also marks them read on the server, so its count is 0.
            assertEquals(0, s.call(me, "messages/post_notifications/count", null).getJSONObject("data").getIntValue("count"));
        }
    }
}
