/*
 * Drives the chat's multi-select mode end to end under Robolectric, against servers that each test
 * starts and the try-with-resources block closes. Both tests go through selectTwo, in which Bob
 * sends two messages and the chat opens with both selected. They then act on whatever popup bar()
 * returns. The first test forwards the pair combined to Carol, checks the merged message on both
 * sides and favours one entry of the history. The second favours the pair, then selects it again
 * and deletes it.
 */
package io.token.talk.message;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.raldazo.im.JIM;
import com.raldazo.im.model.ConversationInfo;
import com.raldazo.im.model.messages.MergeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.R;
import io.token.talk.base.module.im.activity.MergeHistoryMessageActivity;
import io.token.talk.base.module.im.dialog.ForwardMessagesDialogFragment;
import io.token.talk.base.module.im.message.activity.ForwardConversationActivity;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Multi-select mode: two messages are forwarded combined (the combined history opens and favours a message), favoured together, deleted together. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // both message rows laid out at once
public class MultiSelectTest {
    static {
        // The static block runs once, when the class is initialised, so the property is set before
        // any test method creates an activity.
        System.setProperty("robolectric.createActivityContexts", "true"); // screens have a display, as the sheet dialog reads
    }

    @Test
    public void selectedMessagesAreForwardedCombinedAndOpen() throws Exception {
        // Try-with-resources closes the servers even when an assertion fails midway.
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            JIM bob = Msg.user(s, "Bob"), carol = Msg.user(s, "Carol");
            // Carol's message gives the logged-in user a conversation with her, which the forward
            // picker is then expected to list as a row.
            Msg.send(carol, "Hi");
            ConversationActivity chat = selectTwo(main, bob);
            // At this point bar() is the forward, favourite and delete bar, because selectTwo
            // already chose Select from the long-press menu.
            Screens.tap(bar().findViewById(io.token.talk.im.R.id.tvForward));
            // The latest dialog offers the forwarding modes, and the one whose text matches
            // combine_forwarding is tapped.
            Screens.tap(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.combine_forwarding)));

            ForwardConversationActivity pick = (ForwardConversationActivity) Screens.next(chat);
            assertTrue(Flow.await(() -> Screens.row(pick.getWindow().getDecorView(), "Carol") != null));
            Screens.tap(Screens.row(pick.getWindow().getDecorView(), "Carol"));
            // Idling the main looper lets the picker attach its dialog fragment before
            // findFragmentByTag runs. Without it the lookup can return null and requireView would
            // fail.
            ShadowLooper.idleMainLooper();
            Screens.tap(((ForwardMessagesDialogFragment) pick.getSupportFragmentManager()
                    .findFragmentByTag(ForwardMessagesDialogFragment.class.getName())).requireView().findViewById(R.id.tvSubmit));
            // Carol's own client must see a MergeMessage as the last message of her conversation
            // with the logged-in user.
            assertTrue(Flow.await(() -> {
                ConversationInfo info = carol.getConversationManager().getConversationInfo(Msg.me());
                return info != null && info.getLastMessage().getContent() instanceof MergeMessage;
            }));

            // The app's own chat with Carol shows the combined message; a tap opens its messages.
            ConversationActivity toCarol = Msg.open(main, "Carol");
            assertTrue(Flow.await(() -> Msg.message(toCarol, R.id.tvMergeTitle) != null));
            // The tap goes to flMainContent inside the merged-message row, and the next activity
            // started from the chat must be the history screen.
            Screens.tap(Msg.message(toCarol, R.id.tvMergeTitle).findViewById(R.id.flMainContent));
            Activity history = Screens.next(toCarol);
            assertTrue(history instanceof MergeHistoryMessageActivity);
            assertTrue(Flow.await(() -> Screens.texts(history).containsAll(List.of("Meet at noon", "By the lake"))));

            // A message of the history is favoured from its long-press menu.
            Screens.row(history.getWindow().getDecorView(), "Meet at noon").findViewById(R.id.flMainContent).performLongClick();
            // The 300 ms idle lets the long-press menu popup appear, so that bar() returns it
            // rather than an older popup.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Screens.tap(Screens.row(bar(), history.getString(R.string.favor)));
            // Exactly one favourite is expected on the first page of the favourites list.
            assertTrue(Flow.await(() -> Msg.count(s, "favorites/list?page=1&limit=20") == 1));
        }
    }

    @Test
    public void selectedMessagesAreFavouredThenDeleted() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            ConversationActivity chat = selectTwo(main, Msg.user(s, "Bob"));
            // Favouring the two selected messages is expected to add a single entry to the
            // favourites list.
            Screens.tap(bar().findViewById(io.token.talk.im.R.id.tvFavor));
            assertTrue(Flow.await(() -> Msg.count(s, "favorites/list?page=1&limit=20") == 1));

            View root = chat.getWindow().getDecorView();
            // Both messages are selected again through the same long-press and check steps before
            // the delete.
            selectTwo(chat);
            Screens.tap(bar().findViewById(io.token.talk.im.R.id.tvDelete));
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.app.common.R.id.confirmBtn));
            // Both texts must be gone from the chat's view tree.
            assertTrue(Flow.await(() -> Screens.find(root, "Meet at noon") == null && Screens.find(root, "By the lake") == null));
        }
    }

    /** Bob sends two messages; the chat opens and both are selected. */
    private static ConversationActivity selectTwo(MainActivity main, JIM bob) throws Exception {
        Msg.send(bob, "Meet at noon");
        // "By the lake" is sent last, so the chat list row can be found by that text on the next
        // line.
        Msg.send(bob, "By the lake");
        ConversationActivity chat = Msg.open(main, "By the lake");
        View root = chat.getWindow().getDecorView();
        // Both rows must be found before selectTwo(chat) long-presses one and taps the other's
        // check.
        assertTrue(Flow.await(() -> Screens.row(root, "Meet at noon") != null && Screens.row(root, "By the lake") != null));
        selectTwo(chat);
        return chat;
    }

    /** Long-press, Select, and a tap on the second message's check. */
    private static void selectTwo(ConversationActivity chat) {
        View root = chat.getWindow().getDecorView();
        Screens.row(root, "Meet at noon").findViewById(R.id.flMainContent).performLongClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Screens.tap(Screens.row(bar(), chat.getString(R.string.message_select)));
        // Only the second message's check is tapped; the first is the message the Select entry was
        // chosen from.
        Screens.tap(Screens.row(root, "By the lake").findViewById(R.id.ivSelect));
    }

    /** The latest popup: the long-press menu, then the forward / favourite / delete bar. */
    private static View bar() {
        // It returns the content of whichever popup window opened most recently, so the result
        // depends on the order of the preceding taps.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
