/*
 * Robolectric test of transaction history. On the test server, the user's funding account is
 * credited with ETH and SOL, and half of each is withdrawn to the wallet. The history screen is
 * then opened from the wallet screen. It first lists only Ethereum transfers, and after Solana is
 * picked in the title bar's chain dialog, only Solana ones.
 */
package io.token.talk.wallet;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.module.dialog.ChoiceChainDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.activity.TransactionHistoryActivity;
import io.token.talk.wallet.assets.WalletActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transaction history from the wallet screen: the wallet's transfers on Ethereum, then on the chain chosen in the title bar. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Test
    public void historyListsTheTransfersOfTheChosenChain() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            // The user id and token are read from preferences after login so the server calls act
            // as this user.
            String me = SpTokenTalkUtils.getUserId(), token = SpUtils.Companion.getInstance().getString("user_token");
            for (long asset : new long[]{1, 4}) { // ETH, SOL: withdrawn from the funding account to the wallet
                // Credits 1 of the asset to the funding account, so the 0.5 withdrawal that
                // follows has funds.
                s.api.fundAccount(me, asset, "1");
                s.call(token, "funding/withdraw", new JSONObject().fluentPut("asset_id", asset).fluentPut("amount", "0.5"));
            }
            WalletActivity wallet = Flow.openWallet(main);
            assertTrue(Flow.await(() -> wallet.findViewById(R.id.tvHistory) != null));
            wallet.findViewById(R.id.tvHistory).performClick();
            TransactionHistoryActivity history = (TransactionHistoryActivity) Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // The 0.5 ETH withdrawal must show as +0.4996 ETH with a Receive label, and no SOL
            // entry appears while Ethereum is the chain.
            assertTrue(Flow.await(() -> Screens.texts(history).containsAll(List.of("+0.4996 ETH", "Receive"))));
            assertTrue(Screens.texts(history).stream().noneMatch(t -> t.contains("SOL")));

            // The first view in the title bar's right area opens the chain dialog.
            history.titleBar.getBinding().rLayoutContentRight.getChildAt(0).performClick();
            // The dialog's window is marked visible before its list is used.
            Flow.showWindow(history, ChoiceChainDialogFragment.class);
            ChoiceChainDialogFragment chains = (ChoiceChainDialogFragment) history.getSupportFragmentManager().findFragmentByTag(ChoiceChainDialogFragment.class.getName());
            RecyclerView list = chains.getBinding().rvList;
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the tap guard's interval
            list.findViewHolderForAdapterPosition(0).itemView.performClick(); // Solana
            // After Solana is chosen, the list reloads: the 0.5 SOL withdrawal shows as +0.4933
            // SOL and no ETH entry remains.
            assertTrue(Flow.await(() -> Screens.texts(history).containsAll(List.of("+0.4933 SOL", "Receive"))));
            assertTrue(Screens.texts(history).stream().noneMatch(t -> t.contains("ETH")));
            Flow.close(main);
        }
    }
}
