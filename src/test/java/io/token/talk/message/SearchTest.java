package io.token.talk.message;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.JIMConst;
import com.raldazo.im.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.im.activity.SearchActivity;
import io.token.talk.im.activity.SearchResultActivity;
import io.token.talk.im.databinding.ActivitySearchBinding;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;

/** The search screen finds a user and a chat by a keyword, lists more users, and keeps the keyword as a history chip. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void findsUserAndChatHistoryAndKeepsTheKeyword() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            JSONObject bob = s.login();
            String name = bob.getString("username");
            Msg.send(Msg.client(s, bob), "Greetings from " + name);
            assertTrue(Flow.await(() -> JIM.getInstance().getMessageManager().searchMessageInConversation(new Conversation(
                    Conversation.ConversationType.PRIVATE, bob.getString("user_code")), name, 1, 0, JIMConst.PullDirection.OLDER).size() == 1));

            ARouter.getInstance().build("/talk/SearchActivity").navigation(main);
            SearchActivity search = (SearchActivity) Screens.next(main);
            ActivitySearchBinding b = (ActivitySearchBinding) search.getBinding();
            b.searchView.getEditText().setText(name);
            assertTrue(Flow.await(() -> Screens.find(b.searchResult.rvUser, name) != null
                    && Screens.find(b.searchResult.rvHistory, "Greetings from " + name) != null));

            // "More" lists the users found on a screen of its own.
            Screens.tap(b.searchResult.tvMoreUser);
            Activity more = Screens.next(search);
            assertTrue(more instanceof SearchResultActivity);
            assertTrue(Flow.await(() -> Screens.texts(more).contains(name)));

            // Cleared, the default panel offers the keyword as a chip; a tap searches it again.
            Screens.tap(b.searchView.findViewById(io.token.talk.base.module.R.id.ivInputDelete));
            assertTrue(Flow.await(() -> Screens.find(b.searchDefault.rvSearchHistory, name) != null));
            Screens.tap(Screens.row(b.searchDefault.rvSearchHistory, name));
            assertTrue(Flow.await(() -> name.equals(b.searchView.getEditText().getText().toString())
                    && Screens.find(b.searchResult.rvUser, name) != null));
        }
    }
}
