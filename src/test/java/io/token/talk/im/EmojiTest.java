package io.token.talk.im;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.raldazo.im.JIM;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.Servers;
import io.token.talk.base.module.databinding.ActivityConversationBinding;
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifActivity;
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifFragment;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The emoji panel: a built-in emoji goes into the input and is sent; the sticker tab's add entry opens sticker management. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void builtInEmojiIsSentAndStickerTabOpensManagement() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JIM bob = Chat.client(s, s.login());
            Chat.send(bob, new TextMessage("Hi"));
            ConversationActivity chat = Chat.open(main, "Hi");
            ActivityConversationBinding b = (ActivityConversationBinding) chat.getBinding();
            Thread.sleep(600); // the app drops a tap within 500 ms of the last one
            b.ivEmoji.performClick();
            assertTrue(Flow.await(() -> b.emojiView.isShown()));

            RecyclerView emojis = b.emojiView.findViewById(R.id.rvEmoji);
            assertTrue(Flow.await(() -> emojis.getChildCount() > 0));
            emojis.getChildAt(0).performClick();
            String typed = ((EditText) b.etInput).getText().toString();
            assertTrue(typed, !typed.isEmpty());
            Thread.sleep(600); // the app drops a second tap on the same button within 500 ms
            b.btnSend.performClick();
            assertTrue(Flow.await(() -> typed.equals(bob.getConversationManager().getConversationInfo(Chat.me()).getLastMessage()
                    .getContent().conversationDigest())));
            emojis.getChildAt(0).performClick();
            Thread.sleep(600); // the tap guard
            b.emojiView.findViewById(R.id.ivDelete).performClick(); // the panel's delete key takes back from the end
            assertTrue(((EditText) b.etInput).getText().length() < typed.length());

            // The sticker tab starts with its add entry, which opens the sticker management screen.
            ((ViewPager2) b.emojiView.findViewById(R.id.viewPager)).setCurrentItem(1, false);
            assertTrue(Flow.await(() -> stickers(chat) != null && stickers(chat).getChildCount() > 0));
            stickers(chat).getChildAt(0).performClick();
            assertNotNull(Flow.followTo(chat, EmojiGifActivity.class));
        }
    }

    /** The sticker tab's grid, once its page is shown. */
    private static RecyclerView stickers(ConversationActivity chat) {
        return chat.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof EmojiGifFragment && f.getView() != null)
                .map(f -> (RecyclerView) f.requireView().findViewById(R.id.rvEmoji)).findFirst().orElse(null);
    }
}
