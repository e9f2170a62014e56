/*
 * Checks that a document picked through the more panel's file entry reaches Bob's client as a
 * FileMessage. The test opens the panel and taps the file row. It then answers the
 * ACTION_OPEN_DOCUMENT request itself with a temp file through Robolectric's shadow activity.
 * Bob's last message in the chat with the app user must be a file whose size matches the file on
 * disk and whose url is on the loopback address.
 */
package io.token.talk.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.raldazo.im.JIM;
import com.raldazo.im.model.messages.FileMessage;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.databinding.ActivityConversationBinding;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more panel: a picked document is sent as a file message. */
@RunWith(RobolectricTestRunner.class)
public class MorePanelTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void pickedDocumentIsSentAsFile() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JIM bob = Chat.client(s, s.login());
            Chat.send(bob, new TextMessage("Hi"));
            ConversationActivity chat = Chat.open(main, "Hi");
            ActivityConversationBinding b = (ActivityConversationBinding) chat.getBinding();
            Thread.sleep(600); // the app drops a tap within 500 ms of the last one
            b.ivMore.performClick();
            assertTrue(Flow.await(() -> b.chatMoreView.isShown() && Screens.find(b.chatMoreView, chat.getString(R.string.file)) != null));
            Chat.tapRow(b.chatMoreView, chat.getString(R.string.file));

            // Pops the pick request that the file row started, so its intent can be checked and
            // answered.
            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
            File doc = File.createTempFile("notes", ".txt");
            // "meeting notes" is 13 bytes, so the sent size must be 13.
            Files.writeString(doc.toPath(), "meeting notes");
            // Delivers RESULT_OK with the file's uri as the picker's answer, the way a document
            // picker returns its choice.
            shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
            assertTrue(Flow.await(() -> bob.getConversationManager().getConversationInfo(Chat.me()).getLastMessage().getContent() instanceof FileMessage));
            FileMessage got = (FileMessage) bob.getConversationManager().getConversationInfo(Chat.me()).getLastMessage().getContent();
            assertEquals(doc.length(), got.getSize());
            // The loopback url shows the file was uploaded, not referenced by its local uri.
            assertTrue(got.getUrl().startsWith("http://127.0.0.1:"));
        }
    }
}
