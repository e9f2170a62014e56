/*
 * Reports a user from their profile. Another account follows the wallet under test; the test then
 * opens the fans list, the follower's profile, its more menu and Report. On the report screen,
 * submitting with only a reason must be refused, with nothing reaching the server. Then a
 * description is typed, a photo is fed in as the picker would hand it back, and the form is
 * submitted. The server's recorded report must carry the target's user code, the chosen reason
 * text, the description and one image URL.
 */
package io.token.talk.mine;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.account.UserCenterActivity;
import io.token.talk.mine.friend.FriendActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user reported from the menu of their profile, with a reason, a description and a photo. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Test
    public void userIsReportedWithAPhoto() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            s.call(bob.getString("token"), "users/update", new JSONObject().fluentPut("username", "Bob"));
            MainActivity main = MineFlow.mineTab();
            Flow.connect(main); // photos upload through the IM client
            // The other account follows the wallet so that it appears in the wallet's fans list.
            s.call(bob.getString("token"), "relationships/follow", new JSONObject().fluentPut("followed_user_code", SpTokenTalkUtils.getUserId()).fluentPut("status", 1));
            FriendActivity fans = (FriendActivity) MineFlow.open(main, main.findViewById(io.token.talk.main.R.id.llFans));
            MineFlow.tap(fans.getWindow().getDecorView(), "Bob");
            UserCenterActivity center = (UserCenterActivity) Screens.follow(fans, 1);
            assertTrue(Flow.await(() -> center.getUserCenterInfo() != null));
            center.findViewById(R.id.ivMore).performClick();
            // The profile's more menu is a popup window, found as the latest one on the
            // application shadow.
            MineFlow.tap(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Report");
            ReportActivity report = (ReportActivity) Screens.follow(center, 1);

            // The reason row is found by the text of its string resource, and the same text is
            // later expected as the report's content.
            MineFlow.tap(report.getWindow().getDecorView(), report.getString(R.string.report_content3));
            MineFlow.tap(report.getWindow().getDecorView(), report.getString(R.string.submit)); // no description yet: refused
            assertEquals(report.getString(R.string.report_content_toast_0), ShadowToast.getTextOfLatestToast());
            // The API server's private list of received reports is read by reflection; the same
            // reference is checked after the submit.
            List<JSONObject> reports = ReflectionHelpers.getField(ReflectionHelpers.getField(s.api, "social"), "reports");
            assertTrue(reports.isEmpty());
            ((EditText) report.findViewById(R.id.etContent)).setText("Sends me spam every day");
            // "Sends me spam every day" is 23 characters, counted against the limit of 200.
            assertEquals("23/200", ((TextView) report.findViewById(R.id.tvContentCount)).getText().toString());
            File photo = new File(report.getCacheDir(), "proof.png");
            // Only the first four bytes of a PNG signature are written; the flow needs a file
            // path, not a full image.
            Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setRealPath(photo.getPath());
            new ReportActivityHandler(report, 3).invoke(new ArrayList<>(Arrays.asList(media))); // as the album picker hands back
            assertTrue(Flow.await(() -> report.mItemAdapter.getItems().size() == 2));

            MineFlow.tap(report.getWindow().getDecorView(), report.getString(R.string.submit));
            // The screen finishing is the sign that the submit went through; the toast and the
            // server's record are checked after it.
            assertTrue(Flow.await(report::isFinishing));
            assertEquals(report.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
            JSONObject sent = reports.get(0).getJSONObject("report");
            assertEquals(bob.getString("user_code"), sent.getString("target_id"));
            assertEquals(report.getString(R.string.report_content3), sent.getString("content"));
            assertEquals("Sends me spam every day", sent.getString("description"));
            // One photo was added, so exactly one uploaded image URL is expected.
            assertEquals(1, sent.getJSONArray("image_url").size());
        }
    }
}
