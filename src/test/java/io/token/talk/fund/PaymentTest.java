package io.token.talk.fund;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.R;
import io.token.talk.base.module.TTUtils;
import io.token.talk.base.module.dialog.InputPwdVerifyDialogFragment;
import io.token.talk.base.module.dialog.LoginAuthorizationDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A third-party app's payment order opened from its trusted link: shown, then confirmed with the pay password, or cancelled; one above the fund balance refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PaymentTest {
    @Test
    public void orderIsShownThenConfirmedOrCancelled() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            String me = AppCacheManager.getInstance().getCurrentUser().getUser_code();
            // Seeds 10 of asset 2 into the fund account, the balance both orders draw on.
            s.api.fundAccount(me, 2, "10"); // 10 USDT
            String paid = s.api.paymentOrder(me, "Game Shop", 2, "4", "deposit", "https://shop.example/done");
            // A second order for the same merchant, used only to be cancelled.
            String dropped = s.api.paymentOrder(me, "Game Shop", 2, "3", "deposit", "https://shop.example/done");
            assertTrue(Flow.await(s::configLoaded));

            View order = open(main, paid);
            // The sheet must show the merchant, the signed amount and the order number.
            assertTrue(Screens.find(order, "Game Shop") != null && Screens.find(order, "- 4 USDT") != null && Screens.find(order, paid) != null);
            Screens.tap(order.findViewById(R.id.btnSubmit));
            DialogFragment pwd = FundTest.dialog(main, InputPwdVerifyDialogFragment.class);
            ((EditText) pwd.requireDialog().findViewById(R.id.setPwd)).setText("246801");
            assertTrue(Flow.await(() -> "success".equals(status(s, paid))));
            // 10 seeded minus the order's 4 leaves 6.
            assertEquals(0, new BigDecimal("6").compareTo(FundTest.funds(s)));

            Screens.tap(open(main, dropped).findViewById(R.id.tvCancel));
            assertTrue(Flow.await(() -> "cancelled".equals(status(s, dropped))));
            Flow.close(main);
        }
    }

    @Test
    public void orderAboveTheFundBalanceIsRefused() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            String me = AppCacheManager.getInstance().getCurrentUser().getUser_code();
            s.api.fundAccount(me, 2, "10");
            // 20 is above the 10 seeded, so submitting must be refused before any password is
            // asked.
            String order = s.api.paymentOrder(me, "Game Shop", 2, "20", "deposit", "https://shop.example/done");
            assertTrue(Flow.await(s::configLoaded));
            Screens.tap(open(main, order).findViewById(R.id.btnSubmit));
            assertEquals(main.getString(R.string.balance_insufficient), ShadowToast.getTextOfLatestToast());
            assertNull(FundTest.dialog(main, InputPwdVerifyDialogFragment.class)); // no pay password asked
            // Read right away with no wait: the order stays pending because the refusal happens in
            // the app.
            assertEquals("pending", status(s, order));
            Flow.close(main);
        }
    }

    /** Hands the order's payment link to the app as a scanned link; returns the authorization sheet. */
    static View open(MainActivity main, String orderNo) throws InterruptedException {
        // Builds the payment link from the config's web URL plus "/payment/" and the order number,
        // then feeds it to the app as scanned data.
        TTUtils.INSTANCE.handleScannedData(TTUtils.INSTANCE.loadSysConfig().getOpenapi_web_url() + "/payment/" + orderNo);
        DialogFragment[] sheet = new DialogFragment[1];
        // Matching the order number on the sheet rules out a sheet showing a different order.
        assertTrue(Flow.await(() -> (sheet[0] = FundTest.dialog(main, LoginAuthorizationDialogFragment.class)) != null
                && sheet[0].getDialog() != null && Screens.find(sheet[0].requireDialog().getWindow().getDecorView(), orderNo) != null));
        return sheet[0].requireDialog().getWindow().getDecorView();
    }

    /**
     * Turns any failure of the call into an AssertionError, so callers and lambdas need not handle
     * the checked Exception that Servers.call declares.
     */
    static String status(Servers s, String orderNo) {
        try {
            JSONObject r = s.call(SpUtils.Companion.getInstance().getString("user_token"), "payment/info?order_no=" + orderNo, null);
            return r.getJSONObject("data").getString("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
