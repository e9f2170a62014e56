package io.token.talk.moment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the moment tests share: logged in on the Moments tab, a row opened, a menu item picked. */
final class MomentFlow {
    private MomentFlow() {}

    /** A new wallet logged in from the launcher, on the Moments tab once the explore feed shows a post; returns the feed. */
    static MomentListFragment feed() throws Exception {
        Flow.clean();
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        MainActivity main = (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(guide, "246801"), MainActivity.class));
        main.findViewById(io.token.talk.main.R.id.tvMoment).performClick();
        MomentListFragment explore = (MomentListFragment) ((MomentFragment) main.fragments.get(1)).getFragments().get(0);
        assertTrue(Flow.await(() -> explore.getView() != null && explore.items() != null && !explore.items().isEmpty()));
        return explore;
    }

    /** Taps row i of a list and opens the screen it starts. */
    static Activity open(RecyclerView list, int i) {
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        return next();
    }

    /** The screen the app started last, opened. */
    static Activity next() {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : Screens.start(intent);
    }

    /** Picks item i of the moment menu that was shown last. */
    static void pickMenu(int i) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = pop.getContentView().findViewById(R.id.rvList);
        items.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 400, items.getMeasuredHeight());
        items.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** A user's post made through the API; returns its id. */
    static String post(Servers s, String token, JSONObject post) throws Exception {
        s.call(token, "posts/create", post);
        return s.call(token, "posts/following?page=1&limit=1", null).getJSONObject("data").getJSONArray("posts").getJSONObject(0).getString("id");
    }
}
