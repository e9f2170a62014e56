/*
 * Exercises the long-press actions on chat messages with local servers: on a received text, on the
 * app user's own text and on a received sticker. Most actions go through menu, which long-presses
 * a row's flMainContent, idles 300 ms and returns the latest popup. Results are checked in the
 * views, the clipboard, the server's lists or the sender's IM client. The first test runs its
 * steps in order on the same message, so delete has to come last.
 */
package io.token.talk.message;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldazo.im.JIM;
import com.raldazo.im.model.ConversationInfo;
import com.raldazo.im.model.messages.RecallInfoMessage;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.im.message.EmojiMessage;
import io.token.talk.base.module.R;
import io.token.talk.base.module.databinding.ActivityConversationBinding;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The long-press menu of a message and the text selection it opens on a text. */
@RunWith(RobolectricTestRunner.class)
public class LongPressTest {
    @Test
    public void receivedTextIsSelectedCopiedFavouredTranslatedQuotedAndDeleted() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            Msg.send(Msg.user(s, "Bob"), "Meet at noon");
            ConversationActivity chat = Msg.open(main, "Meet at noon");
            View root = chat.getWindow().getDecorView();
            assertTrue(Flow.await(() -> Screens.row(root, "Meet at noon") != null));

            // A long press on the text selects in place; select all, then copy.
            Screens.row(root, "Meet at noon").findViewById(R.id.tvContent).performLongClick();
            // Idling 250 ms lets the selection popup show before it is read.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            // The latest popup here is the selection bar opened on the text, not the message menu.
            View selection = popup();
            Screens.tap(Screens.row(selection, chat.getString(R.string.select_all)));
            Screens.tap(Screens.row(selection, chat.getString(R.string.copy)));
            assertEquals("Meet at noon", clipboard());

            ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ""));
            // Bob's message offers no recall to the app's user; copy takes the whole text.
            View menu = menu(chat, "Meet at noon");
            assertNull(Screens.find(menu, chat.getString(R.string.message_recall)));
            Screens.tap(Screens.row(menu, chat.getString(R.string.copy)));
            // The clipboard was emptied beforehand, so this text shows that the menu's copy put it
            // there.
            assertEquals("Meet at noon", clipboard());

            // Each menu(chat, label) call long-presses the same received message again and taps
            // one action.
            menu(chat, R.string.favor);
            // The favour is checked on the server: the favourites list holds one entry.
            assertTrue(Flow.await(() -> Msg.count(s, "favorites/list?page=1&limit=20") == 1));

            menu(chat, R.string.translation);
            assertTrue(Flow.await(() -> {
                TextView translated = Screens.row(root, "Meet at noon").findViewById(R.id.tvTranslated);
                // The check requires the original text after "] " and accepts anything before it.
                return translated.isShown() && translated.getText().toString().endsWith("] Meet at noon");
            }));

            menu(chat, R.string.quote);
            // Quoting puts the message text in the conversation's reference view above the input.
            TextView quoted = ((ActivityConversationBinding) chat.getBinding()).tvReferredContent;
            assertTrue(quoted.isShown());
            assertEquals("Meet at noon", quoted.getText().toString());

            menu(chat, R.string.delete);
            // Delete is checked by no shown row holding tvContent; the received text was the only
            // text message in the chat.
            assertTrue(Flow.await(() -> Msg.message(chat, R.id.tvContent) == null));
        }
    }

    @Test
    public void ownTextIsRecalledAndReceivedStickerAdded() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            JIM bob = Msg.user(s, "Bob");
            EmojiMessage sticker = new EmojiMessage();
            // The sticker's image is served by the local API server at the given size.
            sticker.setUrl(s.api.url() + "files/cat.gif");
            sticker.setWidth(120);
            sticker.setHeight(120);
            Msg.send(bob, sticker);
            ConversationActivity chat = Msg.open(main, "Bob");
            // A shown rivImage marks the sticker row as loaded.
            assertTrue(Flow.await(() -> Msg.message(chat, R.id.rivImage) != null));

            Msg.message(chat, R.id.rivImage).findViewById(R.id.flMainContent).performLongClick();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Screens.tap(Screens.row(popup(), chat.getString(R.string.add)));
            // Adding the sticker is checked on the server: the emoji list holds one entry.
            assertTrue(Flow.await(() -> Msg.count(s, "emojis/list") == 1));

            Thread.sleep(600); // the app drops a second tap on the same button within 500 ms
            ((EditText) chat.findViewById(R.id.etInput)).setText("Wrong chat");
            chat.findViewById(R.id.btnSend).performClick();
            View root = chat.getWindow().getDecorView();
            // Waits both for the row and for a text as Bob's last message, so the send reached him
            // before the recall.
            assertTrue(Flow.await(() -> Screens.row(root, "Wrong chat") != null && last(bob) instanceof TextMessage));
            Screens.tap(Screens.row(menu(chat, "Wrong chat"), chat.getString(R.string.message_recall)));
            // After the recall the row is gone, and Bob's last message becomes a recall notice.
            assertTrue(Flow.await(() -> Screens.find(root, "Wrong chat") == null && last(bob) instanceof RecallInfoMessage));
        }
    }

    /** Long-presses the message showing "Meet at noon" and taps the menu item of label. */
    private static void menu(ConversationActivity chat, int label) {
        // Always targets the received "Meet at noon" message, so each call reopens the menu on it.
        Screens.tap(Screens.row(menu(chat, "Meet at noon"), chat.getString(label)));
    }

    /** Long-presses the message showing text; returns the menu. */
    private static View menu(ConversationActivity chat, String text) {
        Screens.row(chat.getWindow().getDecorView(), text).findViewById(R.id.flMainContent).performLongClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return popup();
    }

    private static View popup() {
        // Robolectric keeps the latest popup window the app showed; its content view is either the
        // message menu or the selection bar.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String clipboard() {
        ClipData clip = ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Returns empty when no clip is set, so a failed copy shows as a mismatch in assertEquals
        // rather than a null error.
        return clip == null ? "" : clip.getItemAt(0).getText().toString();
    }

    private static Object last(JIM bob) {
        ConversationInfo info = bob.getConversationManager().getConversationInfo(Msg.me());
        // Null when Bob has no conversation with the app's user or it has no last message;
        // otherwise the content, whose type the tests check.
        return info == null || info.getLastMessage() == null ? null : info.getLastMessage().getContent();
    }
}
