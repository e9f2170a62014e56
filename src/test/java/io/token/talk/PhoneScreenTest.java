package io.token.talk;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import com.app.common.utils.FastClickUtils;

import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;
import io.token.talk.wallet.activity.CreateWalletActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A phone of 360 x 740 dp, real graphics: from the launcher by touch through the create-wallet screens, the
 * recommendations a new user is offered and the three tabs. Each control touched, and each clickable view of
 * each screen, has a size and lies on the screen; each touch lands where a finger would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest {
    @Test
    public void walkFromTheStartByTouch() throws Exception {
        try (Servers servers = Servers.start()) {
            Flow.clean();
            Activity guide = Screens.launch();
            touch(check(guide).findViewById(io.token.talk.wallet.R.id.btnCreate));
            Activity create = Screens.follow(guide, 1);
            assertEquals(CreateWalletActivity.class, create.getClass());
            for (int id : new int[] {io.token.talk.wallet.R.id.setOnePwd, io.token.talk.wallet.R.id.setAgainPwd}) {
                EditText field = check(create).findViewById(id);
                touch(field);
                assertTrue(field.hasFocus());
                field.setText("246801");
            }
            Thread.sleep(600); // the app drops a second tap on the same button id within 500 ms (the guide's)
            touch(create.findViewById(io.token.talk.wallet.R.id.btnCreate));
            MainActivity main = (MainActivity) Screens.start(Flow.followTo(create, MainActivity.class));

            assertTrue(Flow.await(() -> Flow.recommend(main) != null)); // a new user is offered people and groups to follow
            View offer = Flow.recommend(main).requireDialog().getWindow().getDecorView();
            touch(check(offer).findViewById(io.token.talk.main.R.id.tvSkip));
            assertTrue(Flow.await(() -> Flow.recommend(main) == null));
            ViewPager pager = main.findViewById(io.token.talk.main.R.id.viewPager);
            int[] tabs = {io.token.talk.main.R.id.tvHome, io.token.talk.main.R.id.tvMoment, io.token.talk.main.R.id.tvMine};
            for (int i : new int[] {1, 2, 0}) {
                touch(check(main).findViewById(tabs[i]));
                assertEquals(i, pager.getCurrentItem());
                check(main);
            }
        }
    }

    /** Fails on a shown clickable view of the window that has no size or lies off the screen; returns the window's root. */
    private static View check(Activity screen) {
        return check(screen.getWindow().getDecorView());
    }

    private static View check(View root) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        visit(root, root, false);
        return root;
    }

    /** Rows of a list and the other pages of a pager lie off the screen until it scrolls: they need only a size. */
    private static void visit(View root, View view, boolean scrolled) {
        if (!view.isShown()) return;
        if (view.isClickable() && view.getId() != View.NO_ID) {
            if (scrolled) sized(view);
            else onScreen(root, view);
        }
        boolean rows = view.canScrollVertically(1) || view.canScrollVertically(-1);
        boolean pages = view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                visit(root, child, scrolled || rows || pages && (at[0] < 0 || at[0] + child.getWidth() > root.getWidth()));
            }
        }
    }

    /** Where view shows in its window; fails when it is 0 px. */
    private static Rect sized(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect shown = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        assertTrue(view.getResources().getResourceName(view.getId()) + " is 0 px: " + shown, !shown.isEmpty());
        return shown;
    }

    /** Where view shows in its window; fails when it is 0 px or not wholly on the screen. */
    private static Rect onScreen(View root, View view) {
        Rect shown = sized(view);
        assertTrue(view.getResources().getResourceName(view.getId()) + " is off the screen: " + shown,
                new Rect(0, 0, root.getWidth(), root.getHeight()).contains(shown));
        return shown;
    }

    /** A finger on the middle of view: down and up where it shows, dispatched from its window's root. */
    private static void touch(View view) {
        View root = view.getRootView();
        Rect shown = onScreen(root, view);
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", 0L);
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }
}
