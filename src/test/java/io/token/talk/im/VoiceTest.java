/*
 * Records a voice clip through the chat's hold-to-talk button, checks that Bob's client receives
 * it, then plays it in the app. The test grants the microphone permission and switches the input
 * to voice. It then presses and releases the button with raw touch events around a pause of just
 * over a second. It writes the recorder's output file itself before the release, so the send has a
 * file to upload. Playback is checked through Robolectric's media player shadow and the row's
 * animated play icon.
 */
package io.token.talk.im;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.raldazo.im.JIM;
import com.raldazo.im.model.messages.TextMessage;
import com.raldazo.im.model.messages.VoiceMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Path;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.databinding.ActivityConversationBinding;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice: held down, the record button records; released after a second, the clip is sent; a tap on it plays it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void recordedVoiceIsSentAndPlays() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JIM bob = Chat.client(s, s.login());
            Chat.send(bob, new TextMessage("Hi"));
            ConversationActivity chat = Chat.open(main, "Hi");
            ActivityConversationBinding b = (ActivityConversationBinding) chat.getBinding();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            Thread.sleep(600); // the app drops a tap within 500 ms of the last one
            // Switches the input to the record button, which must be shown next.
            b.ivAudio.performClick();
            assertTrue(b.btnAudio.isShown());

            // A press at 5,5 inside the button starts recording; the recorder is read only after
            // it.
            b.btnAudio.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
            MediaRecorder recorder = b.btnAudio.getMediaRecorder();
            // The shadow reports the path the app set as the recorder's output.
            String clip = shadowOf(recorder).getOutputPath();
            Files.write(Path.of(clip), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'}); // what the microphone recorded
            Thread.sleep(1100); // a clip under a second is dropped
            b.btnAudio.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
            assertTrue(Flow.await(() -> bob.getConversationManager().getConversationInfo(Chat.me()).getLastMessage().getContent() instanceof VoiceMessage));
            VoiceMessage got = (VoiceMessage) bob.getConversationManager().getConversationInfo(Chat.me()).getLastMessage().getContent();
            // Holding for 1100 ms gives a duration of 1, in whole seconds.
            assertEquals(1, got.getDuration());
            assertTrue(got.getUrl().startsWith("http://127.0.0.1:"));

            // A tap on the clip plays it: the row's icon animates.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
            // The row shows the duration as 1"; the media info registered just above gives the
            // clip a 1000 ms length and no preparation delay, so playback can start.
            assertTrue(Flow.await(() -> Screens.find(chat.getWindow().getDecorView(), "1\"") != null));
            Thread.sleep(600);
            Chat.row(chat, "1\"").findViewById(R.id.flMainContent).performClick();
            // An AnimationDrawable on the play icon shows the clip is playing.
            assertTrue(Flow.await(() -> ((ImageView) Chat.row(chat, "1\"").findViewById(R.id.ivVoicePlay2)).getDrawable() instanceof AnimationDrawable));
        }
    }
}
