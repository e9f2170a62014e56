/*
 * Runs end-to-end sends on Robolectric against the local servers from Servers. Each test funds the
 * logged-in wallet with s.api.fund, walks from the wallet screen to the transfer screen with open,
 * types the amount, waits for the fee dialog, confirms it and types the pay password with send,
 * fee and pay, then reads both sides' balances from the backend with balance. The static helpers
 * are also used by RefusalTest and run in the order open, fee, pay. Between steps, dialog drains
 * the main looper and finds a dialog fragment by its class name as tag. Chains go by id: 1 ether,
 * 501 Solana, 195 Tron, 56 BNB, with an empty token address for the native coin.
 */
package io.token.talk.transfer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import javax.imageio.ImageIO;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.business.wallet.WalletHelper;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.dialog.ChoiceGasFeeDialogFragment;
import io.token.talk.base.module.dialog.InputPwdVerifyDialogFragment;
import io.token.talk.base.module.dialog.TransferSuccessDialogFragment;
import io.token.talk.base.module.dialog.web3.DAppFunDialogFragment;
import io.token.talk.base.module.zxing.ScanQrCodeActivity;
import io.token.talk.main.DeepLinkTest;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.R;
import io.token.talk.wallet.AddressBookTest;
import io.token.talk.wallet.Flow;
import io.token.talk.wallet.activity.TransferActivity;
import io.token.talk.wallet.activity.TransferAddressActivity;

