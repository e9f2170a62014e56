/*
 * Publishes a group notice from the settings and checks it three ways: the edit field opens, the
 * server's announcement changes, and the settings list shows the new text. The notice screen is
 * started by hand from the settings' request, and its result is passed back to the settings once
 * it finishes.
 */
package io.token.talk.group;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.im.R;
import io.token.talk.im.activity.GroupNoticeActivity;
import io.token.talk.im.activity.GroupSettingActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner publishes the group notice from the settings; members read it and the settings row shows it. */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeTest {
    @Test
    public void ownerEditsAndPublishesTheNotice() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = GroupFlow.loggedIn();
            String gid = GroupFlow.group(s, "Hikers", bob.getString("user_code"));
            GroupSettingActivity settings = GroupFlow.settings(main, gid);
            Screens.tap(Screens.row(settings.findViewById(R.id.rvList), settings.getString(R.string.group_notice)));
            ShadowActivity.IntentForResult opened = shadowOf(settings).getNextStartedActivityForResult();
            GroupNoticeActivity notice = (GroupNoticeActivity) Screens.start(opened.intent);

            // "Edit" opens the text for editing; the next tap publishes after a confirmation.
            EditText text = notice.findViewById(R.id.etContent);
            // The first tap on the title-bar button switches the screen to editing, which the
            // enabled field confirms.
            Screens.tap(notice.getTitleBar().getBinding().rLayoutRight);
            assertTrue(text.isEnabled());
            text.setText("Meet at 8");
            // The second tap on the same button asks for confirmation in a dialog. Publishing
            // happens only after its confirm button is clicked.
            Screens.tap(notice.getTitleBar().getBinding().rLayoutRight);
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
            assertTrue(Flow.await(notice::isFinishing));
            // Read from bob's side, the announcement holds exactly the text that was typed.
            assertEquals("Meet at 8", GroupFlow.detail(s, bob.getString("token"), gid).getString("announcement"));

            // The settings receive the notice screen's result only through this hand-back, and the
            // row check follows it.
            shadowOf(settings).receiveResult(opened.intent, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
            assertTrue(Flow.await(() -> Screens.find(settings.findViewById(R.id.rvList), "Meet at 8") != null));
        }
    }
}
