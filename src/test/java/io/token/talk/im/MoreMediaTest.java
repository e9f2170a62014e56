/*
 * Sends two media messages from a signed-in chat with Bob through the more panel's album and
 * camera entries. Permissions are granted up front, each entry's pick is answered by Chat.pick
 * with a generated file, and Bob's client is checked for the arriving message. The image must
 * arrive with a loopback url. The video first opens VideoSendDialogFragment and is sent only after
 * its confirm button is tapped.
 */
package io.token.talk.im;

import android.Manifest;

import com.raldazo.im.JIM;
import com.raldazo.im.model.messages.ImageMessage;
import com.raldazo.im.model.messages.TextMessage;
import com.raldazo.im.model.messages.VideoMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.token.talk.Servers;
import io.token.talk.base.module.im.dialog.VideoSendDialogFragment;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more panel's album and camera: a picked image is sent; a camera video is confirmed in its dialog, then sent. */
@RunWith(RobolectricTestRunner.class)
public class MoreMediaTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void albumImageAndCameraVideoAreSent() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JIM bob = Chat.client(s, s.login());
            // Bob's message creates the row, shown by its text, that Chat.open taps.
            Chat.send(bob, new TextMessage("Hi"));
            ConversationActivity chat = Chat.open(main, "Hi");
            // Granted before either entry is tapped, so neither has a permission request to stop
            // at.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
            Chat.tapEntry(chat, R.string.album);
            Chat.pick(Chat.media(chat, "photo.jpg", "image/jpeg"));
            assertTrue(Flow.await(() -> Chat.last(bob).getContent() instanceof ImageMessage));
            assertTrue(((ImageMessage) Chat.last(bob).getContent()).getUrl().startsWith("http://127.0.0.1:"));

            // A video from the camera is confirmed in its dialog first.
            Chat.tapEntry(chat, R.string.camera);
            Chat.pick(Chat.media(chat, "clip.mp4", "video/mp4"));
            assertTrue(Flow.await(() -> chat.getSupportFragmentManager().findFragmentByTag(VideoSendDialogFragment.class.getName()) != null));
            VideoSendDialogFragment confirm = (VideoSendDialogFragment) chat.getSupportFragmentManager().findFragmentByTag(VideoSendDialogFragment.class.getName());
            // The pause puts the confirm tap outside the app's 500 ms tap window after the camera
            // tap.
            Thread.sleep(600);
            confirm.requireView().findViewById(R.id.confirmBtn).performClick();
            assertTrue(Flow.await(() -> Chat.last(bob).getContent() instanceof VideoMessage));
        }
    }
}
