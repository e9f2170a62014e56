package io.token.talk.wallet;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.widget.EditText;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;


import com.app.common.utils.FastClickUtils;

import io.token.talk.Screens;
import io.token.talk.base.business.realm.repository.SessionRepository;
import io.token.talk.base.business.realm.repository.WalletRepository;
import io.token.talk.base.business.realm.table.RmSession;
import com.raldazo.im.JIM;
import com.raldazo.im.JIMConst;
import io.token.talk.base.business.realm.table.RmWallet;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.dialog.CreateWalletAnimDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.main.RecommendDialogFragment;
import io.token.talk.wallet.assets.WalletActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the wallet tests share: a clean store, waiting on real threads, dialogs made visible, following screens. */
public final class Flow {
    private Flow() {}

    /**
     * Undoes what an earlier test in this JVM left: the app's routes (its terminate destroyed them, and the
     * Application's once-only flag keeps the next onCreate from registering them again) and the wallets in
     * the store, removed as the account list's delete does; the last click time of the tap guard.
     */
    public static void clean() {
        Screens.restoreRouter();
        WalletRepository.Companion.getInstance().runTransaction(realm -> {
            realm.where(RmWallet.class).findAll().deleteAllFromRealm();
            return kotlin.Unit.INSTANCE;
        });
        SessionRepository.Companion.get().runTransaction(realm -> { // earlier tests' servers handed out the same group ids
            realm.where(RmSession.class).findAll().deleteAllFromRealm();
            return kotlin.Unit.INSTANCE;
        });
        JIM.getInstance().getConnectionManager().disconnect(false); // an earlier test's server is gone
        AppCacheManager.getInstance().clear();
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", 0L); // an earlier test's clock ran further
    }

    /** From the guide: create a wallet with a pay password; returns the create screen, whose animation then stores it. */
    public static Activity createWallet(Activity guide, String password) throws InterruptedException {
        guide.findViewById(R.id.btnCreate).performClick();
        Activity create = Screens.follow(guide, 1);
        ((EditText) create.findViewById(R.id.setOnePwd)).setText(password);
        ((EditText) create.findViewById(R.id.setAgainPwd)).setText(password);
        Thread.sleep(600); // the app drops a second tap on the same button id within 500 ms
        create.findViewById(R.id.btnCreate).performClick();
        showWindow((FragmentActivity) create, CreateWalletAnimDialogFragment.class);
        return create;
    }

    /** The program started again from its launcher, followed until it opens target; returns that intent. */
    static Intent restart(Class<? extends Activity> target) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        return followTo(Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), target);
    }

    /** Idles the main looper until the condition holds (up to 20 s of real time; CI machines are slower). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Marks a shown dialog's window visible, as the window manager does on a device (animations wait for it). */
    static void showWindow(FragmentActivity activity, Class<?> dialog) {
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialog.getName());
        ReflectionHelpers.callInstanceMethod(fragment.requireDialog().getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** Follows the screens started from current until one of class target is started; returns its intent. */
    public static Intent followTo(Activity current, Class<? extends Activity> target) throws InterruptedException {
        Intent[] found = new Intent[1];
        Activity[] screen = {current};
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(screen[0]).getNextStartedActivity();
            if (next == null) return false;
            if (screen[0].isFinishing()) close(screen[0]); // the system destroys a screen that finished
            if (next.getComponent().getClassName().equals(target.getName())) found[0] = next;
            else screen[0] = Screens.start(next);
            return found[0] != null;
        });
        return found[0];
    }

    /** From the launcher: a new wallet created and logged in, on the main screen. */
    public static MainActivity loggedIn() throws InterruptedException {
        clean();
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        return (MainActivity) Screens.start(followTo(createWallet(guide, "246801"), MainActivity.class));
    }

    /** Logged in from the launcher, the recommendations skipped, once the IM client is connected. */
    public static MainActivity chatReady() throws InterruptedException {
        MainActivity main = loggedIn();
        connect(main);
        return main;
    }

    /** On the main screen: skips the recommendations a new user is offered, which connects the IM client, and waits for it. */
    public static void connect(MainActivity main) throws InterruptedException {
        assertConnect(JIM.getInstance(), await(() -> recommend(main) != null || connected(JIM.getInstance())));
        if (recommend(main) != null) recommend(main).requireView().findViewById(io.token.talk.main.R.id.tvSkip).performClick();
        awaitConnected(JIM.getInstance());
    }

    /** Waits until client is connected. */
    public static void awaitConnected(JIM client) throws InterruptedException {
        assertConnect(client, await(() -> connected(client)));
    }

    /** A failed connect wait says what it left: the IM client's status and the app wallet's login state. */
    private static void assertConnect(JIM client, boolean done) {
        io.token.talk.base.business.wallet.Wallet wallet = AppCacheManager.getInstance().getWallet();
        assertTrue("IM " + client.getConnectionManager().getConnectionStatus() + ", login state "
                + (wallet == null ? null : wallet.getLoginState()), done);
    }

    /** The recommendations a new user is offered on the main screen, while they show; else null. */
    public static RecommendDialogFragment recommend(MainActivity main) {
        return (RecommendDialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendDialogFragment && f.getView() != null).findFirst().orElse(null);
    }

    public static boolean connected(JIM client) {
        return client.getConnectionManager().getConnectionStatus() == JIMConst.ConnectionStatus.CONNECTED;
    }

    /** From the main screen: the Mine tab's wallet row opens the wallet screen. */
    public static WalletActivity openWallet(MainActivity main) {
        main.findViewById(io.token.talk.main.R.id.tvMine).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the tap guard's interval
        RecyclerView menu = main.findViewById(io.token.talk.main.R.id.rvMine);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        return (WalletActivity) Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Ends a screen as the system does when its task goes: its observers would otherwise act on a later test's events. */
    public static void close(Activity screen) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
    }
}
