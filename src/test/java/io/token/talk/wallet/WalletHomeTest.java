/*
 * Drives the wallet screen against the servers opened by Servers.start and closed when the try
 * block ends. The test funds the logged-in wallet, opens the wallet from the main screen and waits
 * for the totals and token row. It then picks another profit period from the popup menu and checks
 * the relabelled earnings line.
 */
package io.token.talk.wallet;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.assets.WalletActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet screen from the Mine tab: total value, token rows with balances and prices, profit by period. */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {
    @Test
    public void walletShowsHoldingsAndProfitOfTheChosenPeriod() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            // The expected figures fit this funding: $6000 is 2 × $3000, +108 is 1.8% of $6000,
            // and 1.83% is 108 against the $5892 held a day earlier. The tab characters separate
            // percent and amount within one text.
            s.api.fund(1, AppCacheManager.getInstance().getWallet().getAddress(), "", "2"); // 2 ETH at $3000, +1.8% a day
            WalletActivity wallet = Flow.openWallet(main);
            assertTrue(Flow.await(() -> Screens.texts(wallet).containsAll(List.of("$6000", "+1.83%\t\t\t+108", "ETH", "$3000", "2", "6K"))));

            wallet.findViewById(R.id.tvSelection).performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView periods = menu.getContentView().findViewById(io.token.talk.base.module.R.id.rvList);
            // The popup's list has no view holders until the main looper has run its layout pass,
            // so position 1 would be null without this.
            ShadowLooper.idleMainLooper();
            periods.findViewHolderForAdapterPosition(1).itemView.performClick(); // 7 days
            // Seven days at +108 gives +756, and 756 against the $5244 held before is 14.42%.
            assertTrue(Flow.await(() -> Screens.texts(wallet).containsAll(List.of("7-day earnings", "+14.42%\t\t\t+756"))));
            Flow.close(main);
        }
    }
}
