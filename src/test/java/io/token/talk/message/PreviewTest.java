/*
 * Checks that received media messages open their viewers. One test sends a picture from a second
 * login and expects the pager to hold exactly its URL. The other sends a sticker, a video and a
 * file, opens the chat by the file's list preview and taps each message in turn. The video and the
 * file carry paths to local files that file() writes into the app's files directory, and they go
 * out through sendMedia. content() reads message contents back from the chat adapter so the test
 * can follow the downloads.
 */
package io.token.talk.message;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.MediaMessageContent;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.messages.FileMessage;
import com.raldazo.im.model.messages.VideoMessage;
import com.raldazo.im.model.messages.ImageMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import java.util.List;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.im.activity.EmojiGIFPreviewActivity;
import io.token.talk.base.business.im.activity.PictureViewPagerActivity;
import io.token.talk.base.business.im.activity.PlayerVideoActivity;
import io.token.talk.base.business.im.message.EmojiMessage;
import io.token.talk.im.R;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Previews: a received picture opens full screen from the chat; a sticker, a video (saved from a long press) and a file open too. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every message row laid out at once
public class PreviewTest {
    @Test
    public void receivedPictureOpensInThePager() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            JSONObject bob = s.login();
            // The picture URL points under the API server's files path.
            String url = s.api.url() + "files/lake.jpg";
            ImageMessage image = new ImageMessage();
            image.setUrl(url);
            Msg.send(Msg.client(s, bob), image);

            // The chat is opened through the list row whose text is "[Image]", the preview of the
            // image as the last message.
            ConversationActivity chat = Msg.open(main, "[Image]");
            assertTrue(Flow.await(() -> Msg.message(chat, R.id.rivImage) != null));
            Screens.tap(Msg.message(chat, R.id.rivImage).findViewById(R.id.flMainContent));
            PictureViewPagerActivity pager = (PictureViewPagerActivity) Screens.next(chat);
            // The pager must hold exactly one picture: the sent URL.
            assertEquals(List.of(url), pager.getPictures());
        }
    }

    @Test
    public void receivedStickerVideoAndFileOpen() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            JIM bob = Msg.client(s, s.login());
            EmojiMessage sticker = new EmojiMessage();
            sticker.setUrl(s.api.url() + "files/cat.gif");
            Msg.send(bob, sticker);
            VideoMessage video = new VideoMessage();
            // The video carries only a local path, so it is sent through sendMediaMessage in
            // sendMedia rather than through Msg.send.
            video.setLocalPath(file("clip.mp4", "video bytes").getPath());
            sendMedia(bob, video);
            FileMessage file = new FileMessage();
            file.setName("notes.txt");
            file.setType("text/plain");
            file.setLocalPath(file("notes.txt", "Meeting notes").getPath());
            sendMedia(bob, file);

            // The file is sent last, so its preview "[File] notes.txt" identifies the chat row.
            ConversationActivity chat = Msg.open(main, "[File] notes.txt");
            assertTrue(Flow.await(() -> Msg.message(chat, R.id.rivImage) != null && Msg.message(chat, R.id.ivVideoThumb) != null
                    && Msg.message(chat, R.id.tvFileName) != null));

            // No plain image is sent in this test, so the rivImage here belongs to the sticker,
            // whose preview must list only the sticker URL.
            Screens.tap(Msg.message(chat, R.id.rivImage).findViewById(R.id.flMainContent));
            EmojiGIFPreviewActivity gif = (EmojiGIFPreviewActivity) Screens.next(chat);
            assertEquals(List.of(sticker.getUrl()), gif.getPictures());

            // The first tap downloads the video, the next one plays the downloaded file.
            Screens.tap(Msg.message(chat, R.id.ivVideoThumb).findViewById(R.id.flMainContent));
            // The receiving chat's VideoMessage must gain a local path before the second tap,
            // which then plays that file.
            assertTrue(Flow.await(() -> content(chat, VideoMessage.class).getLocalPath() != null));
            Screens.tap(Msg.message(chat, R.id.ivVideoThumb).findViewById(R.id.flMainContent));
            Activity player = Screens.next(chat);
            assertTrue(player instanceof PlayerVideoActivity);
            // The player's videoUrl extra names a local file whose bytes match "video bytes", the
            // text written on the sender's side.
            assertEquals("video bytes", new String(Files.readAllBytes(new File(player.getIntent().getStringExtra("videoUrl")).toPath())));
            player.findViewById(io.token.talk.base.business.R.id.playerView).performLongClick();
            // Long-pressing the player opens a confirmation dialog, and confirming starts the
            // save. The wait then runs until no ProgressDialogFragment is found.
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.app.common.R.id.confirmBtn));
            assertTrue(Flow.await(() -> ((androidx.fragment.app.FragmentActivity) player).getSupportFragmentManager()
                    .findFragmentByTag(com.app.common.widget.progress.ProgressDialogFragment.class.getName()) == null)); // the progress closes

            // A file asks first, then is downloaded and handed to a viewer.
            Screens.tap(Msg.message(chat, R.id.tvFileName).findViewById(R.id.flMainContent));
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.app.common.R.id.confirmBtn));
            // A one-element array lets the lambda store the intent, since a lambda cannot assign
            // to a local variable.
            Intent[] view = new Intent[1];
            // getNextStartedActivity removes the intent from the queue, so the first non-null
            // result must be kept rather than fetched again.
            assertTrue(Flow.await(() -> (view[0] = shadowOf(chat).getNextStartedActivity()) != null));
            assertEquals(Intent.ACTION_VIEW, view[0].getAction());
            assertEquals("text/plain", view[0].getType());
            File got = new File(content(chat, FileMessage.class).getLocalPath());
            // The viewer receives a content URI from the io.token.talk.FileProvider authority,
            // whose path ends with the downloaded file's name.
            assertEquals("io.token.talk.FileProvider", view[0].getData().getAuthority());
            assertTrue(view[0].getData().getPath().endsWith("/" + got.getName()));
            assertEquals("Meeting notes", new String(Files.readAllBytes(got.toPath())));
        }
    }

    /** The content of the chat's first message of a type. */
    private static <T> T content(ConversationActivity chat, Class<T> type) {
        // Adapter items without a message are skipped, and the first content of the requested type
        // is cast and returned. With no match, orElseThrow raises NoSuchElementException.
        return chat.getConversationFragment().getMessageAdapter().getItems().stream()
                .filter(m -> m.getMessage() != null && type.isInstance(m.getMessage().getContent()))
                .map(m -> type.cast(m.getMessage().getContent())).findFirst().orElseThrow();
    }

    /**
     * Writes text under the name given, replacing any existing file, with the platform's default
     * charset.
     */
    private static File file(String name, String text) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    /**
     * Every callback is empty, so send progress and errors are ignored; the test judges success
     * only from what the chat later shows.
     */
    private static void sendMedia(JIM client, MediaMessageContent content) {
        client.getMessageManager().sendMediaMessage(content, Msg.me(), new IMessageManager.ISendMediaMessageCallback() {
            public void onProgress(int progress, Message m) {}
            public void onSuccess(Message m) {}
            public void onError(Message m, int code) {}
            public void onCancel(Message m) {}
        });
    }
}
