/*
 * Drives Discover's search screen from the Mine tab. The test waits first for the recommended
 * list, then for the results of a typed word. It opens the one result in the web screen and checks
 * the URL loaded. Each step waits on the activity's adapters, since their items arrive
 * asynchronously.
 */
package io.token.talk.web;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.web.WebViewActivity;
import io.token.talk.base.module.widget.SearchView;
import io.token.talk.im.activity.SearchDAppActivity;
import io.token.talk.im.databinding.ActivitySearchDappBinding;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.dapp.DiscoverActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover's search box: the recommended DApps, then those the typed word finds; a found one opens in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class DAppSearchTest {
    @Test
    public void searchesDAppsAndOpensOne() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            DiscoverActivity discover = Web.discover(main);
            // Tapping the search field opens a separate search activity instead of typing in
            // place.
            Screens.tap(((SearchView) discover.findViewById(io.token.talk.mine.R.id.searchView)).getEditText());
            SearchDAppActivity search = (SearchDAppActivity) Screens.follow(discover, 1);
            assertTrue(Flow.await(() -> search.interestedAdapter.getValue().getItems().size() == 4)); // the recommended ones

            ((SearchView) search.findViewById(io.token.talk.im.R.id.searchView)).getEditText().setText("nft");
            // The word "nft" must narrow the results to exactly one DApp.
            assertTrue(Flow.await(() -> search.listAdapter.getValue().getItems().size() == 1));
            assertEquals("OpenSea", search.listAdapter.getValue().getItems().get(0).getTitle());
            Screens.tap(Web.row(((ActivitySearchDappBinding) search.getBinding()).rvList, "OpenSea")); // a row shows a nested list of the same id
            WebViewActivity web = (WebViewActivity) Screens.follow(search, 1);
            assertEquals("https://opensea.io/", shadowOf(web.webFragment.getWebView()).getLastLoadedUrl());
            // Web.close ends the four screens newest first, from the web screen back to main.
            Web.close(main, discover, search, web);
        }
    }
}
