/*
 * Robolectric test of the receive dialog opened from the wallet screen. Its address list must show
 * four chains, each with the wallet's own address for that chain; the TRON address is derived from
 * the wallet's mnemonic with the wallet-core library. Tapping the TRON row shows that address in
 * the address detail fragment, and the test then waits for the QR image.
 */
package io.token.talk.wallet;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.token.talk.Servers;
import io.token.talk.base.business.network.entity.wallet.AddressItem;
import io.token.talk.base.business.wallet.Wallet;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.databinding.FragmentAddressInfoBinding;
import io.token.talk.base.module.dialog.receive.AddressListFragment;
import io.token.talk.base.module.dialog.receive.ReceiveDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.assets.WalletActivity;
import wallet.core.jni.CoinType;
import wallet.core.jni.HDWallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Receive from the wallet screen: each chain's own address of the wallet, then one address with its QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the Mine tab's rows below the profile card are laid out on a taller screen
public class ReceiveTest {
    @Test
    public void eachChainShowsItsAddressAndTheChosenOneItsQrCode() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            WalletActivity wallet = Flow.openWallet(main);
            Wallet w = AppCacheManager.getInstance().getWallet();
            // The expected TRON address is derived here from the mnemonic, independently of the
            // app.
            String tron = new HDWallet(w.getMnemonic(), "").getAddressForCoin(CoinType.TRON);
            assertTrue(Flow.await(() -> wallet.findViewById(R.id.tvReceive) != null));
            wallet.findViewById(R.id.tvReceive).performClick();
            // Marks the dialog's window visible, as the dialog's content waits for that as it
            // would on a device.
            Flow.showWindow(wallet, ReceiveDialogFragment.class);
            ReceiveDialogFragment dialog = (ReceiveDialogFragment) wallet.getSupportFragmentManager().findFragmentByTag(ReceiveDialogFragment.class.getName());
            // The address list is the dialog's first child fragment.
            AddressListFragment list = (AddressListFragment) dialog.getChildFragmentManager().getFragments().get(0);
            // The list fills asynchronously, so the test waits until all four chains are present.
            assertTrue(Flow.await(() -> list.items() != null && list.items().size() == 4));
            Map<String, String> shown = new HashMap<>();
            for (AddressItem item : list.items()) shown.put(item.getChainName(), item.getAddress());
            // Ethereum and BNB Chain share the wallet's one EVM address, while Solana shows the
            // wallet's separate Solana address.
            assertEquals(Map.of("Ethereum", w.getAddress(), "BNB Chain", w.getAddress(), "Solana", w.getSolAddress(), "TRON", tron), shown);

            // The TRON row's position is looked up in the items rather than assumed.
            int row = list.items().indexOf(list.items().stream().filter(i -> i.getChainName().equals("TRON")).findFirst().get());
            RecyclerView rows = list.getBinding().listRv;
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the tap guard's interval
            rows.findViewHolderForAdapterPosition(row).itemView.performClick();
            // After the tap, the detail fragment gets its view and then the TRON address text, so
            // both are awaited.
            assertTrue(Flow.await(() -> dialog.mAddressInfoFragment.getView() != null
                    && tron.equals(((FragmentAddressInfoBinding) dialog.mAddressInfoFragment.getBinding()).tvAddress.getText().toString())));
            FragmentAddressInfoBinding info = (FragmentAddressInfoBinding) dialog.mAddressInfoFragment.getBinding();
            // The QR image can be set after the text, so it gets its own wait.
            assertTrue(Flow.await(() -> info.ivQrCode.getDrawable() != null));
            // Destroys the main screen so its observers don't act on later tests' events.
            Flow.close(main);
        }
    }
}
