/*
 * Drives the favourites screen against the test servers: another account posts a moment, and the
 * wallet under test adds two favourites through the API, that moment as type 1 and a DApp URL as
 * type 2. It then opens the list from the Mine menu and checks that both entries show. Tapping the
 * moment must start the moment details screen, and a long press plus confirmation must remove the
 * DApp both on screen and on the server.
 */
package io.token.talk.mine;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites from the Mine menu: a moment and a DApp shown, the moment opened, the DApp removed. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Test
    public void favouritesAreShownOpenedAndRemoved() throws Exception {
        // Try-with-resources closes the servers even when an assertion fails.
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            s.call(bob.getString("token"), "posts/create", new JSONObject().fluentPut("content", "Hello from Bob"));
            // The poster has made exactly one post, so entry 0 of its first page is the moment to
            // favourite.
            String post = s.call(bob.getString("token"), "users/posts?user_code=" + bob.getString("user_code") + "&page=1&limit=20", null)
                    .getJSONObject("data").getJSONArray("posts").getJSONObject(0).getString("id");
            MainActivity main = MineFlow.mineTab();
            // The token is read only after mineTab, because the wallet and its login are created
            // there.
            String me = AppCacheManager.getInstance().getToken();
            s.call(me, "favorites/add", new JSONObject().fluentPut("type", 1).fluentPut("favorite_id", post).fluentPut("status", 1));
            s.call(me, "favorites/add", new JSONObject().fluentPut("type", 2).fluentPut("favorite_id", "https://opensea.io/").fluentPut("status", 1));

            FavorListActivity favourites = (FavorListActivity) MineFlow.menu(main, 1);
            // Both favourites are added through the API before the screen opens, so the first load
            // of the list should show both texts.
            assertTrue(Flow.await(() -> Screens.texts(favourites).contains("Hello from Bob") && Screens.texts(favourites).contains("https://opensea.io/")));

            MineFlow.tap(favourites.getWindow().getDecorView(), "Hello from Bob");
            assertEquals("io.token.talk.moment.MomentDetailsActivity", MineFlow.started(favourites));

            MineFlow.row(favourites.getWindow().getDecorView(), "https://opensea.io/").performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
            assertTrue(Flow.await(() -> !Screens.texts(favourites).contains("https://opensea.io/")));
            // Of the two favourites added, only the moment should remain, so the server's list
            // holds 1.
            assertEquals(1, s.call(me, "favorites/list?page=1&limit=20", null).getJSONArray("data").size());
        }
    }
}
