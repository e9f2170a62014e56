/*
 * Checks what the main screen does right after a fresh wallet login against per-test servers. It
 * stores the served system config and chain data and offers an update dialog for a newer release.
 * It also shows the recommend dialog, whose user page and group page are used to follow all and
 * join all. The third test skips that dialog while recording login states from the event bus, and
 * checks that the dialog does not come back after the token check's delayed restart. Helpers wait
 * for a dialog by its fragment tag, force its window visible, find its child pages, and count API
 * lists with the app's own token.
 */
package io.token.talk.main;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.enums.LoginStateEnum;
import io.token.talk.base.business.livebus.LoginStateEvent;
import io.token.talk.base.business.realm.repository.ChainsRepository;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.TTUtils;
import io.token.talk.base.module.dialog.UpdateDialogFragment;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After the first login: the app config and version check, and the recommended users and groups dialog. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRecommendTest {
    private static MainActivity loggedIn() throws Exception {
        Flow.clean();
        // Reset to false before each login, so every test here starts from the same value.
        AppCacheManager.getInstance().setDisplayRecommend(false); // the app's preferences outlive a test in this JVM
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        // The wallet is created from the launch screen, and the MainActivity intent that flow
        // starts is then launched.
        return (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(guide, "246801"), MainActivity.class));
    }

    /** The dialog of that class the screen shows, its window made visible as on a device (so its pages lay out). */
    private static <T extends DialogFragment> T shown(FragmentActivity screen, Class<T> cls) throws Exception {
        // The dialog is looked up by a tag equal to its class name, and the wait covers it being
        // added after login.
        assertTrue(Flow.await(() -> screen.getSupportFragmentManager().findFragmentByTag(cls.getName()) != null));
        T dialog = cls.cast(screen.getSupportFragmentManager().findFragmentByTag(cls.getName()));
        // handleAppVisibility is not public on ViewRootImpl, so it is reached through
        // ReflectionHelpers. requireDialog throws if the fragment has no dialog yet.
        ReflectionHelpers.callInstanceMethod(dialog.requireDialog().getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        return dialog;
    }

    private static <T extends Fragment> T page(DialogFragment dialog, Class<T> cls) throws Exception {
        // Pages are child fragments of the dialog; this waits for one of the class and returns the
        // first found.
        assertTrue(Flow.await(() -> dialog.getChildFragmentManager().getFragments().stream().anyMatch(cls::isInstance)));
        return cls.cast(dialog.getChildFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    /** A list from the API as the logged-in user sees it. */
    private static int count(Servers servers, String path) {
        try {
            // The path is appended to the API base URL and fetched as a plain GET.
            HttpURLConnection c = (HttpURLConnection) new URL(servers.api.url() + path).openConnection();
            // The app's cached token goes in the authorization header, so the lists are those of
            // the signed-in user.
            c.setRequestProperty("authorization", AppCacheManager.getInstance().getToken());
            try (InputStream in = c.getInputStream()) {
                // Returns the length of the data array, for example 0 when the server answers with
                // an empty list.
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data").size();
            }
        } catch (IOException e) {
            // HttpURLConnection throws IOException on error statuses too; it is rethrown unchecked
            // so this helper can be called inside Flow.await lambdas.
            throw new UncheckedIOException(e);
        }
    }

    /** How many recommend dialogs the screen holds. */
    private static long recommendDialogs(FragmentActivity screen) {
        // Counts only RecommendDialogFragment instances, so 0 means the dialog has been dismissed.
        return screen.getSupportFragmentManager().getFragments().stream().filter(RecommendDialogFragment.class::isInstance).count();
    }

    @Test
    public void configStoredAndNewerVersionOffered() throws Exception {
        try (Servers servers = Servers.start()) {
            // Registered before login, so the version check run at login finds the 1.1.0 release.
            servers.api.release(2, "1.1.0", "Faster chats");
            MainActivity main = loggedIn();
            UpdateDialogFragment update = shown(main, UpdateDialogFragment.class);
            // The dialog fragment can be found before its view exists, so the view is awaited
            // before its text is read.
            assertTrue(Flow.await(() -> update.getView() != null));
            assertTrue(((TextView) update.requireView().findViewById(R.id.tvVersionCode)).getText().toString().contains("1.1.0"));
            // both are stored off the main thread
            assertTrue(Flow.await(() -> servers.api.solanaUrl().equals(SpUtils.Companion.getInstance().getString("sol_rpc_url"))
                    && ChainsRepository.Companion.get().findChain(501) != null
                    && TTUtils.INSTANCE.loadSysConfig() != null
                    && servers.api.url().equals(TTUtils.INSTANCE.loadSysConfig().getOpenapi_server_url() + "/api/")));
            // Once stored, chain 501's public RPC must match the same URL the preference got.
            assertEquals(servers.api.solanaUrl(), ChainsRepository.Companion.get().findChain(501).getPublic_rpc());
        }
    }

    @Test
    public void recommendedUsersFollowedAndGroupsJoined() throws Exception {
        try (Servers servers = Servers.start()) {
            MainActivity main = loggedIn();
            RecommendDialogFragment dialog = shown(main, RecommendDialogFragment.class);
            RecommendUserFragment users = page(dialog, RecommendUserFragment.class);
            // The list loads from the server; tapping all before that would select nothing.
            assertTrue(Flow.await(() -> !users.getAdapter().getItems().isEmpty()));
            users.requireView().findViewById(R.id.tvAll).performClick();
            // The all toggle reports its state through the view's selected flag.
            assertTrue(users.requireView().findViewById(R.id.tvAll).isSelected());
            users.requireView().findViewById(R.id.btnNext).performClick();
            RecommendGroupFragment groups = page(dialog, RecommendGroupFragment.class);
            // The test server offers exactly two recommended groups.
            assertTrue(Flow.await(() -> groups.getAdapter().getItems().size() == 2));
            groups.requireView().findViewById(R.id.tvAll).performClick();
            groups.requireView().findViewById(R.id.btnNext).performClick();
            assertTrue(Flow.await(() -> recommendDialogs(main) == 0));
            // Both recommendation lists come back empty once every offer was followed or joined,
            // which shows the choices reached the server.
            assertTrue(Flow.await(() -> count(servers, "users/recommendation") == 0 && count(servers, "groups/recommendation") == 0));
        }
    }

    @Test
    public void skipDismissesAndTheDialogIsNotOfferedAgain() throws Exception {
        // A concurrent list, since the bus observer appends while the await lambda reads it.
        List<LoginStateEnum> states = new CopyOnWriteArrayList<>();
        try (Servers servers = Servers.start()) {
            MainActivity main = loggedIn();
            RecommendDialogFragment dialog = shown(main, RecommendDialogFragment.class);
            // Observed only from here on, so the states recorded are those the skip produces.
            LiveEventBus.get(LoginStateEvent.class.getSimpleName(), LoginStateEvent.class).observeForever(e -> states.add(e.getState()));
            assertEquals(1, recommendDialogs(main));
            dialog.requireView().findViewById(R.id.tvSkip).performClick();
            // the skip runs the token check, whose success starts the recommend step again 2 s later
            assertTrue(Flow.await(() -> states.contains(LoginStateEnum.SUCCESS)));
            // Three seconds covers the 2 s delay named above, so the restarted recommend step has
            // run before the count.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(0, recommendDialogs(main));
            // The user recommendation list still holds one entry, so skipping followed nobody.
            assertEquals(1, count(servers, "users/recommendation"));
        }
    }
}
