/*
 * Checks where taps on a feed moment's text lead. The mention span opens the user's profile, the
 * in-text link span and the link card open the in-app browser, and the plain text opens the
 * details screen. Spans are fired by calling ClickableSpan.onClick directly, not by touch. Each
 * started intent is read from the application shadow rather than launched.
 */
package io.token.talk.moment;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import io.token.talk.Servers;
import io.token.talk.base.module.web.WebIntentInfo;
import io.token.talk.base.module.etx.MomentAtUserClickableSpan;
import io.token.talk.base.module.web.WebViewActivity;
import io.token.talk.mine.account.UserCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A moment's text in the feed: a mention opens the user's profile, a web link and the link card the in-app browser, the rest the details. */
@RunWith(RobolectricTestRunner.class)
public class MomentTextLinksTest {
    /** The screen started by a tap on a span of the text, after the text's one-second tap lock has passed. */
    static Intent tap(TextView text, Predicate<ClickableSpan> which) {
        // Idling the looper for 1100 ms moves Robolectric's clock 100 ms past the lock; no real
        // time passes.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Spanned spanned = (Spanned) text.getText();
        // Every span the predicate accepts is clicked, so a predicate that matched several spans
        // would start several screens.
        for (ClickableSpan s : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) if (which.test(s)) s.onClick(text);
        return started();
    }

    /**
     * Idles the looper so any posted start runs, then takes the next started intent, or null when
     * none was started.
     */
    private static Intent started() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Asserts that the intent targets WebViewActivity, and returns the URL carried in its
     * WebIntentInfo extra.
     */
    private static String url(Intent web) {
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        return ((WebIntentInfo) web.getSerializableExtra("WebIntentInfo")).getRouterUrl();
    }

    @Test
    public void mentionLinkAndLinkCardOpenTheirTargets() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            JSONObject carol = s.login();
            // The mention starts at index 3, right after 'Hi ', and ends 3 plus its length later.
            // For example, a five-letter username gives six characters with the '@', so the end is
            // 9.
            String mention = "@" + carol.getString("username"), content = "Hi " + mention + " see https://example.com/x";
            // link_url differs from the URL in the text, so the card's target can be told apart
            // from the in-text link's.
            s.call(bob, "posts/create", new JSONObject().fluentPut("content", content).fluentPut("link_url", "https://example.com/y")
                    .fluentPut("mention_users", JSONArray.parseArray("[{\"user_code\":\"" + carol.getString("user_code")
                            + "\",\"start\":3,\"end\":" + (3 + mention.length()) + "}]")));
            MomentListFragment feed = MomentFlow.feed();
            // This moment is the only post, so it sits at row 0.
            TextView text = feed.getBinding().listRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvContent);

            Intent user = tap(text, span -> span instanceof MomentAtUserClickableSpan);
            assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
            assertEquals(carol.getString("user_code"), user.getStringExtra("userId"));
            // Any span here that is not a mention is taken as the in-text web link.
            assertEquals("https://example.com/x", url(tap(text, span -> !(span instanceof MomentAtUserClickableSpan))));

            // The link card opens the link_url sent with the post, not the URL in the text.
            feed.getBinding().listRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llUrlContent).performClick();
            assertEquals("https://example.com/y", url(started()));

            // The lock is waited out again after the previous tap on the same text.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            text.performClick(); // the text itself, away from its links
            assertEquals(MomentDetailsActivity.class.getName(), started().getComponent().getClassName());
        }
    }
}