import wallet.core.jni.CoinType;
import wallet.core.jni.Derivation;
import wallet.core.jni.HDWallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sends from the wallet screen: token, recipient, amount, fee, pay password, then the success dialog; balances on both sides. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * The Tron token contract the Tron tests fund and whose chain-195 balances they read.
     */
    static final String TRON_USDT = "TR7NHqjeKQxGTCi8q8ZY4pKgAgSe8Lqnq6";

    @Test
    public void sendsEtherAndAnErc20Token() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = Flow.loggedIn();
            String me = AppCacheManager.getInstance().getWallet().getAddress(), usdt = "0xdAC17F958D2ee523a2206206994597C13D831ec7";
            // Funds 1 ether and 50 of the usdt token, then sends 0.1 and 20 to bob. Token amounts
            // must match exactly, while the ether left only has to fall below 0.9 because gas also
            // comes out of it.
            s.api.fund(1, me, "", "1");
            s.api.fund(1, me, usdt, "50");
            send(open(main, "ETH", bob.getString("evm_address")), "0.1", "246801");
            send(open(main, "USDT", bob.getString("evm_address")), "20", "246801");
            assertEquals(0, new BigDecimal("0.1").compareTo(balance(s, bob, 1, "")));
            assertEquals(0, new BigDecimal("20").compareTo(balance(s, bob, 1, usdt)));
            assertTrue(balance(s, mine(), 1, "").compareTo(new BigDecimal("0.9")) < 0); // less the amount and the gas
            assertEquals(0, new BigDecimal("30").compareTo(balance(s, mine(), 1, usdt)));
            Flow.close(main);
        }
    }

    @Test
    public void sendsSolAndAnSplTokenToANewTokenAccount() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            // A fresh wallet gives bob a new Solana address registered under chain 501, so his
            // usdc account does not exist before the send.
            String bobSol = new HDWallet(128, "").getAddressDerivation(CoinType.SOLANA, Derivation.SOLANASOLANA);
            s.api.walletAddress(bob.getString("user_code"), 501, bobSol);
            MainActivity main = Flow.loggedIn();
            String me = AppCacheManager.getInstance().getWallet().getSolAddress(), usdc = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v";
            s.api.fund(501, me, "", "1");
            s.api.fund(501, me, usdc, "50");
            send(open(main, "SOL", bobSol), "0.1", "246801");
            send(open(main, "USDC", bobSol), "20", "246801");
            assertEquals(0, new BigDecimal("0.1").compareTo(balance(s, bob, 501, "")));
            assertEquals(0, new BigDecimal("20").compareTo(balance(s, bob, 501, usdc)));
            assertTrue(balance(s, mine(), 501, "").compareTo(new BigDecimal("0.9")) < 0); // less the amount, the fees and the new account's rent
            assertEquals(0, new BigDecimal("30").compareTo(balance(s, mine(), 501, usdc)));
            Flow.close(main);
        }
    }

    @Test
    public void sendsTrxAndATrc20Token() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = Flow.loggedIn();
            // tron funds the app wallet with 100 TRX and 50 of TRON_USDT and registers both Tron
            // addresses; the checks mirror the ether test on chain 195.
            String bobTron = tron(s, bob, "100", "50");
            send(open(main, "TRX", bobTron), "10", "246801");
            send(open(main, "USDT", bobTron), "20", "246801");
            assertEquals(0, new BigDecimal("10").compareTo(balance(s, bob, 195, "")));
            assertEquals(0, new BigDecimal("20").compareTo(balance(s, bob, 195, TRON_USDT)));
            assertTrue(balance(s, mine(), 195, "").compareTo(new BigDecimal("90")) < 0); // less the amount and the fees
            assertEquals(0, new BigDecimal("30").compareTo(balance(s, mine(), 195, TRON_USDT)));
            Flow.close(main);
        }
    }

    @Test
    public void aTrc20TransferWithoutAFeeEstimateCarriesNoFeeLimitAndFails() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = Flow.loggedIn();
            // 13 TRX pay the 12.45 the node burns for the energy, not the 15.94 the estimate asks (1.2 times that, and bob's new account)
            String bobTron = tron(s, bob, "13", "50");
            TransferActivity transfer = open(main, "USDT", bobTron);
            pay(transfer, fee(transfer, "20", io.token.talk.base.module.R.id.tvError), "246801"); // the fee row shows the error; confirmed anyway
            String failed = transfer.getString(R.string.trx_transfer_failed);
            // The failure shows as a toast that starts with trx_transfer_failed. String.valueOf
            // turns a missing toast into the text "null", which cannot match, so the wait keeps
            // polling.
            assertTrue(Flow.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(failed)));
            // Both balances stay at what tron funded, 50 of the token and 13 TRX, so the failed
            // transfer took no TRX either.
            assertEquals(0, new BigDecimal("50").compareTo(balance(s, mine(), 195, TRON_USDT)));
            assertEquals(0, new BigDecimal("13").compareTo(balance(s, mine(), 195, "")));
            Flow.close(main);
        }
    }

    @Test
    public void aChosenFeeLevelIsTheFeeTheChainTakes() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = Flow.loggedIn();
            // One BNB on chain 56, so the balance afterwards is exactly 1 minus 0.1 minus the fee
            // at the chosen level.
            s.api.fund(56, AppCacheManager.getInstance().getWallet().getAddress(), "", "1");
            TransferActivity transfer = open(main, "BNB", bob.getString("evm_address"));
            DAppFunDialogFragment fee = fee(transfer, "0.1", io.token.talk.base.module.R.id.rlGasFee);
            TextView time = fee.requireDialog().findViewById(io.token.talk.base.module.R.id.tvTime);
            assertTrue(Flow.await(() -> time.getText().toString().matches("([1-9]|10)s"))); // the 10 s refresh countdown, in seconds
            // Opens the level picker from the fee row; the Fast level is then tapped by the text
            // of its row.
            Screens.tap(fee.requireDialog().findViewById(io.token.talk.base.module.R.id.llGasFee));
            DialogFragment levels = dialog(transfer, ChoiceGasFeeDialogFragment.class);
            Screens.tap(Screens.row(levels.requireDialog().getWindow().getDecorView(), transfer.getString(io.token.talk.base.module.R.string.fast)));
            pay(transfer, fee, "246801");
            assertTrue(Flow.await(() -> dialog(transfer, TransferSuccessDialogFragment.class) != null));
            // Fast: 3 gwei base fee × 1.25 + 2 gwei tip = 5.75 gwei a gas, 21000 gas (Average would be 5.25 gwei)
            assertEquals("0.89987925", balance(s, mine(), 56, "").toPlainString());
            Flow.close(main);
        }
    }

    @Test
    @Config(shadows = DeepLinkTest.PickedImage.class)
    public void scannedAddressOfTheChainOpensTheTransfer() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            s.api.fund(1, AppCacheManager.getInstance().getWallet().getAddress(), "", "1");
            // Grants the camera and media-read permissions before the scan screen is opened.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
            TransferAddressActivity book = AddressBookTest.chooseToken(main, "ETH");
            Screens.tap(book.findViewById(R.id.ivScan));
            ScanQrCodeActivity scan = (ScanQrCodeActivity) Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            String to = "0x00000000219ab540356cBB839Cbe05303d7705Fa";
            Screens.tap(scan.getTitleBar().getBinding().rLayoutRight); // the album
            Intent pick = shadowOf(scan).getNextStartedActivity();
            Uri image = Uri.parse("content://media/external/images/media/1");
            // The content URI reads back as a PNG of a QR code holding an ethereum: URI for the
            // address to, which is what the album pick hands to the scanner.
            shadowOf(scan.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png("ethereum:" + to)));
            // Returns the picked image as the album result. The scanned address is then expected
            // in the address book's receive field, and TransferActivity is expected to start.
            shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
            assertTrue(Flow.await(() -> to.equals(((EditText) book.findViewById(R.id.etReceiveAddress)).getText().toString())));
            Intent transfer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
            Flow.close(main);
        }
    }

    /** A PNG of the QR code of text. */
    static byte[] png(String text) throws Exception {
        // Encodes text as a 300 by 300 QR bit matrix and copies it pixel by pixel into an RGB
        // image, set bits black (0) and clear bits white (0xFFFFFF), then writes it out as PNG
        // bytes.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The logged-in user as the API knows them. */
    static JSONObject mine() {
        // Only the token field is filled, taken from the stored user_token, because balance reads
        // nothing else from the user.
        return new JSONObject().fluentPut("token", SpUtils.Companion.getInstance().getString("user_token"));
    }

    /**
     * Asks the API, with the user's token, for the default token asset of chain and token address,
     * and returns the balance of the first data entry; an empty token asks for the native coin.
     */
    static BigDecimal balance(Servers s, JSONObject user, long chain, String token) throws Exception {
        JSONObject r = s.call(user.getString("token"), "assets/default_token?chain_id=" + chain + "&token_address=" + token, null);
        return r.getJSONArray("data").getJSONObject(0).getBigDecimal("balance");
    }

    /** Wallet screen, transfer, the token of symbol, the typed recipient: the transfer screen. */
    static TransferActivity open(MainActivity main, String symbol, String to) throws InterruptedException {
        // AddressBookTest opens the address book for the token; the recipient is typed and the
        // next started activity is started as the TransferActivity.
        TransferAddressActivity book = AddressBookTest.chooseToken(main, symbol);
        ((EditText) book.findViewById(R.id.etReceiveAddress)).setText(to);
        Screens.tap(book.findViewById(R.id.btnTransfer));
        TransferActivity transfer = (TransferActivity) Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Waits until the token and its balance have loaded, because the amount checks that follow
        // in fee and RefusalTest need them.
        assertTrue(Flow.await(() -> transfer.token != null && transfer.token.getBalance() != null));
        return transfer;
    }

    /** Types the amount, confirms the fee dialog once a fee is shown and enters the pay password. */
    static void send(TransferActivity transfer, String amount, String password) throws InterruptedException {
        // Returns only once the success dialog is attached; the balances are checked by the
        // caller.
        pay(transfer, fee(transfer, amount, io.token.talk.base.module.R.id.rlGasFee), password);
        assertTrue(Flow.await(() -> dialog(transfer, TransferSuccessDialogFragment.class) != null));
    }

    /** Types the amount and opens the fee dialog; returns it once it shows the view of id shown (the fee row or the error). */
    static DAppFunDialogFragment fee(TransferActivity transfer, String amount, int shown) throws InterruptedException {
        ((EditText) transfer.findViewById(R.id.etQuantity)).setText(amount);
        Screens.tap(transfer.findViewById(R.id.btnTransfer));
        // dialog drains the looper first, so the fee dialog shown by the tap is already findable
        // by its tag.
        DAppFunDialogFragment fee = (DAppFunDialogFragment) dialog(transfer, DAppFunDialogFragment.class);
        assertNotNull(fee);
        // the fee is estimated once the refresh countdown shows
        assertTrue(Flow.await(() -> fee.requireDialog().findViewById(shown).getVisibility() == 0
                && fee.requireDialog().findViewById(io.token.talk.base.module.R.id.tvTime).getVisibility() == 0));
        return fee;
    }

    /** Confirms the fee dialog and enters the pay password. */
    static void pay(TransferActivity transfer, DialogFragment fee, String password) {
        // pay waits for no result; callers await the success dialog, a failure toast, or the
        // wrong-password error themselves.
        Screens.tap(fee.requireDialog().findViewById(io.token.talk.base.module.R.id.btnConfirm));
        DialogFragment pwd = dialog(transfer, InputPwdVerifyDialogFragment.class);
        assertNotNull(pwd);
        ((EditText) pwd.requireDialog().findViewById(io.token.talk.base.module.R.id.setPwd)).setText(password);
    }

    /** Gives bob a new Tron address and the logged-in user the app wallet's, funded with trx and USDT; returns bob's. */
    static String tron(Servers s, JSONObject bob, String trx, String usdt) throws Exception {
        // A new random wallet with an empty passphrase gives bob a fresh Tron address with nothing
        // on it.
        String bobTron = new HDWallet(128, "").getAddressForCoin(CoinType.TRON);
        s.api.walletAddress(bob.getString("user_code"), 195, bobTron);
        // The logged-in user's wallet is restored from its stored mnemonic, and the value
        // getImToken returns is registered under chain 195 for that user and funded there.
        String me = WalletHelper.INSTANCE.restoreWallet(AppCacheManager.getInstance().getWallet().getMnemonic()).getImToken();
        s.api.walletAddress(AppCacheManager.getInstance().getCurrentUser().getUser_code(), 195, me);
        s.api.fund(195, me, "", trx);
        s.api.fund(195, me, TRON_USDT, usdt);
        return bobTron;
    }

    static DialogFragment dialog(FragmentActivity screen, Class<?> type) {
        // Idling the main looper lets pending fragment transactions commit. The lookup uses the
        // type's class name as tag and returns null when no such dialog is attached, which
        // RefusalTest's assertNull checks rely on.
        ShadowLooper.idleMainLooper();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(type.getName());
    }
}
