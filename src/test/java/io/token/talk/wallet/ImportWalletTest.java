/*
 * Robolectric test of importing a second wallet by mnemonic after one has been created. The
 * settings helper opens the add-account dialog, whose import row leads to the import screen. An
 * invalid phrase there is refused; a valid one is stored and logged in. The test checks the user
 * id before and after, the cached and stored addresses, and that exactly one wallet is selected.
 */
package io.token.talk.wallet;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.realm.repository.WalletRepository;
import io.token.talk.base.business.realm.table.RmWallet;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.dialog.CreateImportWalletDialogFragment;
import io.token.talk.base.module.dialog.CreateWalletAnimDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.setting.SettingsTest;
import io.token.talk.wallet.activity.ImportWalletActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Import by mnemonic beside a stored wallet, through Settings -> Log out -> Add account -> Import: the app logs in as the imported wallet. */
@RunWith(RobolectricTestRunner.class)
public class ImportWalletTest {
    /**
     * A fixed phrase, so the addresses derived from it can be compared with constants.
     */
    private static final String MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";

    @Test
    public void importBesideAStoredWalletLogsInAsTheImportedOne() throws Exception {
        try (Servers servers = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            String first = SpTokenTalkUtils.getUserId();
            // Returns the screen that shows the create-or-import dialog.
            FragmentActivity accounts = SettingsTest.addAccount(main);
            ((DialogFragment) accounts.getSupportFragmentManager().findFragmentByTag(CreateImportWalletDialogFragment.class.getName()))
                    .requireView().findViewById(io.token.talk.base.module.R.id.rlImport).performClick();
            Activity screen = Screens.follow(accounts, 1);
            assertEquals(ImportWalletActivity.class, screen.getClass());

            EditText mnemonic = screen.findViewById(R.id.etMnemonic);
            // Replacing the last word keeps twelve words but makes the phrase fail the app's
            // check. The app then shows mnemonic_error and stores nothing, so the wallet count
            // stays 1.
            mnemonic.setText(MNEMONIC.replace("about", "abandon"));
            Screens.tap(screen.findViewById(R.id.btnCreate));
            assertEquals(screen.getString(R.string.mnemonic_error), ShadowToast.getTextOfLatestToast());
            assertEquals(1, wallets().size());

            mnemonic.setText(MNEMONIC);
            Screens.tap(screen.findViewById(R.id.btnCreate));
            // The import adds its animation dialog asynchronously, so the test waits for it before
            // marking the window visible that the animation waits on.
            Flow.await(() -> ((FragmentActivity) screen).getSupportFragmentManager()
                    .findFragmentByTag(CreateWalletAnimDialogFragment.class.getName()) != null);
            Flow.showWindow((FragmentActivity) screen, CreateWalletAnimDialogFragment.class);
            assertNotNull(Flow.followTo(screen, MainActivity.class));
            // The cached wallet is now the imported one, with the Ethereum address derived from
            // MNEMONIC.
            assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", AppCacheManager.getInstance().getWallet().getAddress());
            // Login as the new wallet replaces the stored user id, which may happen after the main
            // screen starts, so the test waits for the change.
            assertTrue(Flow.await(() -> !first.equals(SpTokenTalkUtils.getUserId())));
            RmWallet imported = WalletRepository.Companion.getInstance().findWallet("0x9858EfFD232B4033E47d90003D41EC34EcaEda94");
            // The stored record also keeps the Solana address derived from the same phrase.
            assertEquals("HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk", imported.getSolAddress());
            // The imported wallet's record carries the user id the login stored.
            assertEquals(imported.getUserId(), SpTokenTalkUtils.getUserId());
            // Exactly one stored wallet is marked selected.
            assertEquals(1, wallets().stream().filter(RmWallet::getSelect).count());
        }
    }

    private static java.util.List<RmWallet> wallets() {
        // Queries all stored wallets afresh on each call.
        return WalletRepository.Companion.getInstance().getRealm().where(RmWallet.class).findAll();
    }
}
