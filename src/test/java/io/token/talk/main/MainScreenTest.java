/*
 * Runs the main screen after a fresh wallet login against per-test servers. One test walks the
 * three tabs by their buttons, checking pager index, tab fragments and the wallet address shown on
 * Mine. It then checks that a first back press only shows a toast and a second one finishes the
 * screen. Another creates two accounts and sets a web cookie, then goes Mine, settings, logout and
 * the account list to switch to the account not in use. The third sets the server token lifetime
 * to zero so validation fails, then restores it and taps the Chats banner until login succeeds and
 * the IM client connects.
 */
package io.token.talk.main;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.raldazo.im.JIM;
import com.raldazo.im.JIMConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.enums.LoginStateEnum;
import io.token.talk.base.business.livebus.LoginStateEvent;
import io.token.talk.base.business.realm.repository.WalletRepository;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.im.SessionFragment;
import io.token.talk.mine.MineFragment;
import io.token.talk.mine.account.SwitchAccountActivity;
import io.token.talk.mine.setting.SettingActivity;
import io.token.talk.moment.MomentFragment;
import io.token.talk.wallet.Flow;
import io.token.talk.wallet.activity.CreateWalletGuideActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after login: its three tabs, double back to exit, a token that expires while it shows and the Chats tab's prompt to log in again, and the clean-up when the account is switched. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static MainActivity loggedIn() throws Exception {
        Flow.clean();
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        return (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(guide, "246801"), MainActivity.class));
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        try (Servers servers = Servers.start()) {
            MainActivity main = loggedIn();
            ViewPager pager = main.findViewById(R.id.viewPager);
            // The fragments list follows the tab order: Chats, Moment, Mine.
            assertTrue(main.fragments.get(0) instanceof SessionFragment);
            main.findViewById(R.id.tvMoment).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, pager.getCurrentItem());
            assertTrue(main.fragments.get(1) instanceof MomentFragment);
            main.findViewById(R.id.tvMine).performClick();
            assertTrue(main.fragments.get(2) instanceof MineFragment);
            String address = AppCacheManager.getInstance().getWallet().getAddress();
            TextView shown = main.findViewById(R.id.tvAddress);
            // Compared ignoring case, so the address may be shown in a different letter case than
            // stored.
            assertTrue(Flow.await(() -> address.equalsIgnoreCase(shown.getText().toString())));
            assertTrue(main.findViewById(R.id.tvMine).isSelected());
            main.findViewById(R.id.tvHome).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(0, pager.getCurrentItem());

            // onKeyDown is called directly with a back key-down event, twice in a row.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(main.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void switchingAccountLogsOutAndClearsWebData() throws Exception {
        try (Servers servers = Servers.start()) {
            Flow.clean();
            // Only the intent for the first account's main screen is taken; that screen is never
            // started.
            Flow.followTo(Flow.createWallet(Screens.launch(), "246801"), MainActivity.class); // a first account
            // Clears starts queued by the first account's flow, so the next followTo calls see
            // only this flow's intents.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            Thread.sleep(600); // the app drops a second tap on the same button id within 500 ms
            // The wallet guide is started explicitly for the second account.
            Activity guide = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CreateWalletGuideActivity.class));
            MainActivity main = (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(guide, "246801"), MainActivity.class));
            CookieManager.getInstance().setCookie("https://example.org", "session=1");

            main.findViewById(R.id.tvMine).performClick();
            RecyclerView menu = main.findViewById(R.id.rvMine);
            // The last entry of the Mine menu is the one that opens settings.
            menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
            // The idle also lets the scroll lay out the last row before its holder is fetched.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the tap guard's interval
            menu.findViewHolderForAdapterPosition(menu.getAdapter().getItemCount() - 1).itemView.performClick();
            Activity settings = Screens.start(Flow.followTo(main, SettingActivity.class));
            RecyclerView rows = settings.findViewById(R.id.rvList);
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            settings.findViewById(R.id.btnLogout).performClick();
            Activity accounts = Screens.start(Flow.followTo(settings, SwitchAccountActivity.class));
            RecyclerView list = accounts.findViewById(R.id.listRv);
            assertTrue(Flow.await(() -> list.findViewHolderForAdapterPosition(1) != null));
            // Index 1 if row 0 is the current user's id, otherwise 0; with the current account at
            // 0 the tap goes to row 1.
            int other = ((SwitchAccountActivity) accounts).getItemAdapter().getItem(0).getUserId().equals(SpTokenTalkUtils.getUserId()) ? 1 : 0;
            list.findViewHolderForAdapterPosition(other).itemView.performClick(); // the account not in use
            // Switching accounts must remove the cookie set earlier.
            assertTrue(Flow.await(() -> CookieManager.getInstance().getCookie("https://example.org") == null));
        }
    }

    @Test
    public void tokenExpiringOnMainScreenAsksToLogInAgain() throws Exception {
        List<LoginStateEnum> states = new CopyOnWriteArrayList<>();
        // Registered before the servers start and the login runs, so states from the login itself
        // are caught.
        LiveEventBus.get(LoginStateEvent.class.getSimpleName(), LoginStateEvent.class).observeForever(e -> states.add(e.getState()));
        try (Servers servers = Servers.start()) {
            // A zero lifetime makes each token the server issues fail validation.
            servers.api.tokenTtlMillis = 0;
            MainActivity main = loggedIn();
            assertTrue(Flow.await(() -> states.contains(LoginStateEnum.VALIDA_FAILED)));
            // The stored wallet's login state is saved as the NEED_VALIDA code.
            assertEquals(LoginStateEnum.NEED_VALIDA.getCode(), WalletRepository.Companion.getInstance().queryWallet().getLoginState());
            // backPressed is a field of MainActivity that the failed validation must set.
            assertTrue(main.backPressed);

            TextView prompt = main.findViewById(R.id.tvConnectState);
            String relogin = main.getString(R.string.login_kicked);
            assertTrue(Flow.await(() -> prompt.isShown() && relogin.equals(prompt.getText().toString())));
            // A new token must stay valid for the rest of the test.
            servers.api.tokenTtlMillis = 60_000;
            // Cleared so the SUCCESS seen next comes from the banner tap, not from the first
            // login.
            states.clear();
            // The prompt's parent is the clickable banner.
            View banner = (View) prompt.getParent();
            banner.performClick();
            assertTrue(Flow.await(() -> states.contains(LoginStateEnum.SUCCESS) && !relogin.equals(prompt.getText().toString())));
            assertEquals(LoginStateEnum.SUCCESS.getCode(), WalletRepository.Companion.getInstance().queryWallet().getLoginState());
            // A second tap after success; the prompt must then hide and the app's IM client reach
            // CONNECTED.
            banner.performClick();
            assertTrue(Flow.await(() -> !prompt.isShown() && JIM.getInstance().getConnectionManager().getConnectionStatus() == JIMConst.ConnectionStatus.CONNECTED));
        }
    }
}
