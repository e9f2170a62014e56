package io.token.talk.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.app.common.bt.dialog.BaseDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.realm.repository.WalletRepository;
import io.token.talk.base.business.realm.table.RmWallet;
import io.token.talk.base.module.dialog.CreateImportWalletDialogFragment;
import io.token.talk.base.module.dialog.CreateWalletAnimDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.activity.ImportWalletActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Import by mnemonic through the sheet's import choice: a bad mnemonic is refused, a good one is stored with its chains' addresses. */
@RunWith(RobolectricTestRunner.class)
public class ImportWalletTest {
    private static final String MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";

    @Test
    public void importRefusesBadMnemonicAndStoresGoodOne() throws Exception {
        Flow.clean();
        try (Servers servers = Servers.start()) {
            FragmentActivity start = (FragmentActivity) Screens.launch();
            BaseDialogFragment.Companion.showDialog(start, CreateImportWalletDialogFragment.class);
            ShadowLooper.idleMainLooper();
            BaseDialogFragment sheet = (BaseDialogFragment) start.getSupportFragmentManager()
                    .findFragmentByTag(CreateImportWalletDialogFragment.class.getName());
            sheet.requireView().findViewById(io.token.talk.base.module.R.id.rlImport).performClick();
            Activity screen = Screens.follow(start, 1);
            assertEquals(ImportWalletActivity.class, screen.getClass());

            EditText mnemonic = screen.findViewById(R.id.etMnemonic);
            mnemonic.setText(MNEMONIC.replace("about", "abandon"));
            screen.findViewById(R.id.btnCreate).performClick();
            assertEquals(screen.getString(R.string.mnemonic_error), ShadowToast.getTextOfLatestToast());
            assertNull(WalletRepository.Companion.getInstance().queryWallet());

            mnemonic.setText(MNEMONIC);
            Thread.sleep(600); // the app drops a second tap on the same button id within 500 ms
            screen.findViewById(R.id.btnCreate).performClick();
            Flow.await(() -> ((FragmentActivity) screen).getSupportFragmentManager()
                    .findFragmentByTag(CreateWalletAnimDialogFragment.class.getName()) != null);
            Flow.showWindow((FragmentActivity) screen, CreateWalletAnimDialogFragment.class);
            Intent main = Flow.followTo(screen, MainActivity.class);
            assertNotNull(main);
            RmWallet stored = WalletRepository.Companion.getInstance().queryWallet();
            assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", stored.getAddress());
            assertEquals("HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk", stored.getSolAddress());
        }
    }
}
