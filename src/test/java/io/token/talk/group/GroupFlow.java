package io.token.talk.group;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;



import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.im.activity.GroupSettingActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;

/** Steps the group tests share: a logged-in app user on the main screen, the API as that user, views found by text. */
final class GroupFlow {
    private GroupFlow() {}

    /** From the launcher: a new wallet logs in; the recommendations are skipped and the IM client connects. */
    static MainActivity loggedIn() throws Exception {
        return Flow.chatReady();
    }

    /** The API called as the app's logged-in user. */
    static JSONObject call(Servers s, String path, JSONObject body) throws Exception {
        return s.call(SpUtils.Companion.getInstance().getString("user_token"), path, body);
    }

    /** The group as its member of token sees it. */
    static JSONObject detail(Servers s, String token, String gid) throws Exception {
        return s.call(token, "groups/detail?id=" + gid, null).getJSONObject("data");
    }

    /** A new group of the app's user with the given members; returns its id. */
    static String group(Servers s, String name, String... members) throws Exception {
        return call(s, "groups/create", new JSONObject().fluentPut("name", name).fluentPut("description", "")
                .fluentPut("invite_user_codes", java.util.Arrays.asList(members))).getJSONObject("data").getString("gid");
    }

    /** The group's settings, opened by the route the group chat's title button takes, once its rows are built. */
    static GroupSettingActivity settings(Activity from, String gid) throws InterruptedException {
        ARouter.getInstance().build("/talk/GroupSettingActivity").withString("targetId", gid).navigation(from);
        GroupSettingActivity settings = (GroupSettingActivity) Screens.next(from);
        assertTrue(Flow.await(() -> !settings.getAdapter().getItems().isEmpty()));
        return settings;
    }

    /** The shown item of a list that holds a text, or null. */
    static View item(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }
}
