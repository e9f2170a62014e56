package io.token.talk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.app.common.utils.FastClickUtils;

import io.token.talk.base.module.arouter.RouteTable;
import io.token.talk.wallet.Flow;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a device would: the launcher, then each screen it starts, on Robolectric. */
public final class Screens {
    private Screens() {}

    /**
     * Robolectric ends each test with Application.onTerminate, which destroys ARouter, while the
     * app's once-per-process flag keeps the next test's Application from starting it again.
     */
    public static void restoreRouter() {
        try {
            ARouter.getInstance();
        } catch (InitException e) {
            RouteTable.INSTANCE.register();
            ARouter.init(RuntimeEnvironment.getApplication());
        }
    }

    /** Starts the manifest's launcher activity and follows the screens it opens; returns the last. */
    public static Activity launch() {
        restoreRouter();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(start(intent), 10);
    }

    /** Creates and shows the activity an intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass (up to the given seconds) and moves on to each screen started meanwhile. */
    public static Activity follow(Activity current, int seconds) {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if (current.isFinishing()) Flow.close(current); // the system destroys a screen that finished
                current = start(next);
                i = 0;
            }
        }
        return current;
    }

    /** A tap, past the app's guard against a second tap within 500 ms. */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", 0L);
        view.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The next screen the app starts from current, created; null when none starts in Flow.await's time. */
    public static Activity next(Activity current) throws InterruptedException {
        Intent[] found = new Intent[1];
        Flow.await(() -> (found[0] = shadowOf(current).getNextStartedActivity()) != null
                || (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0] == null ? null : start(found[0]);
    }

    /** The first visible view under view showing text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row under root that shows text, or null. */
    public static View row(View root, String text) {
        View view = find(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The texts of the visible text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
