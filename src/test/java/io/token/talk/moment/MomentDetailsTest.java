/*
 * Exercises the moment details screen reached from the feed. The first test has another account
 * post a moment with one comment. It then replies to that comment, adds a top-level comment,
 * deletes the own comment, likes, collects and forwards the moment, cancels the revoke dialog, and
 * opens the share dialog. Each step is checked on screen and through the server's comment counts
 * or post detail flags. The second test seeds 21 comments and checks that 20 load first and the
 * last one arrives when the list is scrolled to its end.
 */
package io.token.talk.moment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.dialog.ShareDialogFragment;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;

/** A moment's details from the feed: its comments load, a reply and a comment are sent, the own comment is deleted; like, collect, forward (a revoke left unconfirmed keeps the button), share. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailsTest {
    /**
     * Returns the server's total of comments under one parent: 0 for top-level comments, or a
     * comment id for its replies.
     */
    private static int count(Servers s, String token, String id, Object parent) throws Exception {
        return s.call(token, "posts/comments?id=" + id + "&parent_id=" + parent + "&last_time=0&page=1&limit=20", null)
                .getJSONObject("data").getIntValue("total");
    }

    /**
     * The checked exception is wrapped so that detail can be used inside Flow.await lambdas.
     */
    private static JSONObject detail(Servers s, String token, String id) {
        try {
            return s.call(token, "posts/detail?id=" + id, null).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Types the text into the comment box and taps send; the pause keeps a second send from being
     * dropped.
     */
    private static void send(MomentDetailsActivity details, String text) throws InterruptedException {
        Thread.sleep(600); // the tap guard's interval
        details.getBinding().etComment.setText(text);
        details.getBinding().btnSend.performClick();
    }

    @Test
    public void commentsLoadAndReplyCommentDeleteAndLikeReachTheServer() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            String id = MomentFlow.post(s, bob, new JSONObject().fluentPut("content", "Bob's post"));
            // The first comment's id is kept as the parent for the reply count below.
            int first = s.call(bob, "posts/comments/create", new JSONObject().fluentPut("post_id", id).fluentPut("content", "First!"))
                    .getJSONObject("data").getIntValue("id");
            MomentListFragment feed = MomentFlow.feed();
            MomentDetailsActivity details = (MomentDetailsActivity) MomentFlow.open(feed.getBinding().listRv, 0);
            assertTrue(Flow.await(() -> Screens.texts(details).contains("First!")));

            RecyclerView rows = details.getBinding().rvMoment;
            // Position 2 is the first comment row, after the moment at 0 and the title row at 1;
            // tapping it makes the next send a reply.
            rows.findViewHolderForAdapterPosition(2).itemView.performClick();
            send(details, "Thanks");
            // The input box emptying is the sign that the send finished.
            assertTrue(Flow.await(() -> details.getBinding().etComment.length() == 0 && Screens.texts(details).contains("Thanks")));
            // The reply "Thanks" counts under the first comment, not among top-level comments.
            assertTrue(count(s, bob, id, first) == 1);
            send(details, "Mine");
            assertTrue(Flow.await(() -> details.getBinding().etComment.length() == 0 && Screens.texts(details).contains("Mine")));
            // Two top-level comments now exist, "First!" and "Mine"; the reply is not counted
            // here.
            assertTrue(count(s, bob, id, 0) == 2);

            // Position 2 now holds the newest comment, the wallet's own, whose menu offers delete.
            rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivMore).performClick();
            MomentFlow.pickMenu(0); // the own comment's menu: delete
            assertTrue(Flow.await(() -> !Screens.texts(details).contains("Mine")));
            // Deleting the own comment brings the top-level count back from 2 to 1.
            assertTrue(count(s, bob, id, 0) == 1);

            rows.scrollToPosition(0); // the new comments scrolled the moment itself up out of view
            ShadowLooper.idleMainLooper();
            TextView like = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLikeCount);
            like.performClick();
            // The wait also needs the button enabled again, so the like is settled before the
            // server is queried.
            assertTrue(Flow.await(() -> "1".equals(like.getText().toString()) && like.isEnabled()));
            assertTrue(s.call(bob, "posts/detail?id=" + id, null).getJSONObject("data").getIntValue("like_count") == 1);

            String me = AppCacheManager.getInstance().getToken();
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCollect).performClick();
            // detail is used here rather than s.call, because this check runs inside a lambda.
            assertTrue(Flow.await(() -> detail(s, me, id).getBooleanValue("is_collected")));
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivForward).performClick();
            assertTrue(Flow.await(() -> detail(s, me, id).getBooleanValue("is_forwarded")));
            // The forward button must be usable again before the second tap, which asks to revoke.
            assertTrue(Flow.await(() -> rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivForward).isEnabled()));
            Screens.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivForward)); // the revoke is asked first
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.app.common.R.id.cancelBtn));
            assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivForward).isEnabled()); // not revoked, still usable

            // The title bar's right button opens the moment's menu.
            details.getTitleBar().binding.rLayoutRight.performClick();
            MomentFlow.pickMenu(0); // another user's moment: share, report, not interested
            assertTrue(Flow.await(() -> details.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName()) != null));
        }
    }

    @Test
    public void commentsComeInPagesOfTwentyAsTheListIsScrolled() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            String id = MomentFlow.post(s, bob, new JSONObject().fluentPut("content", "Bob's post"));
            // 21 comments is one more than the first page of 20.
            for (int i = 1; i <= 21; i++) {
                s.call(bob, "posts/comments/create", new JSONObject().fluentPut("post_id", id).fluentPut("content", "Comment " + i));
            }
            MomentDetailsActivity details = (MomentDetailsActivity) MomentFlow.open(MomentFlow.feed().getBinding().listRv, 0);
            assertTrue(Flow.await(() -> details.getCommentAdapter().getItems().size() == 22)); // the header, the title row and 20 comments
            RecyclerView rows = details.getBinding().rvMoment;
            // Scrolling to the last row makes the list ask for the next page.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            assertTrue(Flow.await(() -> details.getCommentAdapter().getItems().size() == 23));
            // The list is newest first, so Comments 21 to 2 fill the first page and Comment 1
            // arrives alone on page two at index 22.
            assertTrue("Comment 1".equals(details.getCommentAdapter().getItems().get(22).getContent()));
        }
    }
}
