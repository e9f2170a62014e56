package io.token.talk.mine;


import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.web.WebViewActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.dapp.DiscoverActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Discover from the Mine menu: my favourite DApps and the recommended ones; a recommended DApp opens in the web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the menu rows below the profile card are laid out on a taller screen
public class DiscoverTest {
    @Test
    public void discoverShowsFavouriteAndRecommendedDAppsAndOpensOne() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = MineFlow.mineTab();
            s.call(AppCacheManager.getInstance().getToken(), "favorites/add",
                    new JSONObject().fluentPut("type", 2).fluentPut("favorite_id", "https://opensea.io/").fluentPut("status", 1));

            DiscoverActivity discover = (DiscoverActivity) MineFlow.menu(main, 3);
            assertTrue(Flow.await(() -> Screens.texts(discover).containsAll(java.util.Arrays.asList("OpenSea", "Uniswap", "Raydium"))));
            assertEquals(1, discover.getFavorAdapter().getItems().size());

            MineFlow.tap(discover.getWindow().getDecorView(), "Raydium");
            assertEquals(WebViewActivity.class.getName(), MineFlow.started(discover));
        }
    }
}
