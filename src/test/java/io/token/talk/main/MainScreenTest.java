package io.token.talk.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.raldazo.im.JIM;
import com.raldazo.im.JIMConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.enums.LoginStateEnum;
import io.token.talk.base.business.livebus.LoginStateEvent;
import io.token.talk.base.business.realm.repository.WalletRepository;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.im.SessionFragment;
import io.token.talk.mine.MineFragment;
import io.token.talk.moment.MomentFragment;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen after login: its three tabs, double back to exit, and a token that expires while it shows and the Chats tab's prompt to log in again. */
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
            assertTrue(main.fragments.get(0) instanceof SessionFragment);
            main.findViewById(R.id.tvMoment).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, pager.getCurrentItem());
            assertTrue(main.fragments.get(1) instanceof MomentFragment);
            main.findViewById(R.id.tvMine).performClick();
            assertTrue(main.fragments.get(2) instanceof MineFragment);
            String address = AppCacheManager.getInstance().getWallet().getAddress();
            TextView shown = main.findViewById(R.id.tvAddress);
            assertTrue(Flow.await(() -> address.equalsIgnoreCase(shown.getText().toString())));
            assertTrue(main.findViewById(R.id.tvMine).isSelected());
            main.findViewById(R.id.tvHome).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(0, pager.getCurrentItem());

            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(main.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void tokenExpiringOnMainScreenAsksToLogInAgain() throws Exception {
        List<LoginStateEnum> states = new CopyOnWriteArrayList<>();
        LiveEventBus.get(LoginStateEvent.class.getSimpleName(), LoginStateEvent.class).observeForever(e -> states.add(e.getState()));
        try (Servers servers = Servers.start()) {
            servers.api.tokenTtlMillis = 0;
            MainActivity main = loggedIn();
            assertTrue(Flow.await(() -> states.contains(LoginStateEnum.VALIDA_FAILED)));
            assertEquals(LoginStateEnum.NEED_VALIDA.getCode(), WalletRepository.Companion.getInstance().queryWallet().getLoginState());
            assertTrue(main.backPressed);

            TextView prompt = main.findViewById(R.id.tvConnectState);
            String relogin = main.getString(R.string.login_kicked);
            assertTrue(Flow.await(() -> prompt.isShown() && relogin.equals(prompt.getText().toString())));
            servers.api.tokenTtlMillis = 60_000;
            states.clear();
            View banner = (View) prompt.getParent();
            banner.performClick();
            assertTrue(Flow.await(() -> states.contains(LoginStateEnum.SUCCESS) && !relogin.equals(prompt.getText().toString())));
            assertEquals(LoginStateEnum.SUCCESS.getCode(), WalletRepository.Companion.getInstance().queryWallet().getLoginState());
            banner.performClick();
            assertTrue(Flow.await(() -> !prompt.isShown() && JIM.getInstance().getConnectionManager().getConnectionStatus() == JIMConst.ConnectionStatus.CONNECTED));
        }
    }
}
