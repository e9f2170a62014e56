/*
 * Robolectric test of the first run: a wallet is created from the guide screen with a pay
 * password. The started screens are then followed to the main screen, and the stored wallet and
 * preferences are checked.
 */
package io.token.talk.wallet;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.realm.repository.WalletRepository;
import io.token.talk.base.business.realm.table.RmWallet;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.business.wallet.Wallet;
import io.token.talk.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** Create a wallet from the guide: pay password, the wallet stored encrypted, splash, login, on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateWalletTest {
    @Test
    public void createWalletLogsInAndOpensMain() throws Exception {
        // Clears earlier tests' wallets, so queryWallet below finds the wallet made here.
        Flow.clean();
        try (Servers servers = Servers.start()) {
            Activity guide = Screens.launch();
            Activity create = Flow.createWallet(guide, "135790");
            Intent main = Flow.followTo(create, MainActivity.class);
            assertNotNull(main);
            RmWallet stored = WalletRepository.Companion.getInstance().queryWallet();
            Wallet wallet = Wallet.Companion.fromRmWallet(stored);
            // The mnemonic read back through fromRmWallet has 12 words.
            assertEquals(12, wallet.getMnemonic().split(" ").length);
            // The stored mnemonic differs from the plain one, so the store does not keep the
            // phrase as is.
            assertNotEquals(wallet.getMnemonic(), stored.getMnemonic());
            assertEquals("135790", SpUtils.Companion.getInstance().getString("pay_password"));
            // A non-empty user token shows the login finished.
            assertNotEquals("", SpUtils.Companion.getInstance().getString("user_token"));
        }
    }
}
