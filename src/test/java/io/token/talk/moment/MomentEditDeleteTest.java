/*
 * Drives an own moment through editing and then deletion against a local server, checking both the
 * screens and the post the server stores. Each test first has another user post, so that
 * MomentFlow.feed() finds a non-empty feed. It then posts as the logged-in user through the API
 * and refreshes the feed until two rows show, with the own moment at row 0. Each result is read
 * back from posts/detail and from the feed's item count.
 */
package io.token.talk.moment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An own moment's menu on its details: edit it (the composer opens filled), then delete it after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MomentEditDeleteTest {
    /**
     * Both menu actions go through the same details screen: after the composer finishes, its
     * title-bar button opens the menu again for the delete.
     */
    @Test
    public void ownMomentIsEditedThenDeleted() throws Exception {
        // The try-with-resources closes the server when the test ends, even when an assertion
        // fails first.
        try (Servers s = Servers.start()) {
            s.call(s.login().getString("token"), "posts/create", new JSONObject().fluentPut("content", "Bob's post"));
            MomentListFragment feed = MomentFlow.feed();
            // The cached token belongs to the wallet that feed() created, so API calls with it act
            // as the user on screen.
            String me = AppCacheManager.getInstance().getToken();
            String id = MomentFlow.post(s, me, new JSONObject().fluentPut("content", "My first words"));
            feed.onRefresh();
            // The feed held only one item before the refresh, so a count of 2 plus a stopped
            // spinner means the refresh has completed.
            assertTrue(Flow.await(() -> feed.items().size() == 2 && !feed.getBinding().refreshLayout.isRefreshing()));
            MomentDetailsActivity details = (MomentDetailsActivity) MomentFlow.open(feed.getBinding().listRv, 0);

            // The title bar's right button opens the popup menu, which pickMenu reads as the
            // latest popup window.
            details.getTitleBar().binding.rLayoutRight.performClick();
            MomentFlow.pickMenu(2); // own moment: delete, share, edit, pin
            MomentPushActivity edit = (MomentPushActivity) MomentFlow.next();
            // The composer opens already filled with the moment's current text.
            assertEquals("My first words", edit.getBinding().etContent.getText().toString());
            edit.getBinding().etContent.setText("My better words");
            Thread.sleep(600); // the tap guard's interval
            edit.getTitleBar().binding.rLayoutRight.performClick();
            // The composer finishing is what the test waits for before asking the server for the
            // edited content.
            assertTrue(Flow.await(edit::isFinishing));
            assertEquals("My better words", s.call(me, "posts/detail?id=" + id, null).getJSONObject("data").getString("content"));

            Thread.sleep(600); // the tap guard's interval
            details.getTitleBar().binding.rLayoutRight.performClick();
            // Index 0 is delete in the own-moment menu order; it asks for confirmation instead of
            // deleting at once.
            MomentFlow.pickMenu(0);
            // The confirm button's id comes from the common module's R, not this module's.
            ShadowDialog.getLatestDialog().findViewById(com.app.common.R.id.confirmBtn).performClick();
            assertTrue(Flow.await(details::isFinishing));
            // Once the post is deleted, posts/detail answers with code 50001 instead of the post.
            assertEquals(50001, s.call(me, "posts/detail?id=" + id, null).getIntValue("code"));
            // The deleted row leaves the feed with no manual refresh, so only the other user's
            // post is left.
            assertTrue(Flow.await(() -> feed.items().size() == 1));
        }
    }

    /**
     * Same deletion as above, but started from the row's more button in the feed instead of the
     * details screen.
     */
    @Test
    public void ownMomentDeletedFromItsRowLeavesTheFeed() throws Exception {
        try (Servers s = Servers.start()) {
            s.call(s.login().getString("token"), "posts/create", new JSONObject().fluentPut("content", "Bob's post"));
            MomentListFragment feed = MomentFlow.feed();
            String me = AppCacheManager.getInstance().getToken();
            String id = MomentFlow.post(s, me, new JSONObject().fluentPut("content", "My words"));
            feed.onRefresh();
            assertTrue(Flow.await(() -> feed.items().size() == 2 && !feed.getBinding().refreshLayout.isRefreshing()));

            // ivMore on row 0, the own moment, opens the same menu, with delete at index 0.
            feed.getBinding().listRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMore).performClick();
            MomentFlow.pickMenu(0);
            ShadowDialog.getLatestDialog().findViewById(com.app.common.R.id.confirmBtn).performClick();
            // The lambda wraps the checked exception of s.call, because the await predicate cannot
            // throw it. The latest dialog is the failure message, showing what was on screen if
            // the deletion never reaches the server.
            assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), Flow.await(() -> {
                try {
                    return s.call(me, "posts/detail?id=" + id, null).getIntValue("code") == 50001;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }));
            // The feed's items are the failure message. The one item left must be the other user's
            // post.
            assertTrue(feed.items().toString(), Flow.await(() -> feed.items().size() == 1));
            assertEquals("Bob's post", feed.items().get(0).getContent());
        }
    }
}
