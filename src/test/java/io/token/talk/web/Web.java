package io.token.talk.web;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import io.token.talk.Screens;
import io.token.talk.base.module.web.WebViewActivity;
import io.token.talk.base.module.web.widget.WebAppInterface;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.dapp.DiscoverActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the web tests share: Discover from the Mine tab, a DApp's web screen, its page bridge, dialogs and taps. */
final class Web {
    private Web() {}

    /** From the main screen: the Mine tab's Discover row (row 3 of its menu). */
    static DiscoverActivity discover(MainActivity main) throws InterruptedException {
        main.findViewById(io.token.talk.main.R.id.tvMine).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView menu = main.findViewById(io.token.talk.main.R.id.rvMine);
        menu.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        Screens.tap(menu.findViewHolderForAdapterPosition(3).itemView);
        return (DiscoverActivity) Screens.follow(main, 1);
    }

    /** From the main screen through Discover: the web screen of the recommended DApp of that title. */
    static WebViewActivity dapp(MainActivity main, String title) throws InterruptedException {
        DiscoverActivity discover = discover(main);
        Screens.tap(row(discover.getWindow().getDecorView(), title));
        return (WebViewActivity) Screens.follow(discover, 1);
    }

    /** The object the page's script calls as window.TokenTalk. */
    static WebAppInterface bridge(WebViewActivity web) {
        return (WebAppInterface) shadowOf(web.webFragment.getWebView()).getJavascriptInterface("TokenTalk");
    }

    /** The last script the app evaluated in the page. */
    static String last(WebViewActivity web) {
        return shadowOf(web.webFragment.getWebView()).getLastEvaluatedJavascript();
    }

    /** Waits until the app has answered into the page something other than before; returns the script. */
    static String answer(WebViewActivity web, String before) throws InterruptedException {
        Flow.await(() -> last(web) != null && !last(web).equals(before));
        return last(web);
    }

    /** Waits until the screen shows the dialog fragment of that class; returns its dialog. */
    static Dialog dialog(FragmentActivity screen, Class<? extends DialogFragment> cls) throws InterruptedException {
        assertTrue(cls.getName(), Flow.await(() -> screen.getSupportFragmentManager().findFragmentByTag(cls.getName()) != null));
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(cls.getName())).requireDialog();
    }

    /** Waits until a view under root shows text; returns the clickable view or list row that holds it. */
    static View row(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        assertTrue(text, Flow.await(() -> (found[0] = Screens.find(root, text)) != null));
        View v = found[0];
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !v.isClickable()) v = (View) v.getParent();
        return v;
    }

    /** Ends the screens of a test, newest first. */
    static void close(Activity... screens) {
        for (int i = screens.length - 1; i >= 0; i--) Flow.close(screens[i]);
    }
}
