package io.token.talk.fund;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.dialog.InputPwdVerifyDialogFragment;
import io.token.talk.base.module.dialog.TransferSuccessDialogFragment;
import io.token.talk.base.module.dialog.wallet.ChoiceFundDialogFragment;
import io.token.talk.base.module.dialog.web3.DAppFunDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;
import io.token.talk.wallet.R;
import io.token.talk.wallet.assets.WalletActivity;
import io.token.talk.wallet.fund.ChoiceTokenDialogFragment;
import io.token.talk.wallet.fund.FundAccountFragment;
import io.token.talk.wallet.fund.FundChoiceChainDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet's fund account tab: balances, top-up with the token chosen, withdrawal with the pay password, the fund history. */
@RunWith(RobolectricTestRunner.class)
public class FundTest {
    @Test
    public void topsUpFromTheWalletWithTheChosenToken() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            // Credits the wallet's address on chain 1 with 1 before the wallet screen is opened,
            // so choosing ETH later shows "Balance: 1".
            s.api.fund(1, AppCacheManager.getInstance().getWallet().getAddress(), "", "1");
            View fund = fundTab(Flow.openWallet(main));
            // The header's tvTransfer button opens the top-up screen, here called recharge.
            Activity recharge = open(fund.findViewById(R.id.tvTransfer));
            assertTrue(Flow.await(() -> Screens.texts(recharge).contains("USDT"))); // the screen starts on USDT
            Screens.tap(recharge.findViewById(R.id.rlToken));
            DialogFragment tokens = dialog(recharge, ChoiceTokenDialogFragment.class);
            // The row is looked up inside the lambda only to wait for the list to fill, then
            // looked up again on the next line to click it.
            assertTrue(Flow.await(() -> Screens.row(tokens.requireDialog().getWindow().getDecorView(), "ETH") != null));
            Screens.row(tokens.requireDialog().getWindow().getDecorView(), "ETH").performClick();
            // Confirms that picking the ETH row switched the screen to that token's balance, the 1
            // credited above.
            assertTrue(Flow.await(() -> Screens.texts(recharge).contains("Balance: 1")));
            ((EditText) recharge.findViewById(R.id.etAmount)).setText("0.5");
            Screens.tap(recharge.findViewById(R.id.btnRecharge));
            DialogFragment fee = dialog(recharge, DAppFunDialogFragment.class);
            // Confirms only once the gas fee row is shown in the fee sheet.
            assertTrue(Flow.await(() -> fee.requireDialog().findViewById(io.token.talk.base.module.R.id.rlGasFee).getVisibility() == View.VISIBLE));
            Screens.tap(fee.requireDialog().findViewById(io.token.talk.base.module.R.id.btnConfirm));
            DialogFragment pwd = dialog(recharge, InputPwdVerifyDialogFragment.class);
            ((EditText) pwd.requireDialog().findViewById(io.token.talk.base.module.R.id.setPwd)).setText("246801");
            // No confirm tap follows the password: filling the six digits is all the test does
            // before waiting for the success dialog.
            assertTrue(Flow.await(() -> dialog(recharge, TransferSuccessDialogFragment.class) != null));
            // compareTo, not equals, so 0.5 and 0.50 count as the same amount; the fund account
            // holds exactly the 0.5 topped up.
            assertEquals(0, new BigDecimal("0.5").compareTo(funds(s)));
            Flow.close(main);
        }
    }

    @Test
    public void withdrawsToTheWalletAndListsItInTheHistory() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            // Seeds the fund account directly on the server, so no top-up is needed first.
            s.api.fundAccount(AppCacheManager.getInstance().getCurrentUser().getUser_code(), 1, "1"); // 1 ETH at $3000
            View fund = fundTab(Flow.openWallet(main));
            // The tab has loaded when it shows both the dollar value and the asset's symbol.
            assertTrue(Flow.await(() -> Screens.find(fund, "$3000") != null && Screens.find(fund, "ETH") != null));

            // The header's tvReceive button opens the withdrawal screen; asset and chain must both
            // be picked before the amount.
            Activity withdrawal = open(fund.findViewById(R.id.tvReceive));
            Screens.tap(withdrawal.findViewById(R.id.rlToken));
            DialogFragment assets = dialog(withdrawal, ChoiceFundDialogFragment.class);
            assertTrue(Flow.await(() -> Screens.row(assets.requireDialog().getWindow().getDecorView(), "ETH") != null));
            Screens.row(assets.requireDialog().getWindow().getDecorView(), "ETH").performClick();
            Screens.tap(withdrawal.findViewById(R.id.rlChain));
            DialogFragment chains = dialog(withdrawal, FundChoiceChainDialogFragment.class);
            assertTrue(Flow.await(() -> Screens.row(chains.requireDialog().getWindow().getDecorView(), "Ethereum") != null));
            Screens.row(chains.requireDialog().getWindow().getDecorView(), "Ethereum").performClick();
            ((EditText) withdrawal.findViewById(R.id.etAmount)).setText("0.5");
            Screens.tap(withdrawal.findViewById(R.id.btnWithdrawal));
            DialogFragment pwd = dialog(withdrawal, InputPwdVerifyDialogFragment.class);
            ((EditText) pwd.requireDialog().findViewById(io.token.talk.base.module.R.id.setPwd)).setText("246801");
            assertTrue(Flow.await(() -> dialog(withdrawal, TransferSuccessDialogFragment.class) != null));

            // 1 seeded minus 0.5 withdrawn leaves 0.5 in the fund account.
            assertEquals(0, new BigDecimal("0.5").compareTo(funds(s)));
            JSONObject wallet = s.call(SpUtils.Companion.getInstance().getString("user_token"), "assets/default_token?chain_id=1&token_address=", null);
            // A $1 fee at $3000 per ETH is 0.000333…, so 0.5 − 0.000333… = 0.4996666…; the exact
            // comparison with 0.499666 means the server's value is cut, not rounded, at six
            // places.
            assertEquals(0, new BigDecimal("0.499666").compareTo(wallet.getJSONArray("data").getJSONObject(0).getBigDecimal("balance"))); // less the $1 fee

            // The fund tab's view is still usable after the withdrawal screen, so its history
            // button opens the list.
            Activity history = open(fund.findViewById(R.id.tvHistory));
            // Both the withdrawal and the seeded deposit must be listed.
            assertTrue(Flow.await(() -> Screens.texts(history).containsAll(java.util.List.of("Withdrawal", "Deposit"))));
            Flow.close(main);
        }
    }

    /** The one asset in the user's fund account, as the server holds it. */
    static BigDecimal funds(Servers s) throws Exception {
        // Takes items[0]: correct only while the account holds a single asset, as both tests
        // arrange.
        JSONObject r = s.call(SpUtils.Companion.getInstance().getString("user_token"), "funding/accounts/overview?account_type=user&include_whitelist=0", null);
        return r.getJSONObject("data").getJSONArray("items").getJSONObject(0).getBigDecimal("amount");
    }

    /** The wallet screen's fund account tab, loaded with its header. */
    static View fundTab(WalletActivity wallet) throws InterruptedException {
        // Waits for the "Fund account" title to appear in the tab strip before clicking its
        // parent.
        assertTrue(Flow.await(() -> Screens.find(wallet.findViewById(R.id.tabLayout), "Fund account") != null));
        ((View) Screens.find(wallet.findViewById(R.id.tabLayout), "Fund account").getParent()).performClick(); // the tab holds the title
        Fragment[] tab = new Fragment[1];
        // Waits until the fragment exists, has a view, and that view holds the header's tvTransfer
        // button, so callers can find their buttons straight away.
        assertTrue(Flow.await(() -> (tab[0] = wallet.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FundAccountFragment).findFirst().orElse(null)) != null && tab[0].getView() != null && tab[0].getView().findViewById(R.id.tvTransfer) != null));
        return tab[0].getView();
    }

    /** Taps a header button and moves on to the screen it starts. */
    static Activity open(View button) throws InterruptedException {
        Screens.tap(button);
        // The started screen is read from the application's record of started activities; if
        // nothing started, the null intent makes Screens.start fail.
        return Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Idles the main looper so pending fragment transactions commit, then returns the fragment
     * tagged with the class's full name, or null if none.
     */
    static DialogFragment dialog(Activity screen, Class<?> type) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(type.getName());
    }
}
