/*
 * Drives the composer opened from the Moments tab's push button and checks the post the server
 * stores. The text test types a prefix, inserts a mention and a topic through bottom-sheet
 * pickers, appends a URL, waits for its preview and posts. The photo test feeds a file straight to
 * the media selector's result callback, waits for the upload and posts; it then reopens the moment
 * for editing to see the photo kept. Both read the newest post back through posts/following with
 * limit 1.
 */
package io.token.talk.moment;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.raldazo.im.JIM;
import com.raldazo.im.JIMConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import io.token.talk.Servers;
import io.token.talk.base.business.base.pull.BaseBottomLoadMoreDialogFragment;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting from the Moments tab: text, a mentioned user, a hot topic and a link with its preview; a photo. */
@RunWith(RobolectricTestRunner.class)
public class MomentPushTest {
    /** Shows the picker that the button opens and taps its first row once the list has loaded. */
    static void pick(FragmentActivity screen, View button, Class<?> dialog) throws InterruptedException {
        Thread.sleep(600); // the tap guard's interval
        button.performClick();
        // The picker is looked up with its class name as the fragment tag, so the composer must
        // show it under that tag.
        assertTrue(Flow.await(() -> screen.getSupportFragmentManager().findFragmentByTag(dialog.getName()) != null));
        BaseBottomLoadMoreDialogFragment<?, ?> picker = (BaseBottomLoadMoreDialogFragment<?, ?>) screen.getSupportFragmentManager()
                .findFragmentByTag(dialog.getName());
        RecyclerView rows = picker.getRecyclerView();
        // The rows come from a load, so the wait covers the adapter having items and row 0 being
        // laid out before it is tapped.
        assertTrue(Flow.await(() -> picker.getMItemAdapter() != null && !picker.getMItemAdapter().getItems().isEmpty()
                && rows.findViewHolderForAdapterPosition(0) != null));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void postWithMentionTopicAndLinkReachesTheServer() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            // The tag spans indices 6 to 13 (end exclusive), exactly the seven characters of
            // '#crypto' in 'Hello #crypto'. This gives the topic picker a topic to offer.
            s.call(bob.getString("token"), "posts/create", new JSONObject().fluentPut("content", "Hello #crypto")
                    .fluentPut("tags", JSONArray.parseArray("[{\"content\":\"crypto\",\"start\":6,\"end\":13}]")));
            MomentListFragment feed = MomentFlow.feed();
            String me = AppCacheManager.getInstance().getToken();
            // Following bob gives the mention picker a user to list, and row 0 of that picker is
            // expected to be him.
            s.call(me, "relationships/follow", new JSONObject().fluentPut("followed_user_code", bob.getString("user_code")).fluentPut("status", 1));

            MomentFragment tab = (MomentFragment) feed.getParentFragment();
            tab.getBinding().ivMomentPush.performClick();
            MomentPushActivity push = (MomentPushActivity) MomentFlow.next();
            push.getBinding().etContent.setText("Morning ");
            // The cursor is put at 8, the end of 'Morning ', so the mention and topic are inserted
            // after the prefix.
            push.getBinding().etContent.setSelection(8);
            pick(push, push.getBinding().ivAt, io.token.talk.moment.dialog.MomentAtUserDialogFragment.class);
            pick(push, push.getBinding().ivTopic, io.token.talk.moment.dialog.MomentTopicDialogFragment.class);
            push.getBinding().etContent.append("https://example.com/a");
            // The preview title holds the link's host once the link in the text has been detected,
            // so the test waits for it.
            assertTrue(Flow.await(() -> "example.com".equals(push.getBinding().tvUrlTitle.getText().toString())));

            push.getTitleBar().binding.rLayoutRight.performClick();
            assertTrue(Flow.await(push::isFinishing));
            JSONObject mine = s.call(me, "posts/following?page=1&limit=1", null).getJSONObject("data").getJSONArray("posts").getJSONObject(0);
            // The expected text shows the insertion order: prefix, '@' with the username,
            // '#crypto', then the URL. Since the URL is appended with no leading space, each
            // picker leaves one space after what it inserts.
            assertEquals("Morning @" + bob.getString("username") + " #crypto https://example.com/a", mine.getString("content"));
            // Besides the text, the mention, the topic and the link are each sent as structured
            // fields.
            assertEquals(bob.getString("user_code"), mine.getJSONArray("mention_users").getJSONObject(0).getString("user_code"));
            assertEquals("crypto", mine.getJSONArray("tags").getJSONObject(0).getString("content"));
            assertEquals("https://example.com/a", mine.getJSONObject("link_info").getString("url"));
        }
    }

    @Test
    public void pickedPhotoIsUploadedAndPosted() throws Exception {
        try (Servers s = Servers.start()) {
            s.call(s.login().getString("token"), "posts/create", new JSONObject().fluentPut("content", "Bob's post"));
            MomentListFragment feed = MomentFlow.feed();
            MomentFragment tab = (MomentFragment) feed.getParentFragment();
            // The photo test does not go on until the IM connection reports CONNECTED.
            assertTrue(Flow.await(() -> JIM.getInstance().getConnectionManager().getConnectionStatus() == JIMConst.ConnectionStatus.CONNECTED));
            // The camera and media permissions are granted up front, so tapping the photo button
            // is not stopped by a permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
            tab.getBinding().ivMomentPush.performClick();
            MomentPushActivity push = (MomentPushActivity) MomentFlow.next();
            Thread.sleep(600); // the tap guard's interval
            push.getBinding().ivPhoto.performClick();
            // The selector's screens are not driven. The test waits for the composer to register
            // its result listener on the selector's shared config, then calls that listener
            // directly.
            assertTrue(Flow.await(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null));

            // The file only needs to exist at the path handed to LocalMedia.
            File photo = new File(push.getCacheDir(), "sunrise.png");
            Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setRealPath(photo.getPath());
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
            // The composer puts the uploaded URL into the media's custom data, so a non-empty
            // value shows the upload has finished.
            assertTrue(Flow.await(() -> media.getCustomData() != null && !media.getCustomData().isEmpty()));

            push.getTitleBar().binding.rLayoutRight.performClick();
            assertTrue(Flow.await(push::isFinishing));
            JSONObject mine = s.call(AppCacheManager.getInstance().getToken(), "posts/following?page=1&limit=1", null)
                    .getJSONObject("data").getJSONArray("posts").getJSONObject(0);
            // The server stored that same URL as the first entry of media_urls.
            assertEquals(media.getCustomData(), mine.getJSONArray("media_urls").getJSONObject(0).getString("url"));

            // Edited, the moment without words opens with its photo.
            feed.onRefresh();
            // The feed held one item before, so reaching 2 with the spinner stopped means the
            // refresh brought in the new moment.
            assertTrue(Flow.await(() -> feed.items().size() == 2 && !feed.getBinding().refreshLayout.isRefreshing()));
            MomentDetailsActivity details = (MomentDetailsActivity) MomentFlow.open(feed.getBinding().listRv, 0);
            details.getTitleBar().binding.rLayoutRight.performClick();
            MomentFlow.pickMenu(2); // own moment: delete, share, edit, pin
            MomentPushActivity edit = (MomentPushActivity) MomentFlow.next();
            // Even with no words, the edit screen shows its photo list holding the single photo.
            assertEquals(View.VISIBLE, edit.getBinding().rvPhoto.getVisibility());
            assertEquals(1, edit.getBinding().rvPhoto.getAdapter().getItemCount());
        }
    }
}
