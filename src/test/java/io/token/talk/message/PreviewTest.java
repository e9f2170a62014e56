package io.token.talk.message;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.model.messages.ImageMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.token.talk.Servers;
import io.token.talk.base.business.im.activity.PictureViewPagerActivity;
import io.token.talk.im.R;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Previews: a received picture opens full screen from the chat. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @Test
    public void receivedPictureOpensInThePager() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            JSONObject bob = s.login();
            String url = s.api.url() + "files/lake.jpg";
            ImageMessage image = new ImageMessage();
            image.setUrl(url);
            Msg.send(Msg.client(s, bob), image);

            ConversationActivity chat = Msg.open(main, "[Image]");
            assertTrue(Flow.await(() -> Msg.message(chat, R.id.rivImage) != null));
            Msg.tap(Msg.message(chat, R.id.rivImage).findViewById(R.id.flMainContent));
            PictureViewPagerActivity pager = (PictureViewPagerActivity) Msg.next(chat);
            assertEquals(List.of(url), pager.getPictures());
        }
    }
}
