package io.token.talk.packet;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.ConversationInfo;
import com.raldazo.im.model.MessageContent;

import java.util.List;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.im.input.widget.more.ChatMoreView;
import io.token.talk.base.module.im.input.widget.more.bean.MenuMoreEnum;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;

/** Steps the packet tests share: the app's user logged in, a group with another user, finding views. */
final class Packets {
    static final String PASSWORD = "246801";

    private Packets() {}

    /** From the launcher: a new wallet logs in, skips the recommendations and the IM client connects. */
    static MainActivity loggedIn() throws Exception {
        return Flow.chatReady();
    }

    /** Bob's group with the app's user in it (an admin if asked), opened from its row on the Chats tab after Bob's notice. */
    static ConversationActivity openGroup(Servers s, MainActivity main, String bob, boolean admin) throws Exception {
        String me = SpTokenTalkUtils.getUserId();
        String gid = s.call(bob, "groups/create", new JSONObject().fluentPut("name", "Lucky friends")
                .fluentPut("invite_user_codes", List.of(me))).getJSONObject("data").getString("gid");
        if (admin) s.call(bob, "groups/members/update", new JSONObject().fluentPut("gid", gid).fluentPut("user_code", me).fluentPut("role", "admin"));
        s.call(bob, "groups/settings/chat_speed", new JSONObject().fluentPut("gid", gid).fluentPut("seconds", 0));
        assertTrue(Flow.await(() -> Screens.find(main.getWindow().getDecorView(), "Lucky friends") != null));
        row(Screens.find(main.getWindow().getDecorView(), "Lucky friends")).performClick();
        ConversationActivity chat = (ConversationActivity) Screens.start(Flow.followTo(main, ConversationActivity.class));
        assertTrue(Flow.await(() -> !admin || chat.getChatUiHelper().getPendingToggle())); // the chat knows the user's role
        return chat;
    }

    /** Opens the chat's more panel and picks an entry, as a tap on its grid cell hands the entry to the panel. */
    static void more(Activity chat, MenuMoreEnum entry) {
        chat.findViewById(io.token.talk.base.module.R.id.ivMore).performClick();
        ((ChatMoreView) chat.findViewById(io.token.talk.base.module.R.id.chatMoreView)).getCallback().invoke(entry);
    }

    /** The last message of the group's conversation in the app's IM client. */
    static MessageContent last(String gid) {
        ConversationInfo info = JIM.getInstance().getConversationManager()
                .getConversationInfo(new Conversation(Conversation.ConversationType.GROUP, gid));
        return info == null || info.getLastMessage() == null ? null : info.getLastMessage().getContent();
    }

    /** The shown dialog fragment of that class, or null. */
    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** The list row that holds view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Enters the pay password into the identity check the screen shows. */
    static void enterPassword(Activity screen) throws InterruptedException {
        FragmentActivity activity = (FragmentActivity) screen;
        Class<? extends DialogFragment> check = io.token.talk.base.module.dialog.InputPwdVerifyDialogFragment.class;
        assertTrue(Flow.await(() -> dialog(activity, check) != null && dialog(activity, check).getView() != null));
        ((TextView) dialog(activity, check).requireView().findViewById(io.token.talk.base.module.R.id.setPwd)).setText(PASSWORD);
    }
}
