/*
 * Exercises the Mine tab's settings and account screens under Robolectric, each case starting the
 * servers and usually a new wallet through settings(). Navigation goes through row() and tap():
 * tap clears the app's double-tap guard, clicks, runs the main looper and returns the next started
 * intent, which Screens.start turns into the activity, while result() hands returned results back
 * to the caller. Assertions check the UI and also the server or local stores, the preferences and
 * the Realm wallet table, with server() and Flow.await polling for effects that arrive later. The
 * general-settings case restores the theme, locale and tracked-screen state it changes.
 */
package io.token.talk.setting;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Intent;
import android.os.LocaleList;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.app.common.utils.ActivityUtils;
import com.app.common.utils.FastClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.realm.repository.WalletRepository;
import io.token.talk.base.business.realm.table.RmWallet;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.TTUtils;
import io.token.talk.base.module.dialog.CreateWalletAnimDialogFragment;
import io.token.talk.base.module.dialog.InputPwdVerifyDialogFragment;
import io.token.talk.base.module.dialog.UpdateDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.MineFlow;
import io.token.talk.mine.R;
import io.token.talk.mine.dialog.DeleteAccountDialogFragment;
import io.token.talk.stubs.api.ApiServer;
import io.token.talk.wallet.Flow;
import io.token.talk.wallet.activity.CreateWalletGuideActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and account screens, from the Mine tab of a wallet created at the program's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The pay password of every wallet settings() creates; cases type it into the identity check
     * and compare the stored one with it.
     */
    private static final String PWD = "246801";

    /** A new wallet from the launcher, then Mine tab -> Settings. */
    private static Activity settings() throws Exception {
        // Clears earlier state before launching, so the case starts from the guide screen.
        Flow.clean();
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        // createWallet returns what the guide starts; followTo gets the main screen's intent from
        // it.
        MainActivity main = (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(guide, PWD), MainActivity.class));
        return settingsOf(main);
    }

    /**
     * Settings is the last row of the Mine menu, so the tap uses the adapter count minus one: with
     * n rows, position n-1.
     */
    private static Activity settingsOf(MainActivity main) {
        main.findViewById(io.token.talk.main.R.id.tvMine).performClick();
        RecyclerView menu = main.findViewById(R.id.rvMine);
        return Screens.start(row(menu, menu.getAdapter().getItemCount() - 1));
    }

    /** Taps row position of a list; returns the intent it started, if any. */
    private static Intent row(RecyclerView list, int position) {
        // Scroll first: a RecyclerView creates holders only for laid-out rows, and
        // findViewHolderForAdapterPosition returns null for the others.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame, to lay the rows out
        return tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Mine tab -> Settings -> Log out (the account list) -> Add account; returns the account list, showing the create/import sheet. */
    public static FragmentActivity addAccount(MainActivity main) {
        // The account list is reached through the settings footer's log-out button.
        Activity accounts = Screens.start(logout(settingsOf(main)));
        RecyclerView rows = accounts.findViewById(R.id.listRv);
        ShadowLooper.idleMainLooper();
        // With a single account, row 0 is that account and row 1 holds the add button.
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnSubmit)); // add account
        return (FragmentActivity) accounts;
    }

    /** The footer's log-out button (it opens the account list). */
    private static Intent logout(Activity settings) {
        // The footer sits at adapter position 7 of the settings list, so it is scrolled into view
        // and laid out before its button is looked up.
        RecyclerView rows = list(settings);
        rows.scrollToPosition(7);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return tap(rows.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.btnLogout));
    }

    /** Forgets the screens still tracked (by the app and by AppCompat) from before. */
    private static void forgetScreens() {
        // Removes each screen the app's activity tracker still lists; the clear below does the
        // same for AppCompat's static set of delegates, which a night-mode change applies to.
        for (FragmentActivity stale : ActivityUtils.Companion.get().getList()) ActivityUtils.Companion.get().remove(stale);
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }

    private static int wallets() {
        // Counts the wallets stored in the local Realm table; the account cases compare it before
        // and after a deletion.
        return WalletRepository.Companion.getInstance().getRealm().where(RmWallet.class).findAll().size();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rvList);
    }

    private static Intent tap(View view) {
        // Resets the guard's time so taps in quick succession are not dropped; idleMainLooper then
        // runs the work the click posted.
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", 0L); // the tap guard's last tap
        view.performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent off the queue and returns null when nothing was
        // started, which the mnemonic case relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Polls the server (up to 10 s) until check holds. */
    private static boolean server(Callable<Boolean> check) throws InterruptedException {
        // An exception from the check, such as a failed request, counts as not yet, so polling
        // goes on until the check holds or time runs out.
        return Flow.await(() -> {
            try {
                return check.call();
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Finishes child (which set its result) and hands the result to parent, as the system does. */
    private static void result(Activity child, Activity parent, Intent request) {
        // The request is the intent tap returned, so the parent matches the result to the request
        // it made; the child's code and data are read from its shadow.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static void saveOnTitleBar(Activity screen) {
        // The right side of the common title bar is the save action on the edit screens.
        tap(screen.findViewById(com.app.common.R.id.rLayoutRight));
    }

    private static <T extends DialogFragment> T dialog(Activity screen, Class<T> type) {
        // Idles first so fragment transactions from the last tap are committed; dialogs are looked
        // up with their class name as tag, giving null when none is shown.
        ShadowLooper.idleMainLooper();
        return type.cast(((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** Types the pay password into the identity check. */
    private static void enterPassword(Activity screen, String pwd) {
        // The check must already be shown; no confirm is pressed, the dialog reacts to the entered
        // text once the looper runs.
        InputPwdVerifyDialogFragment check = dialog(screen, InputPwdVerifyDialogFragment.class);
        ((EditText) check.requireView().findViewById(io.token.talk.base.module.R.id.setPwd)).setText(pwd);
        ShadowLooper.idleMainLooper();
    }

    private static String token() {
        // The login token the app saved, used to call the server as the app's user.
        return SpUtils.Companion.getInstance().getString("user_token");
    }

    private static String payPassword() {
        // Read straight from storage, so the password cases see what was saved rather than what a
        // screen shows.
        return SpUtils.Companion.getInstance().getString("pay_password");
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        try (Servers s = Servers.start()) {
            Activity settings = settings();
            List<String> opened = new ArrayList<>();
            // Each of the first six rows must start an intent: screens are named by short class
            // name, while the rating row opens a market URI without a component, so its data
            // string is kept.
            for (int i = 0; i < 6; i++) {
                Intent next = row(list(settings), i);
                opened.add(next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString());
            }
            assertEquals(Arrays.asList(".mine.setting.AccountInformationActivity", ".mine.setting.PrivacyActivity",
                    ".mine.setting.PaymentSecurityActivity", ".mine.general.GeneralSettingActivity", ".mine.setting.AboutUsActivity",
                    "market://details?id=" + settings.getPackageName()), opened);
            // The footer button opens the account switcher rather than logging out at once.
            assertEquals(".mine.account.SwitchAccountActivity", logout(settings).getComponent().getShortClassName());
        }
    }

    @Test
    public void accountInformationShowsAddressesAndRenamesOnTheServer() throws Exception {
        try (Servers s = Servers.start()) {
            Activity info = Screens.start(row(list(settings()), 0));
            String address = AppCacheManager.getInstance().getWallet().getAddress();
            assertTrue(Flow.await(() -> Screens.texts(info).contains(address)));

            // The intent tap returns is kept as the request, needed to route the edit screen's
            // result back.
            Intent request = tap(info.findViewById(R.id.rlNickName));
            Activity edit = Screens.start(request);
            ((EditText) edit.findViewById(R.id.etContent)).setText("Alice Smith");
            saveOnTitleBar(edit);
            result(edit, info, request);
            String me = "users/info?user_code=" + SpTokenTalkUtils.getUserId();
            // The new name must reach the server, and the info screen must show it after receiving
            // the result.
            assertTrue(server(() -> "Alice Smith".equals(s.call(token(), me, null).getJSONObject("data").getString("username"))));
            assertTrue(Flow.await(() -> Screens.texts(info).contains("Alice Smith")));
        }
    }

    @Test
    public void avatarIsPickedUploadedAndKept() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            Flow.connect(main); // it uploads through the IM client
            String code = SpTokenTalkUtils.getUserId();
            SpUtils.Companion.getInstance().putValue("", "mine_" + code);
            Activity settings = settingsOf(main); // the Mine tab reloads the profile; its answer is awaited, lest it land after the pick
            assertTrue(Flow.await(() -> TTUtils.INSTANCE.loadMineProfile(code) != null));
            Activity info = Screens.start(row(list(settings), 0));
            // Picks an image named me.png through the shared flow; the upload needs the IM client
            // connected above.
            MineFlow.pickPicture(info.findViewById(R.id.rlAvatar), "me.png");
            String me = "users/info?user_code=" + SpTokenTalkUtils.getUserId();
            // The server's avatar name must end with "_me.png", whatever prefix it puts before the
            // picked file's name.
            assertTrue(server(() -> s.call(token(), me, null).getJSONObject("data").getString("avatar").endsWith("_me.png")));
            assertTrue(Flow.await(() -> TTUtils.INSTANCE.loadCurrentUserCenterInfo().getAvatar().endsWith("_me.png"))); // what the Mine tab shows, stored after the server has it
        }
    }

    @Test
    public void mnemonicIsShownOnlyAfterTheRightPassword() throws Exception {
        try (Servers s = Servers.start()) {
            Activity info = Screens.start(row(list(settings()), 0));
            // The mnemonic row opens the identity check rather than a screen, so tap returns null.
            assertNull(tap(info.findViewById(R.id.rlMnemonic)));
            // A wrong password, 135790 instead of PWD: still nothing starts, and the dialog shows
            // its error text.
            enterPassword(info, "135790");
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(View.VISIBLE, dialog(info, InputPwdVerifyDialogFragment.class).requireView()
                    .findViewById(io.token.talk.base.module.R.id.tvError).getVisibility());

            enterPassword(info, PWD);
            // Only the right password starts the mnemonic guide; its next button leads to the
            // export screen.
            Activity guide = Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            Activity export = Screens.start(tap(guide.findViewById(R.id.btnNext)));
            assertEquals(AppCacheManager.getInstance().getWallet().getMnemonic(),
                    ((TextView) export.findViewById(R.id.tvMnemonic)).getText().toString());
        }
    }

    @Test
    public void privacyChoiceAndUnblockReachTheServer() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("user_code");
            Activity privacy = Screens.start(row(list(settings()), 1));
            // The block is made directly on the server, so the blocked list has the other user in
            // it.
            s.call(token(), "relationships/block", new JSONObject().fluentPut("blocked_user_code", bob).fluentPut("status", 1));

            Intent request = row(list(privacy), 0);
            Activity choice = Screens.start(request);
            row(list(choice), 1); // only those who follow me
            result(choice, privacy, request);
            String me = "users/info?user_code=" + SpTokenTalkUtils.getUserId();
            // Picking that option must make the server report can_msg_me as 0.
            assertTrue(server(() -> s.call(token(), me, null).getJSONObject("data").getIntValue("can_msg_me") == 0));

            Activity blocked = Screens.start(row(list(privacy), 2));
            RecyclerView users = blocked.findViewById(R.id.listRv);
            // The blocked list loads from the server; wait until its first row exists.
            assertTrue(Flow.await(() -> users.getAdapter().getItemCount() > 0 && users.findViewHolderForAdapterPosition(0) != null));
            tap(users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvState));
            // Tapping the first row's state button unblocks, so the server list polled here must
            // become empty.
            assertTrue(server(() -> s.call(token(), "relationships/list?type=4&page=1&limit=20", null).getJSONArray("data").isEmpty()));
        }
    }

    @Test
    public void payPasswordUpdateRefusesWrongOldOneAndResetNeedsTheMnemonic() throws Exception {
        try (Servers s = Servers.start()) {
            // Row 2 opens payment security, with its update and reset entries.
            Activity payment = Screens.start(row(list(settings()), 2));
            Activity update = Screens.start(tap(payment.findViewById(R.id.rlUpdatePwd)));
            ((EditText) update.findViewById(R.id.etOldPwd)).setText("111111");
            ((EditText) update.findViewById(R.id.etNewPwd)).setText("135790");
            ((EditText) update.findViewById(R.id.etNewAgainPwd)).setText("135790");
            // The old password 111111 is not PWD, so the update is refused with a toast and the
            // stored password stays PWD.
            tap(update.findViewById(R.id.btnSubmit));
            assertEquals(update.getString(R.string.old_password_verification_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(PWD, payPassword());
            ((EditText) update.findViewById(R.id.etOldPwd)).setText(PWD);
            tap(update.findViewById(R.id.btnSubmit));
            // With the right old password the new one, 135790, is stored and the screen finishes.
            assertEquals("135790", payPassword());
            assertTrue(update.isFinishing());

            Activity reset = Screens.start(tap(payment.findViewById(R.id.rlResetPwd)));
            ((EditText) reset.findViewById(R.id.etNewPwd)).setText("975310");
            ((EditText) reset.findViewById(R.id.etNewAgainPwd)).setText("975310");
            ((EditText) reset.findViewById(R.id.etMnemonic)).setText("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about");
            // A phrase other than the wallet's mnemonic is refused with a toast.
            tap(reset.findViewById(R.id.btnSubmit));
            assertEquals(reset.getString(R.string.mnemonic_verification_failed), ShadowToast.getTextOfLatestToast());
            ((EditText) reset.findViewById(R.id.etMnemonic)).setText(AppCacheManager.getInstance().getWallet().getMnemonic().toUpperCase());
            // The wallet's own mnemonic, upper-cased, is accepted and 975310 is stored: the check
            // does not depend on letter case.
            tap(reset.findViewById(R.id.btnSubmit));
            assertEquals("975310", payPassword());
        }
    }

    @Test
    public void generalSettingsChangeThemeLanguageAndChatBackground() throws Exception {
        forgetScreens(); // a theme change recreates every live screen: not those of earlier tests
        try (Servers s = Servers.start()) {
            Activity general = Screens.start(row(list(settings()), 3));
            Intent request = row(list(general), 0);
            Activity choice = Screens.start(request);
            row(list(choice), 2); // night
            result(choice, general, request);
            // The choice must reach AppCompat's default night mode, not only the stored setting.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

            request = row(list(general), 1);
            choice = Screens.start(request);
            row(list(choice), 0); // Chinese
            result(choice, general, request);
            // The language choice is stored under "language" as "zh".
            assertEquals("zh", SpUtils.Companion.getInstance().getString("language"));

            Activity background = Screens.start(row(list(general), 2));
            RecyclerView grid = background.findViewById(R.id.rvList);
            // The background grid fills from the server; wait until it has at least two cells and
            // the second is laid out.
            assertTrue(Flow.await(() -> grid.getAdapter().getItemCount() > 1 && grid.findViewHolderForAdapterPosition(1) != null));
            tap(grid.findViewHolderForAdapterPosition(1).itemView);
            saveOnTitleBar(background);
            // The saved background is a URL under the API server's backgrounds path.
            assertTrue(SpTokenTalkUtils.getChatBackground().startsWith(s.api.url() + "files/backgrounds/"));
        } finally { // the next tests run in the default theme and language, without this test's screens
            forgetScreens();
            // Restores the follow-system night mode, the empty app locale list and the stored
            // theme and language.
            ReflectionHelpers.setStaticField(AppCompatDelegate.class, "sDefaultNightMode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            RuntimeEnvironment.getApplication().getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.getEmptyLocaleList());
            SpUtils.Companion.getInstance().putValue(0, "app_theme");
            SpUtils.Companion.getInstance().putValue("", "language");
        }
    }

    @Test
    public void aboutUsShowsUpdateLogAndTheHiddenHostSwitchChangesTheHost() throws Exception {
        try (Servers s = Servers.start()) {
            // A second API server with its own release lets the update log show which host the app
            // is using.
            ApiServer other = new ApiServer().start(0);
            try {
                // The main host's release 1.1.0 must be found newer than the app; the other host's
                // note appears only after the switch.
                s.api.release(2, "1.1.0", "Faster chats");
                other.release(3, "9.0.0", "From the other host");
                Activity about = Screens.start(row(list(settings()), 4));
                row(list(about), 1); // the version check finds 1.1.0 newer than the app
                assertTrue(Flow.await(() -> dialog(about, UpdateDialogFragment.class) != null));
                Activity log = Screens.start(row(list(about), 2)); // the header comes first
                assertTrue(Flow.await(() -> Screens.texts(log).containsAll(Arrays.asList("v1.1.0", "Faster chats"))));

                RecyclerView rows = list(about);
                rows.scrollToPosition(0);
                ShadowLooper.idleMainLooper();
                // The logo sits in the header row at position 0.
                View logo = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rivLogo);
                // Twelve taps on the logo open the hidden host list; they call performClick
                // directly, not tap(), so the guard's time is not reset and the looper is not
                // idled between them.
                for (int i = 0; i < 12; i++) {
                    logo.performClick();
                    Thread.sleep(150); // tapped at a person's pace
                }
                // The hosts screen is started from the about activity, so its intent is read from
                // that activity's shadow.
                Activity hosts = Screens.start(shadowOf(about).getNextStartedActivity());
                tap(hosts.findViewById(R.id.btnAdd));
                // The add button shows an AlertDialog; the new host is named "other-" plus the
                // second server's URL.
                androidx.appcompat.app.AlertDialog add = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
                ((EditText) add.findViewById(R.id.etNameHost)).setText("other-" + other.url());
                add.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                RecyclerView list = hosts.findViewById(R.id.rvHost);
                ShadowLooper.idleMainLooper();
                // The added host is the last row of the host list; tapping it switches to that
                // host.
                row(list, list.getAdapter().getItemCount() - 1);

                // The update log, reopened, must now come from the other host.
                Activity otherLog = Screens.start(row(list(about), 2));
                assertTrue(Flow.await(() -> Screens.texts(otherLog).contains("From the other host")));
            } finally {
                // Stops the second server even when an assertion fails.
                other.stop();
            }
        }
    }

    @Test
    public void switchAccountAddsAccountSwitchesAndDeletesAfterThePassword() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Flow.loggedIn();
            String first = SpTokenTalkUtils.getUserId();
            // addAccount leaves the account list showing the create/import sheet.
            Activity accounts = addAccount(main);
            tap(dialog(accounts, io.token.talk.base.module.dialog.CreateImportWalletDialogFragment.class).requireView()
                    .findViewById(io.token.talk.base.module.R.id.rlCreate));
            CreateWalletAnimDialogFragment anim = dialog(accounts, CreateWalletAnimDialogFragment.class);
            // The animation dialog's view root is told, by reflection, that the app is visible;
            // the new main screen is then followed from the account list.
            ReflectionHelpers.callInstanceMethod(anim.requireDialog().getWindow().getDecorView().getViewRootImpl(),
                    "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
            MainActivity second = (MainActivity) Screens.start(Flow.followTo(accounts, MainActivity.class));
            // The current user id changes to the new account's, and two wallets are stored.
            assertTrue(Flow.await(() -> !first.equals(SpTokenTalkUtils.getUserId())));
            assertEquals(2, wallets());

            accounts = Screens.start(logout(settingsOf(second)));
            RecyclerView list = accounts.findViewById(R.id.listRv);
            ShadowLooper.idleMainLooper();
            tap(list.findViewHolderForAdapterPosition(1).itemView); // the first account (newest first)
            MainActivity back = (MainActivity) Screens.start(Flow.followTo(accounts, MainActivity.class));
            // Picking the older account makes its wallet the current one again.
            assertEquals(first, AppCacheManager.getInstance().getWallet().getUserId());

            Activity again = Screens.start(logout(settingsOf(back)));
            RecyclerView wallets = again.findViewById(R.id.listRv);
            ShadowLooper.idleMainLooper();
            tap(again.findViewById(com.app.common.R.id.rLayoutRight)); // management
            tap(wallets.findViewHolderForAdapterPosition(0).itemView); // the second account
            // Confirming the delete dialog alone removes nothing: the count stays 2 until the
            // password is entered.
            tap(again.findViewById(R.id.llDelete));
            tap(dialog(again, DeleteAccountDialogFragment.class).requireView().findViewById(R.id.btnConfirm));
            assertEquals(2, wallets());
            enterPassword(again, PWD);
            // After the password the second account is gone, leaving one wallet.
            assertEquals(1, wallets());
        }
    }

    @Test
    public void deleteAccountAfterThePasswordLeavesForTheCreateGuide() throws Exception {
        try (Servers s = Servers.start()) {
            Activity info = Screens.start(row(list(settings()), 0));
            // The delete entry on the info screen shows a confirm dialog, then the identity check.
            tap(info.findViewById(R.id.tvLogout));
            tap(dialog(info, DeleteAccountDialogFragment.class).requireView().findViewById(R.id.btnConfirm));
            tap(dialog(info, InputPwdVerifyDialogFragment.class).requireView().findViewById(io.token.talk.base.module.R.id.tvCancel));
            assertEquals(1, wallets()); // cancelling the identity check deletes nothing

            tap(info.findViewById(R.id.tvLogout));
            tap(dialog(info, DeleteAccountDialogFragment.class).requireView().findViewById(R.id.btnConfirm));
            enterPassword(info, PWD);
            // With the only wallet deleted the app goes to the create guide, no wallet is stored
            // and the info screen finishes.
            assertNotNull(Flow.followTo(info, CreateWalletGuideActivity.class));
            assertNull(WalletRepository.Companion.getInstance().queryWallet());
            assertTrue(info.isFinishing());
        }
    }
}
