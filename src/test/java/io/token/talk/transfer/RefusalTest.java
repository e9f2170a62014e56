/*
 * Drives one transfer screen through three refusals, starting from a native balance of 1 on chain
 * 1: an amount over the balance, then the whole balance once the reserved gas is known, then a fee
 * dialog confirmed with a wrong pay password. The screen steps use TransferTest's helpers in the
 * order open, fee, pay, with dialog finding each dialog by its class-name tag. The checks read the
 * latest toast, whether a dialog is present, and bob's balance on the backend through Servers.
 */
package io.token.talk.transfer;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import java.math.BigDecimal;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.dialog.InputPwdVerifyDialogFragment;
import io.token.talk.base.module.dialog.TransferSuccessDialogFragment;
import io.token.talk.base.module.dialog.web3.DAppFunDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.R;
import io.token.talk.wallet.Flow;
import io.token.talk.wallet.activity.TransferActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A transfer over the balance, or leaving nothing for the fee, is refused before the fee dialog; a wrong pay password signs nothing. */
@RunWith(RobolectricTestRunner.class)
public class RefusalTest {
    @Test
    public void tooLittleBalanceAndAWrongPayPasswordSendNothing() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = Flow.loggedIn();
            // One unit of the native coin goes to the app wallet (an empty token address means the
            // native coin here), so an amount of 5 exceeds the balance and 1 equals it.
            s.api.fund(1, AppCacheManager.getInstance().getWallet().getAddress(), "", "1");
            TransferActivity transfer = TransferTest.open(main, "ETH", bob.getString("evm_address"));
            Application app = RuntimeEnvironment.getApplication();

            ((EditText) transfer.findViewById(R.id.etQuantity)).setText("5");
            Screens.tap(transfer.findViewById(R.id.btnTransfer));
            // An amount over the balance is answered with the balance_not_pay_gas toast, and no
            // fee dialog is opened.
            assertEquals(app.getString(R.string.balance_not_pay_gas), ShadowToast.getTextOfLatestToast());
            assertNull(TransferTest.dialog(transfer, DAppFunDialogFragment.class));
            // The whole-balance refusal below is only expected after the reserved gas is positive,
            // so the test waits for it first.
            assertTrue(Flow.await(() -> transfer.getReservedGas().signum() > 0)); // the chain's gas price has come in
            ((EditText) transfer.findViewById(R.id.etQuantity)).setText("1"); // the whole balance leaves nothing for the fee
            Screens.tap(transfer.findViewById(R.id.btnTransfer));
            assertEquals(app.getString(R.string.balance_insufficient), ShadowToast.getTextOfLatestToast());
            assertNull(TransferTest.dialog(transfer, DAppFunDialogFragment.class));

            // 0.1 leaves room for the fee, so the fee dialog shows its fee row; the password typed
            // differs from the 246801 the successful sends use.
            TransferTest.pay(transfer, TransferTest.fee(transfer, "0.1", io.token.talk.base.module.R.id.rlGasFee), "135790");
            DialogFragment pwd = TransferTest.dialog(transfer, InputPwdVerifyDialogFragment.class);
            TextView error = pwd.requireDialog().findViewById(io.token.talk.base.module.R.id.tvError);
            // The password dialog stays up and shows input_pwd_wrong in its error view.
            assertEquals(app.getString(io.token.talk.base.module.R.string.input_pwd_wrong), error.getText().toString());
            Thread.sleep(1500); // time for what a wrong password might have started
            // Runs up to 2 seconds of posted main-thread work, so a success dialog started in the
            // meantime would already be attached when checked.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertNull(TransferTest.dialog(transfer, TransferSuccessDialogFragment.class));
            // Bob's native balance on chain 1 is still exactly zero, so nothing was sent.
            assertEquals(0, BigDecimal.ZERO.compareTo(TransferTest.balance(s, bob, 1, "")));
            Flow.close(main);
        }
    }
}
