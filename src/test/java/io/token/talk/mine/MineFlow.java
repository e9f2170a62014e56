package io.token.talk.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.token.talk.Screens;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the Mine jobs' tests share: the Mine tab of a new wallet, rows of its menu, taps on shown texts, a picture picked. */
public final class MineFlow {
    private MineFlow() {}

    /** The program from its launcher: a new wallet, logged in, on the Mine tab. */
    static MainActivity mineTab() throws Exception {
        Flow.clean();
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        MainActivity main = (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(guide, "246801"), MainActivity.class));
        main.findViewById(io.token.talk.main.R.id.tvMine).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps a view of the screen and returns the screen it opens. */
    static Activity open(Activity screen, View view) throws InterruptedException {
        Thread.sleep(600); // the app drops a second tap on the same view id within 500 ms
        view.performClick();
        return Screens.follow(screen, 1);
    }

    /** The class name of the next screen started, from the app or from screen. */
    static String started(Activity screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps row i of the Mine tab's menu (1 favourites, 3 discover, 4 community, 5 invites) and returns the screen it opens. */
    static Activity menu(MainActivity main, int i) throws InterruptedException {
        RecyclerView menu = main.findViewById(io.token.talk.main.R.id.rvMine);
        menu.scrollToPosition(i);
        ShadowLooper.idleMainLooper();
        return open(main, menu.findViewHolderForAdapterPosition(i).itemView);
    }

    /** Waits until the screen shows the dialog fragment of that class; returns its dialog. */
    static Dialog dialog(FragmentActivity screen, Class<? extends DialogFragment> cls) throws InterruptedException {
        assertTrue(cls.getName(), Flow.await(() -> screen.getSupportFragmentManager().findFragmentByTag(cls.getName()) != null));
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(cls.getName())).requireDialog();
        ReflectionHelpers.callInstanceMethod(dialog.getWindow().getDecorView().getViewRootImpl(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true)); // its window shown, as on a device, so it lays out
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Waits until a view under root shows text; returns it, or the clickable view or list row that holds it. */
    static View row(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        assertTrue(text, Flow.await(() -> (found[0] = Screens.find(root, text)) != null));
        View v = found[0];
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !v.isClickable()) v = (View) v.getParent();
        Thread.sleep(600); // the app drops a second tap on the same view id within 500 ms
        return v;
    }

    /** Taps opener, which opens the album picker (its permissions granted), and hands back a new picture as the picker does. */
    public static void pickPicture(View opener, String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Thread.sleep(600); // the app drops a second tap on the same view id within 500 ms
        opener.performClick();
        ShadowLooper.idleMainLooper();
        File picture = new File(opener.getContext().getCacheDir(), name);
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
    }

    /** Taps the view or list row that shows text under root. */
    static void tap(View root, String text) throws InterruptedException {
        row(root, text).performClick();
        ShadowLooper.idleMainLooper();
    }
}
