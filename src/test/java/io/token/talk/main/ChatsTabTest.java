/*
 * Drives the Chats tab of a logged-in main screen against test servers that each test starts and
 * closes in try-with-resources. The first test logs a second account into its own IM client and
 * sends a private text to the signed-in user. It checks the live row, its preview, its count and
 * the tab badge, then pins and deletes the row through the long-press menu. The other tests open
 * the "+" popup through to the group member picker, and follow the notice row to the join request
 * of a group needing approval. Rows are found by text among the list's attached children, so a row
 * that is not laid out reads as absent.
 */
package io.token.talk.main;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.Conversation;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.databinding.BasePullListBinding;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.module.im.dialog.GroupMembersDialogFragment;
import io.token.talk.im.SessionFragment;
import io.token.talk.im.activity.NoticeActivity;
import io.token.talk.app.databinding.ActivityMainBinding;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Chats tab of the main screen: a live conversation row with its unread marks, its row menu, the "+" menu and the notice row. */
@RunWith(RobolectricTestRunner.class)
public class ChatsTabTest {
    /**
     * Each test calls this only after Servers.start(), inside its try block, so the servers are up
     * before the login runs.
     */
    private static MainActivity loggedIn() throws Exception {
        return Flow.chatReady();
    }

    @Test
    public void messageShowsLiveWithUnreadBadgeThenPinAndDelete() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = loggedIn();
            // Index 0 of the main screen's fragments is the Chats tab; the cast fails at once if
            // that order changes.
            SessionFragment chats = (SessionFragment) main.fragments.get(0);
            // A second account; its im_token, username and user_code fields are read below.
            JSONObject bob = s.login();
            // A separate IM client instance, apart from the app's JIM.getInstance(), so both users
            // are connected at the same time.
            JIM bobClient = new JIM();
            // The server URL list must be set before init and connect, pointing this client at the
            // test IM server's websocket.
            bobClient.setServerUrls(List.of(s.im.wsUrl()));
            bobClient.init(RuntimeEnvironment.getApplication(), "key", new JIM.InitConfig());
            bobClient.getConnectionManager().connect(bob.getString("im_token"));
            // The send below goes over this connection, so it must be connected first.
            Flow.awaitConnected(bobClient);
            // The conversation target is the signed-in user's id, which makes this a private
            // message into the app. Both callbacks are empty because the result is checked through
            // the UI.
            bobClient.getMessageManager().sendMessage(new TextMessage("Hello from Bob"),
                    new Conversation(Conversation.ConversationType.PRIVATE, SpTokenTalkUtils.getUserId()), null, new IMessageManager.ISendMessageCallback() {
                        public void onSuccess(Message m) {}
                        public void onError(Message m, int code) {}
                    });

            String name = bob.getString("username");
            TextView badge = ((ActivityMainBinding) main.getBinding()).tvMsgCount;
            // One message has arrived, so the tab badge must be visible and read exactly "1" while
            // the row is attached.
            assertTrue(Flow.await(() -> row(chats, name) != null && badge.isShown() && "1".contentEquals(badge.getText())));
            View row = row(chats, name);
            assertEquals("Hello from Bob", ((TextView) row.findViewById(R.id.tvMessage)).getText().toString());
            assertEquals("1", ((TextView) row.findViewById(R.id.tvMsgCount)).getText().toString());

            // Long-press, "Pin": the row is marked pinned and stands first.
            menuPick(chats, row, 0);
            // Pinned state is read from llParent's selected flag; the row is looked up again each
            // poll because the list rebinds after the change.
            assertTrue(Flow.await(() -> row(chats, name) != null && row(chats, name).findViewById(R.id.llParent).isSelected()));
            // The pinned conversation is matched by the sender's user_code, not the username, at
            // adapter index 0.
            assertEquals(bob.getString("user_code"), chats.getMItemAdapter().getItems().get(0).getConversationId());

