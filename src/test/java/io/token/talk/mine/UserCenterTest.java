package io.token.talk.mine;

import android.app.Application;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.account.UserCenterActivity;
import io.token.talk.mine.friend.FriendActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile, reached from the fans list: follow back, then block from the menu. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    @Test
    public void followAndBlockFromAUsersProfile() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            String bobToken = bob.getString("token"), bobCode = bob.getString("user_code");
            s.call(bobToken, "users/update", new JSONObject().fluentPut("username", "Bob"));
            MainActivity main = MineFlow.mineTab();
            s.call(bobToken, "relationships/follow", new JSONObject().fluentPut("followed_user_code", SpTokenTalkUtils.getUserId()).fluentPut("status", 1));

            FriendActivity fans = (FriendActivity) MineFlow.open(main, main.findViewById(io.token.talk.main.R.id.llFans));
            MineFlow.tap(fans.getWindow().getDecorView(), "Bob");
            UserCenterActivity center = (UserCenterActivity) io.token.talk.Screens.follow(fans, 1);
            TextView follow = center.findViewById(R.id.tvFollow);
            assertTrue(Flow.await(() -> "Follow".equals(follow.getText().toString())));
            assertEquals("Bob", ((TextView) center.findViewById(R.id.tvUserName)).getText().toString());

            MineFlow.tap(center.getWindow().getDecorView(), "Follow");
            assertTrue(Flow.await(() -> "Mutual".equals(follow.getText().toString())));
            String me = AppCacheManager.getInstance().getToken();
            assertEquals(3, s.call(me, "users/info?user_code=" + bobCode, null).getJSONObject("data").getIntValue("follow_state"));

            center.findViewById(R.id.ivMore).performClick();
            MineFlow.tap(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Block");
            assertTrue(Flow.await(() -> "Blocked".equals(follow.getText().toString())));
            assertEquals(4, s.call(me, "users/info?user_code=" + bobCode, null).getJSONObject("data").getIntValue("follow_state"));
        }
    }
}
