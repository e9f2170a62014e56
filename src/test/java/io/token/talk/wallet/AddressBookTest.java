/*
 * Robolectric tests of the wallet transfer flow, each run against servers started for that test. A
 * logged-in user picks a token in the chooser, then picks a recipient on the address screen,
 * either a contact's row or a typed address. The helper chooseToken walks from the wallet screen
 * through the token chooser to the address screen. The helper tap waits out the tap guard, clicks
 * a list row and returns the next started intent.
 */
package io.token.talk.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import io.token.talk.base.business.network.entity.wallet.TokenItem;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.activity.TransferActivity;
import io.token.talk.wallet.activity.TransferAddressActivity;
import io.token.talk.wallet.assets.ChoiceTokenActivity;
import io.token.talk.wallet.assets.WalletActivity;
import io.token.talk.wallet.assets.WalletTokenListFragment;

import wallet.core.jni.CoinType;
import wallet.core.jni.Derivation;
import wallet.core.jni.HDWallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfer from the wallet screen: choose the token, then the recipient from the address book or typed in. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    @Test
    public void chosenTokenThenPickedContactOpensTheTransferToTheirAddress() throws Exception {
        // Try-with-resources closes the servers even when an assertion fails.
        try (Servers s = Servers.start()) {
            // An account logged in on the server directly, apart from the new wallet the app
            // creates on the next line.
            JSONObject bob = s.login();
            MainActivity main = Flow.loggedIn();
            // Following this account through the API with the app's own stored user_token makes it
            // a contact that the address screen lists.
            s.call(SpUtils.Companion.getInstance().getString("user_token"), "relationships/follow",
                    new JSONObject().fluentPut("followed_user_code", bob.getString("user_code")).fluentPut("status", 1));
            TransferAddressActivity book = chooseToken(main, "ETH");
            // Waits until the loaded contacts show this account's EVM address before any row is
            // tapped.
            assertTrue(Flow.await(() -> Screens.texts(book).contains(bob.getString("evm_address"))));
            // Taps the first row, which the following assertions require to be this contact.
            Intent next = tap(book, R.id.rvList, 0);
            assertEquals(TransferActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(bob.getString("evm_address"), next.getStringExtra("toAddress"));
            // The chosen ETH token travels in the intent with chain id 1.
            assertEquals(1, ((TokenItem) next.getSerializableExtra("token")).getChain_id());
            // Destroys the main screen so its observers don't act on a later test's events.
            Flow.close(main);
        }
    }

    @Test
    public void typedAddressMustBeOfTheTokensChain() throws Exception {
        try (Servers s = Servers.start()) {
            // A second wallet with 128 bits of entropy, used only to produce addresses of two
            // chains.
            HDWallet other = new HDWallet(128, "");
            String sol = other.getAddressDerivation(CoinType.SOLANA, Derivation.SOLANASOLANA);
            MainActivity main = Flow.loggedIn();
            TransferAddressActivity book = chooseToken(main, "SOL");
            EditText address = book.findViewById(R.id.etReceiveAddress);
            // An Ethereum address typed for the SOL token must leave the transfer button disabled.
            address.setText(other.getAddressForCoin(CoinType.ETHEREUM));
            assertFalse(book.findViewById(R.id.btnTransfer).isEnabled());
            address.setText(sol);
            assertTrue(book.findViewById(R.id.btnTransfer).isEnabled());
            book.findViewById(R.id.btnTransfer).performClick();
            // The click starts the transfer screen, read from the application's queue of started
            // activities.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(sol, next.getStringExtra("toAddress"));
            // 501 is the chain id the chosen SOL token carries in the intent.
            assertEquals(501, ((TokenItem) next.getSerializableExtra("token")).getChain_id());
            Flow.close(main);
        }
    }

    /** From the wallet screen's transfer: the token chooser's row of symbol opens the recipient screen. */
    public static TransferAddressActivity chooseToken(MainActivity main, String symbol) throws InterruptedException {
        WalletActivity wallet = Flow.openWallet(main);
        // Waits for the transfer button to exist, because the wallet screen builds its content
        // after it starts.
        assertTrue(Flow.await(() -> wallet.findViewById(R.id.tvTransfer) != null));
        wallet.findViewById(R.id.tvTransfer).performClick();
        ChoiceTokenActivity choice = (ChoiceTokenActivity) Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(Flow.await(() -> Screens.texts(choice).contains(symbol)));
        // The row index is taken from the fragment's own item list, because a row's adapter
        // position is its index in that list.
        List<TokenItem> tokens = choice.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WalletTokenListFragment)
                .map(f -> ((WalletTokenListFragment) f).items()).findFirst().get();
        // get() fails the test if no token has the symbol, and indexOf gives the position of the
        // first token with that symbol.
        Intent next = tap(choice, R.id.listRv, tokens.indexOf(tokens.stream().filter(t -> symbol.equals(t.getSymbol())).findFirst().get()));
        assertEquals(symbol, ((TokenItem) next.getSerializableExtra("token")).getSymbol());
        // Starts the recipient screen from the chooser's intent and hands it to the caller.
        return (TransferAddressActivity) Screens.start(next);
    }

    /** Taps a row of a screen's list; returns the screen it starts. */
    private static Intent tap(Activity screen, int list, int row) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the tap guard's interval
        ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(row).itemView.performClick();
        // Returns null if the click started no screen, so the callers' assertions fail on it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