            // Long-press, "Delete", confirm: the row is gone and stays gone.
            menuPick(chats, row(chats, name), 1);
            // Delete goes through a confirmation dialog; clicking the latest dialog's confirmBtn
            // accepts it.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
            assertTrue(Flow.await(() -> row(chats, name) == null));
            // Advances the main looper by one second so delayed work posted after the delete runs
            // before the row is checked again.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertNull(row(chats, name));
            // Both IM clients are disconnected before the servers close at the end of the try
            // block.
            bobClient.getConnectionManager().disconnect(false);
            JIM.getInstance().getConnectionManager().disconnect(false);
        }
    }

    @Test
    public void plusMenuOffersScanAndCreateGroup() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = loggedIn();
            // rLayoutRight on the Chats tab's view is the "+" button; the idle that follows lets
            // the popup show.
            main.fragments.get(0).requireView().findViewById(R.id.rLayoutRight).performClick();
            ShadowLooper.idleMainLooper();
            // Robolectric keeps the last shown popup window on the application shadow; its rvList
            // holds the menu entries.
            RecyclerView menu = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvList);
            // Only the first two children are read, and the expected list fixes their order: scan
            // first, create group second.
            List<String> items = List.of(text(menu.getChildAt(0)), text(menu.getChildAt(1)));
            assertEquals(List.of(main.getString(R.string.scan), main.getString(R.string.create_group)), items);

            // "Create group" opens the member picker of a new group.
            menu.getChildAt(1).performClick();
            // Dialog fragments here are added under their class name as tag, so the lookup is by
            // that name.
            assertTrue(Flow.await(() -> main.getSupportFragmentManager().findFragmentByTag(GroupMembersDialogFragment.class.getName()) != null));
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals(main.getString(R.string.create_group), ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
            assertTrue(dialog.findViewById(R.id.btnSubmit).isShown());
        }
    }

    @Test
    public void noticeRowOpensTheGroupJoinRequests() throws Exception {
        try (Servers s = Servers.start()) {
            // This test builds its own login from a clean state instead of the chat-ready helper.
            Flow.clean();
            MainActivity main = (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(Screens.launch(), "246801"), MainActivity.class));
            // The stored user_token authorizes the server calls made as the signed-in user.
            String me = SpUtils.Companion.getInstance().getString("user_token");
            String gid = s.call(me, "groups/create", new JSONObject().fluentPut("name", "Hikers")).getJSONObject("data").getString("gid");
            // The join approval setting is applied before anyone applies, so the apply below runs
            // under it.
            s.call(me, "groups/settings/join_approval", new JSONObject().fluentPut("gid", gid).fluentPut("approval_type", 1));
            JSONObject bob = s.login();
            // The apply is sent with the second account's own token, so the join request comes
            // from that account.
            s.call(bob.getString("token"), "groups/apply", new JSONObject().fluentPut("gid", gid).fluentPut("message", "Hi"));

            SessionFragment chats = (SessionFragment) main.fragments.get(0);
            // The notice row is matched by its title string, not by a view id.
            String title = main.getString(R.string.notice);
            assertTrue(Flow.await(() -> row(chats, title) != null));
            row(chats, title).performClick();
            // followTo takes the intent main started for NoticeActivity, and Screens.start
            // launches it.
            Activity notices = Screens.start(Flow.followTo(main, NoticeActivity.class));
            // Passes once any text on the notices screen contains the group's name.
            assertTrue(Flow.await(() -> Screens.texts(notices).stream().anyMatch(t -> t.contains("Hikers"))));
        }
    }

    /** The visible session row titled title, or null. */
    private static View row(SessionFragment chats, String title) {
        // The Chats fragment's binding is a BasePullListBinding; its listRv holds the session
        // rows.
        return item(((BasePullListBinding) chats.getBinding()).listRv, title);
    }

    /** The shown item of a list that holds a text, or null. */
    private static View item(RecyclerView list, String text) {
        // Only attached children are scanned, so a row that is off screen or not yet bound reads
        // as null.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child holding the text wins; with two matching rows the upper one is
            // returned.
            if (Screens.find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Long-presses a row and picks an entry of its popup menu. */
    private static void menuPick(SessionFragment chats, View row, int position) throws InterruptedException {
        row.performLongClick();
        // The popup is fetched from the fragment's popup list only after the long-press has shown
        // it.
        PopupWindow popup = chats.getMPopupList().getPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.rvList);
        items.scrollToPosition(position); // the popup may be narrower than its row of entries
        // The scroll takes effect at the next layout, so this waits until a holder exists for the
        // position.
        assertTrue(Flow.await(() -> items.findViewHolderForAdapterPosition(position) != null));
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the pick posted, so the caller's checks see its effect.
        ShadowLooper.idleMainLooper();
    }

    /**
     * tvMenu holds an entry's label.
     */
    private static String text(View item) {
        return ((TextView) item.findViewById(R.id.tvMenu)).getText().toString();
    }
}
