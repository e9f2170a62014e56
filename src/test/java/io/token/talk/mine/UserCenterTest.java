/*
 * Runs two flows through the profile screen against the test servers. In the first, another
 * account follows the wallet under test, and its profile is opened from the fans list. Follow must
 * turn into Mutual, which is follow_state 3 on the server. A remark is then set through an edit
 * screen started for a result, and Block from the more menu must turn the button into Blocked,
 * which is follow_state 4. In the second, the own profile lists two moments newest first; the
 * older one is pinned from its menu, and a picked background picture is uploaded. The helpers lay
 * out a list that the page leaves unmeasured, read the latest popup menu, and fetch user info from
 * the server.
 */
package io.token.talk.mine;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.account.UserCenterActivity;
import io.token.talk.mine.friend.FriendActivity;
import io.token.talk.moment.MomentUserListFragment;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile, reached from the fans list: follow back, set a remark, then block from the menu; my own profile: its background and moments. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    @Test
    public void followRemarkAndBlockFromAUsersProfile() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            String bobToken = bob.getString("token"), bobCode = bob.getString("user_code");
            s.call(bobToken, "users/update", new JSONObject().fluentPut("username", "Bob"));
            MainActivity main = MineFlow.mineTab();
            s.call(bobToken, "relationships/follow", new JSONObject().fluentPut("followed_user_code", SpTokenTalkUtils.getUserId()).fluentPut("status", 1));

            FriendActivity fans = (FriendActivity) MineFlow.open(main, main.findViewById(io.token.talk.main.R.id.llFans));
            MineFlow.tap(fans.getWindow().getDecorView(), "Bob");
            UserCenterActivity center = (UserCenterActivity) Screens.follow(fans, 1);
            TextView follow = center.findViewById(R.id.tvFollow);
            // Waiting for "Follow" means the profile has loaded and shows that the wallet does not
            // follow back yet.
            assertTrue(Flow.await(() -> "Follow".equals(follow.getText().toString())));
            assertEquals("Bob", ((TextView) center.findViewById(R.id.tvUserName)).getText().toString());

            MineFlow.tap(center.getWindow().getDecorView(), "Follow");
            String me = AppCacheManager.getInstance().getToken();
            assertTrue(Flow.await(() -> "Mutual".equals(follow.getText().toString())));
            // Following back makes the relationship mutual, which the server reports as
            // follow_state 3.
            assertEquals(3, s.call(me, "users/info?user_code=" + bobCode, null).getJSONObject("data").getIntValue("follow_state"));

            center.findViewById(R.id.ivMore).performClick(); // a remark, offered once I follow him
            MineFlow.tap(menu(), "Set remark");
            // Robolectric does not deliver results between activities, so the test starts the edit
            // screen itself and feeds its result back.
            ShadowActivity.IntentForResult request = shadowOf(center).getNextStartedActivityForResult();
            Activity edit = Screens.start(request.intent);
            ((EditText) edit.findViewById(R.id.etContent)).setText("Bobby");
            // The title bar's right-hand button is what the test taps to confirm the typed remark.
            edit.findViewById(com.app.common.R.id.rLayoutRight).performClick();
            // The edit screen's result code and intent are handed to the profile, as the system
            // would do on return.
            shadowOf(center).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            // The check uses endsWith because the label may show other text before the remark.
            assertTrue(((TextView) center.findViewById(R.id.tvUserRemarkName)).getText().toString().endsWith("Bobby"));
            // The server side is awaited separately, since the saved remark can arrive after the
            // label changes.
            assertTrue(Flow.await(() -> "Bobby".equals(info(s, me, bobCode).getString("remark_name"))));

            Thread.sleep(600); // the app drops a second tap on the same view id within 500 ms
            center.findViewById(R.id.ivMore).performClick();
            MineFlow.tap(menu(), "Block");
            assertTrue(Flow.await(() -> "Blocked".equals(follow.getText().toString())));
            // After Block, the server reports follow_state 4 for the same account.
            assertEquals(4, s.call(me, "users/info?user_code=" + bobCode, null).getJSONObject("data").getIntValue("follow_state"));
        }
    }

    @Test
    public void ownProfileTakesANewBackgroundAndPinsAMoment() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = MineFlow.mineTab();
            Flow.connect(main); // pictures upload through the IM client
            String me = AppCacheManager.getInstance().getToken();
            s.call(me, "posts/create", new JSONObject().fluentPut("content", "First"));
            s.call(me, "posts/create", new JSONObject().fluentPut("content", "Second"));
            UserCenterActivity center = (UserCenterActivity) MineFlow.open(main, main.findViewById(io.token.talk.main.R.id.rlUser));

            // My moments, newest first; pinning the older one from its menu brings it to the top.
            MomentUserListFragment moments = (MomentUserListFragment) center.getFragments().get(0);
            // All three conditions are needed: the fragment's view, a loaded item list, and both
            // moments.
            assertTrue(Flow.await(() -> moments.getView() != null && moments.items() != null && moments.items().size() == 2));
            assertEquals("Second", moments.items().get(0).getContent());
            // Row 1 is the older moment "First", because the list is newest first.
            laidOut(moments.getBinding().listRv, 1).findViewById(R.id.ivMore).performClick();
            laidOut(menu().findViewById(R.id.rvList), 3).performClick(); // delete, share, edit, pin
            // is_top of 1 marks the moment as pinned, and the pin moves it to index 0.
            assertTrue(Flow.await(() -> "First".equals(moments.items().get(0).getContent()) && moments.items().get(0).is_top == 1));

            // A new background, picked in the album, uploaded and kept on my profile.
            MineFlow.pickPicture(center.findViewById(R.id.ivSetBackground), "sea.png");
            // The server keeps the background as a name ending in the picked file's name, after an
            // underscore.
            assertTrue(Flow.await(() -> info(s, me, SpTokenTalkUtils.getUserId()).getString("background").endsWith("_sea.png")));
        }
    }

    /** Row i of a list, laid out as on a screen (this list is not, in its collapsing page). */
    private static View laidOut(RecyclerView list, int i) {
        // The list is measured at exactly 400 wide and at most 2000 high, then laid out to its
        // measured height. Without this, no rows are bound and findViewHolderForAdapterPosition
        // would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 400, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Both the profile's more menu and a moment's menu are popup windows, so the latest one is the
     * menu just opened.
     */
    private static View menu() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The user's profile as the server tells it to token's user. */
    private static JSONObject info(Servers s, String token, String code) {
        // The checked exception from s.call is wrapped so that info can be called inside
        // Flow.await lambdas.
        try {
            return s.call(token, "users/info?user_code=" + code, null).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
