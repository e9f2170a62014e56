/*
 * Drives a signed-in app's chat with Bob through three entries of the more panel, with servers
 * started for the test. Setup goes through the servers' API: Bob gets a full profile and sends a
 * first message so his chat is listed, Carol and the app's user follow each other, and the app's
 * user stores one favourite. The card entry must deliver Carol's person card to Bob's client. The
 * favourite must arrive as a link message once its forward is confirmed, and transfer must start
 * the token choice screen. The steps share one chat screen and run in order, each waiting on the
 * app's fragments or Bob's last message before the next tap.
 */
package io.token.talk.im;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.im.message.LinkMessage;
import io.token.talk.base.business.im.message.PersonCardMessage;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.im.SessionCoreManager;
import io.token.talk.base.module.im.dialog.ForwardMessagesDialogFragment;
import io.token.talk.base.module.im.dialog.GroupMembersDialogFragment;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.FavorListActivity;
import io.token.talk.wallet.Flow;
import io.token.talk.wallet.assets.ChoiceTokenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more panel's other entries: a friend's card and a favourite are sent; transfer opens the token choice. */
@RunWith(RobolectricTestRunner.class)
public class MoreEntriesTest {
    /**
     * JUnit runs this after each test, failed ones included, so Chat's teardown is never skipped.
     */
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void friendCardAndFavouriteAreSentAndTransferOpensTokenChoice() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JSONObject bobLogin = s.login();
            s.call(bobLogin.getString("token"), "users/update", new JSONObject().fluentPut("username", "Bob")
                    .fluentPut("avatar", s.api.url() + "files/bob.png")); // a full profile puts the chat among the forward targets
            JIM bob = Chat.client(s, bobLogin);
            // Bob's first message gives the app a conversation row to open by his name.
            Chat.send(bob, new TextMessage("Hi"));
            // The app user's token, used to call the API as that user.
            String me = AppCacheManager.getInstance().getToken();
            JSONObject carol = s.login();
            s.call(carol.getString("token"), "users/update", new JSONObject().fluentPut("username", "Carol"));
            // Follows go both ways with status 1, and the card picker is then expected to list
            // Carol.
            s.call(me, "relationships/follow", new JSONObject().fluentPut("followed_user_code", carol.getString("user_code")).fluentPut("status", 1));
            s.call(carol.getString("token"), "relationships/follow", new JSONObject().fluentPut("followed_user_code", SpTokenTalkUtils.getUserId()).fluentPut("status", 1));
            // The favourite's id is a page address; Bob later has to receive it as a LinkMessage.
            s.call(me, "favorites/add", new JSONObject().fluentPut("type", 2).fluentPut("favorite_id", "https://example.org/").fluentPut("status", 1));
            ConversationActivity chat = Chat.open(main, "Bob"); // the row has Bob's profile

            // The card entry lists the friends; the picked one's card is sent.
            Chat.tapEntry(chat, R.string.profile_card);
            assertTrue(Flow.await(() -> friends(chat) != null && Screens.find(friends(chat), "Carol") != null));
            Thread.sleep(600);
            Chat.tapRow(friends(chat), "Carol");
            assertTrue(Flow.await(() -> Chat.last(bob).getContent() instanceof PersonCardMessage));
            // The card carries Carol's user_code, so the picked row is the one that was sent.
            assertEquals(carol.getString("user_code"), ((PersonCardMessage) Chat.last(bob).getContent()).getUserCode());

            // A tapped favourite is confirmed and sent into the chat.
            Chat.tapEntry(chat, R.string.favor);
            FavorListActivity favours = (FavorListActivity) Screens.start(Flow.followTo(chat, FavorListActivity.class));
            Chat.screens.add(favours);
            // The wait also covers Bob's session, keyed by his user_code, being present in
            // SessionCoreManager, since the forward needs his chat among its targets.
            assertTrue(Flow.await(() -> Screens.find(favours.getWindow().getDecorView(), "https://example.org/") != null
                    && SessionCoreManager.Companion.getInstance().getSessions().stream().anyMatch(c -> bobLogin.getString("user_code").equals(c.getConversationId()))));
            Thread.sleep(600); // the app drops a tap within 500 ms of the last one
            Chat.tapRow(favours.getWindow().getDecorView(), "https://example.org/");
            assertTrue(Flow.await(() -> forward(favours) != null && forward(favours).getView() != null));
            Thread.sleep(600);
            // tvSubmit confirms the forward, and the favourite then goes to Bob's chat.
            forward(favours).requireView().findViewById(R.id.tvSubmit).performClick();
            assertTrue(Flow.await(() -> Chat.last(bob).getContent() instanceof LinkMessage));

            // Transfer opens the token choice for the peer.
            Chat.tapEntry(chat, R.string.transfer);
            // No screen is driven here: the check reads the next activity start that the shadowed
            // application recorded.
            assertEquals(ChoiceTokenActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The confirmation of a favourite's forward, once it shows. */
    private static ForwardMessagesDialogFragment forward(FavorListActivity favours) {
        // Looks the dialog up by the tag of its class name, and is null until it has been added.
        return (ForwardMessagesDialogFragment) favours.getSupportFragmentManager().findFragmentByTag(ForwardMessagesDialogFragment.class.getName());
    }

    /** The friend picker's view, once it shows. */
    private static android.view.View friends(ConversationActivity chat) {
        androidx.fragment.app.Fragment picker = chat.getSupportFragmentManager().findFragmentByTag(GroupMembersDialogFragment.class.getName());
        // Null both before the picker is added and before its view exists, so await conditions can
        // call this repeatedly.
        return picker == null ? null : picker.getView();
    }
}
