/*
 * Robolectric tests of wallet login and of the token check at the next start. The helper creates a
 * wallet from the guide and expects a successful login state and a stored user token. It then
 * restarts from the launcher to the main screen and runs the library setup. Login states and
 * token-failure codes from the event bus are collected into two lists. One test expects the
 * restart to log in again and connect IM; the other makes tokens expire at once and expects a
 * request to log in again.
 */
package io.token.talk.wallet;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.raldazo.im.JIM;
import com.raldazo.im.JIMConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.enums.LoginStateEnum;
import io.token.talk.base.business.livebus.AccountTokenState;
import io.token.talk.base.business.livebus.LoginStateEvent;
import io.token.talk.base.business.realm.repository.WalletRepository;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.business.utils.AppUtil;
import io.token.talk.main.MainActivity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login by wallet signatures; at the next start the token check, then the IM connection. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Login states seen on the event bus; a copy-on-write list lets the await conditions read it
     * while observers append.
     */
    private final List<LoginStateEnum> states = new CopyOnWriteArrayList<>();
    private final List<Integer> tokenFails = new CopyOnWriteArrayList<>();

    /**
     * Returns the guide screen, which is also the context passed to the library setup.
     */
    private FragmentActivity loginThenRestart(Servers servers) throws Exception {
        Flow.clean();
        // Observers are attached before launch so the first login's states are captured;
        // observeForever keeps them active without a lifecycle owner.
        LiveEventBus.get(LoginStateEvent.class.getSimpleName(), LoginStateEvent.class).observeForever(e -> states.add(e.getState()));
        LiveEventBus.get(AccountTokenState.class.getSimpleName(), AccountTokenState.class).observeForever(e -> tokenFails.add(e.getCode()));
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        assertNotNull(Flow.followTo(Flow.createWallet(guide, "246801"), MainActivity.class));
        assertTrue(states.toString(), states.contains(LoginStateEnum.SUCCESS));
        assertNotEquals("", SpUtils.Companion.getInstance().getString("user_token"));
        assertNotNull(Flow.restart(MainActivity.class));
        // Drops the first login's states so the tests' waits see only what follows the restart.
        states.clear();
        AppUtil.INSTANCE.initLibrarySdk(guide); // what the main screen runs once it shows
        return guide;
    }

    @Test
    public void loginKeepsTokenAndNextStartConnectsIm() throws Exception {
        try (Servers servers = Servers.start()) {
            loginThenRestart(servers);
            assertTrue(Flow.await(() -> states.contains(LoginStateEnum.SUCCESS)));
            // The IM connection is expected only after the restart's login succeeds.
            assertTrue(Flow.await(() -> JIM.getInstance().getConnectionManager().getConnectionStatus() == JIMConst.ConnectionStatus.CONNECTED));
        }
    }

    @Test
    public void expiredTokenAtNextStartAsksToLogInAgain() throws Exception {
        try (Servers servers = Servers.start()) {
            // A zero lifetime makes the token issued at login already expired at the next start's
            // check.
            servers.api.tokenTtlMillis = 0;
            loginThenRestart(servers);
            assertTrue(Flow.await(() -> states.contains(LoginStateEnum.NEED_VALIDA)));
            assertTrue(tokenFails.toString(), !tokenFails.isEmpty() && tokenFails.stream().allMatch(c -> c == 10020)); // screens of earlier tests in this JVM ask too
            // stored by a task of its own after the state is told
            assertTrue(Flow.await(() -> WalletRepository.Companion.getInstance().queryWallet().getLoginState() == LoginStateEnum.NEED_VALIDA.getCode()));
        }
    }
}
