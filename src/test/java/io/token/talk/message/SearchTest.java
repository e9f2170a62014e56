package io.token.talk.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.databinding.BasePullListBinding;
import io.token.talk.base.module.web.WebViewActivity;
import io.token.talk.base.module.widget.SearchView;
import io.token.talk.im.SessionFragment;
import io.token.talk.im.activity.SearchActivity;
import io.token.talk.im.activity.SearchDAppActivity;
import io.token.talk.im.activity.SearchMessageActivity;
import io.token.talk.im.activity.SearchResultActivity;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.im.databinding.ActivitySearchBinding;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.account.UserCenterActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Chats tab's search box: users, chats and DApps found by a word, each opening its page; past searches as chips. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void findsUserChatAndDAppFromTheChatsTab() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            Msg.send(Msg.user(s, "Raydium Ray"), "Raydium swaps are cheap");
            assertTrue(Flow.await(() -> Screens.row(main.getWindow().getDecorView(), "Raydium swaps are cheap") != null));
            SearchActivity search = open(main);
            ActivitySearchBinding b = (ActivitySearchBinding) search.getBinding();
            b.searchView.getEditText().setText("Raydium");
            assertTrue(Flow.await(() -> Screens.find(b.searchResult.rvUser, "Raydium Ray") != null
                    && Screens.find(b.searchResult.rvHistory, "Raydium swaps are cheap") != null
                    && Screens.find(b.searchResult.rvBrowser, "Raydium") != null));

            // Each row opens its page: the user's, the chat at the message, the DApp in the browser.
            String ray = opens(search, Screens.row(b.searchResult.rvUser, "Raydium Ray"), UserCenterActivity.class).getStringExtra("userId");
            assertEquals(ray, opens(search, Screens.row(b.searchResult.rvHistory, "Raydium swaps are cheap"), ConversationActivity.class).getStringExtra("targetId"));
            opens(search, Screens.row(b.searchResult.rvBrowser, "Raydium"), WebViewActivity.class);

            // Each "more" (shown past three finds) lists all the finds of its kind.
            assertEquals("Raydium", opens(search, b.searchResult.tvMoreUser, SearchResultActivity.class).getStringExtra("keyword"));
            assertEquals("Raydium", opens(search, b.searchResult.tvMoreHistory, SearchMessageActivity.class).getStringExtra("keyword"));
            assertEquals("Raydium", opens(search, b.searchResult.tvMoreBrowser, SearchDAppActivity.class).getStringExtra("keyword"));
        }
    }

    @Test
    public void categoriesOpenTheirPagesAndPastSearchesComeBackAsChips() throws Exception {
        try (Servers s = Servers.start()) {
            SearchActivity search = open(Flow.loggedIn());
            ActivitySearchBinding b = (ActivitySearchBinding) search.getBinding();
            opens(search, b.searchDefault.tvUser, SearchResultActivity.class);
            opens(search, b.searchDefault.tvChatHistory, SearchMessageActivity.class);
            opens(search, b.searchDefault.tvBrowser, SearchDAppActivity.class);

            // A word that matches nothing shows the empty page; each word is kept, newest first.
            for (int i = 1; i <= 7; i++) {
                String word = "zq" + i;
                b.searchView.getEditText().setText(word);
                assertTrue(Flow.await(() -> !search.getHistoryAdapter().getItems().isEmpty()
                        && word.equals(search.getHistoryAdapter().getItems().get(0).getContent())));
            }
            assertTrue(Flow.await(() -> b.emptyLayout.baseView.isShown() && !b.searchResult.baseView.isShown()));

            // Cleared: six chips and "expand", which shows all seven; "delete" after its confirmation removes them.
            Screens.tap(b.searchView.findViewById(io.token.talk.base.module.R.id.ivInputDelete));
            assertTrue(Flow.await(() -> b.searchDefault.baseView.isShown() && search.getHistoryAdapter().getItemCount() == 6));
            assertTrue(b.searchDefault.tvExpand.isShown());
            Screens.tap(b.searchDefault.tvExpand);
            assertEquals(7, search.getHistoryAdapter().getItemCount());
            Screens.tap(b.searchDefault.ivHistoryDelete);
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(io.token.talk.base.module.R.id.confirmBtn));
            assertEquals(0, search.getHistoryAdapter().getItemCount());
            assertFalse(b.searchDefault.llRecentlySearched.isShown());
        }
    }

    /** From the Chats tab, the search box opens the search screen. */
    private static SearchActivity open(MainActivity main) throws InterruptedException {
        BasePullListBinding chats = (BasePullListBinding) ((SessionFragment) main.fragments.get(0)).getBinding();
        Screens.tap(((SearchView) chats.layoutHeader.getChildAt(1)).getEditText());
        return (SearchActivity) Screens.start(Flow.followTo(main, SearchActivity.class));
    }

    /** Taps view on the search screen and returns the intent of the page it opens, which must be of class page. */
    private static Intent opens(Activity search, View view, Class<? extends Activity> page) throws InterruptedException {
        Screens.tap(view);
        Intent intent = Flow.followTo(search, page);
        assertNotNull(intent);
        return intent;
    }
}
