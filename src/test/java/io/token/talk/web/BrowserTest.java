/*
 * Opens a DApp from Discover and checks how the web view loads it. It then uses the more menu to
 * add it to the favourites. Loads are read from the Robolectric web view shadow. Favourites are
 * read back from the server with the logged-in token, polled until the new link appears.
 */
package io.token.talk.web;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.R;
import io.token.talk.base.module.web.WebViewActivity;
import io.token.talk.base.module.web.WebViewMoreDialogFragment;
import io.token.talk.base.module.web.widget.Web3View;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A DApp opened from Discover: the page loads with the web3 headers and provider; its more menu adds it to the favourites. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    @Test
    public void opensADAppAndFavouritesItFromTheMoreMenu() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            WebViewActivity web = Web.dapp(main, "Uniswap");
            Web3View view = web.webFragment.getWebView();
            assertEquals("https://app.uniswap.org/", shadowOf(view).getLastLoadedUrl());
            // The load must carry the extra "source" header with the value "dapp".
            assertEquals("dapp", shadowOf(view).getLastAdditionalHttpHeaders().get("source"));
            shadowOf(view).getWebViewClient().onPageStarted(view, "https://app.uniswap.org/", null); // as the engine does
            // Starting the page makes the app evaluate the provider script, and that script must
            // embed the wallet address.
            assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains(AppCacheManager.getInstance().getWallet().getAddress()));

            Screens.tap(web.findViewById(R.id.ivMore));
            Dialog more = Web.dialog(web, WebViewMoreDialogFragment.class);
            // The result is dropped because the call only waits for, and asserts, the title row.
            Web.row(more.getWindow().getDecorView(), "Uniswap"); // the title of the validated link
            Screens.tap(Web.row(more.getWindow().getDecorView(), web.getString(R.string.favor)));
            // Favouriting is saved on the server, so the test polls the favourites list rather
            // than the screen.
            assertTrue(Flow.await(() -> favourites(s).contains("https://app.uniswap.org/")));
            Web.close(main, web);
        }
    }

    /**
     * Wraps any call failure in an unchecked exception, so callers such as the await lambda need
     * not declare it.
     */
    static String favourites(Servers s) {
        try {
            return s.call(AppCacheManager.getInstance().getToken(), "dapp/favorites?page=1&limit=20", null).getJSONArray("data").toJSONString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
