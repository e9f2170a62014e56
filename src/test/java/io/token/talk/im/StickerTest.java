package io.token.talk.im;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.raldazo.im.JIM;
import com.raldazo.im.model.messages.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.databinding.ActivityConversationBinding;
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifActivity;
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifFragment;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sticker management: album images are added, dragged into a new order, and one is deleted; the server keeps each change. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void stickersAreAddedSortedAndDeleted() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JIM bob = Chat.client(s, s.login());
            Chat.send(bob, new TextMessage("Hi"));
            ConversationActivity chat = Chat.open(main, "Hi");
            ActivityConversationBinding b = (ActivityConversationBinding) chat.getBinding();
            Thread.sleep(600); // the app drops a tap within 500 ms of the last one
            b.ivEmoji.performClick();
            assertTrue(Flow.await(() -> b.emojiView.isShown()));
            ViewPager2 tabs = b.emojiView.findViewById(R.id.viewPager);
            assertTrue(Flow.await(() -> {
                tabs.setCurrentItem(1, false);
                return stickers(chat) != null && stickers(chat).getChildCount() > 0;
            }));
            stickers(chat).getChildAt(0).performClick();
            EmojiGifActivity manage = (EmojiGifActivity) Screens.start(Flow.followTo(chat, EmojiGifActivity.class));
            Chat.screens.add(manage);
            RecyclerView grid = manage.findViewById(R.id.listRv);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
            String me = AppCacheManager.getInstance().getToken();

            // The add entry picks an album image, which is uploaded and added.
            for (String name : List.of("cat.png", "dog.png", "owl.png")) {
                int before = ids(s, me).size();
                assertTrue(Flow.await(() -> !manage.getEmojiList().isEmpty()));
                Thread.sleep(600);
                cell(grid, 0).performClick();
                Chat.pick(Chat.media(manage, name, "image/png"));
                assertTrue(Flow.await(() -> ids(s, me).size() == before + 1
                        && manage.getEmojiList().size() == before + 2)); // after the add entry
            }
            List<String> added = ids(s, me); // cat, dog, owl; the screen shows the newest first

            // In management mode the oldest sticker is dragged to the front; leaving the mode saves the order.
            Thread.sleep(600);
            manage.getTitleBar().binding.rLayoutRight.performClick();
            drag(grid, cell(grid, 3), cell(grid, 1));
            Thread.sleep(600);
            manage.getTitleBar().binding.rLayoutRight.performClick();
            assertTrue(Flow.await(() -> ids(s, me).equals(List.of(added.get(0), added.get(2), added.get(1)))));

            // A selected sticker is deleted after the confirmation.
            Thread.sleep(600);
            manage.getTitleBar().binding.rLayoutRight.performClick();
            Thread.sleep(600);
            cell(grid, 1).performClick();
            Thread.sleep(600);
            manage.findViewById(R.id.llDelete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
            assertTrue(Flow.await(() -> ids(s, me).equals(List.of(added.get(2), added.get(1))) && manage.getEmojiList().size() == 3));
        }
    }

    /** The ids of the user's stickers on the server, in their order. */
    private static List<String> ids(Servers s, String token) {
        JSONArray list;
        try {
            list = s.call(token, "emojis/list", null).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) ids.add(list.getJSONObject(i).getString("id"));
        return ids;
    }

    /** Long-presses a cell and drags it onto another's place. */
    private static void drag(RecyclerView grid, View from, View to) {
        long down = SystemClock.uptimeMillis();
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        float toX = to.getLeft() + 4, toY = to.getTop() + to.getHeight() / 2f; // past the target's middle
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // held down: the long press starts the drag
        for (int i = 1; i <= 10; i++) { // the grid swaps one neighbour a step
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The cell of the grid at an adapter position. */
    private static View cell(RecyclerView grid, int position) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // moves and changes end
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The sticker tab's grid, once its page is shown. */
    private static RecyclerView stickers(ConversationActivity chat) {
        return chat.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof EmojiGifFragment && f.getView() != null)
                .map(f -> (RecyclerView) f.requireView().findViewById(R.id.rvEmoji)).findFirst().orElse(null);
    }
}
