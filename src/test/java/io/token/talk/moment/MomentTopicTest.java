/*
 * Checks that a topic span in a feed moment opens the topic page, which lists only the moments
 * tagged with that topic, newest first. Three posts are made through the API: two tagged crypto by
 * different users and one tagged music. The topic span of row 0 is fired through
 * MomentTextLinksTest.tap, and the intent it returns is started.
 */
package io.token.talk.moment;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.etx.MomentTopicClickableSpan;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A topic in a moment's text opens the topic page, which lists the moments of that topic only. */
@RunWith(RobolectricTestRunner.class)
public class MomentTopicTest {
    /**
     * Builds a post whose tag covers '#topic' in the text: start is the index of '#', and end is
     * exclusive and counts the '#'. For 'Bob on #music', start is 7 and end is 7 + 5 + 1 = 13. If
     * '#topic' is absent, start would be -1.
     */
    private static JSONObject tagged(String content, String topic) {
        int start = content.indexOf("#" + topic);
        return new JSONObject().fluentPut("content", content).fluentPut("tags", JSONArray.parseArray(
                "[{\"content\":\"" + topic + "\",\"start\":" + start + ",\"end\":" + (start + topic.length() + 1) + "}]"));
    }

    @Test
    public void topicOfTheTextOpensItsPage() throws Exception {
        try (Servers s = Servers.start()) {
            // Two separate logins give two authors, so the topic page must gather posts across
            // users.
            String bob = s.login().getString("token"), carol = s.login().getString("token");
            s.call(carol, "posts/create", tagged("Carol on #crypto", "crypto"));
            s.call(bob, "posts/create", tagged("Bob on #music", "music"));
            s.call(bob, "posts/create", tagged("Bob on #crypto too", "crypto"));
            MomentListFragment feed = MomentFlow.feed();
            TextView text = feed.getBinding().listRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvContent);

            Activity topic = Screens.start(MomentTextLinksTest.tap(text, span -> span instanceof MomentTopicClickableSpan));
            assertEquals(MomentTopicActivity.class, topic.getClass());
            // The topic page's list fragment is found by id under R.id.viewPager.
            MomentListFragment list = (MomentListFragment) ((MomentTopicActivity) topic).getSupportFragmentManager().findFragmentById(R.id.viewPager);
            // Two items, because the music post must be left out.
            assertTrue(Flow.await(() -> list.getView() != null && list.items() != null && list.items().size() == 2));
            // Newest first: the later crypto post comes before the earlier one.
            assertEquals("Bob on #crypto too", list.items().get(0).getContent());
            assertEquals("Carol on #crypto", list.items().get(1).getContent());
            // The page's texts include the topic name as well as the moment itself.
            assertTrue(Screens.texts(topic).containsAll(Arrays.asList("crypto", "Bob on #crypto too")));
        }
    }
}
