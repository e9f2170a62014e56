/*
 * Checks that the chat renders each kind of content a peer can send. Bob's client sends thirteen
 * contents, from plain text through media, cards, shares, transfers, red packets and giveaways,
 * then a text that it recalls. The chat opens from the list row showing the recall, and the test
 * scrolls the list one position at a time, collecting every text rendered, until the expected
 * label of each type has been seen. Last it checks the adapter holds one item per content plus the
 * recall and a timeline row.
 */
package io.token.talk.im;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.interfaces.IMessageManager;
import com.raldazo.im.model.Message;
import com.raldazo.im.model.MessageContent;
import com.raldazo.im.model.messages.FileMessage;
import com.raldazo.im.model.messages.ImageMessage;
import com.raldazo.im.model.messages.TextMessage;
import com.raldazo.im.model.messages.VideoMessage;
import com.raldazo.im.model.messages.VoiceMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.im.message.EmojiMessage;
import io.token.talk.base.business.im.message.GiveawayMessage;
import io.token.talk.base.business.im.message.GroupShareMessage;
import io.token.talk.base.business.im.message.LinkMessage;
import io.token.talk.base.business.im.message.MomentMessage;
import io.token.talk.base.business.im.message.PersonCardMessage;
import io.token.talk.base.business.im.message.RedPacketMessage;
import io.token.talk.base.business.im.message.TransferMessage;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every kind of message a peer sends shows in the chat with its own content. */
@RunWith(RobolectricTestRunner.class)
public class MessageTypesTest {
    @After
    public void disconnect() {
        Chat.disconnect();
    }

    @Test
    public void eachTypeRenders() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Chat.loggedIn();
            JSONObject bob = s.login();
            JIM client = Chat.client(s, bob);
            // All media contents share one URL, built from the IM server's WebSocket address with
            // its scheme switched to http.
            String media = s.im.wsUrl().replace("ws://", "http://") + "/file/none";
            ImageMessage image = new ImageMessage();
            image.setUrl(media);
            VideoMessage video = new VideoMessage();
            video.setUrl(media);
            // A duration of 7 is expected on screen as "0:07", and the voice's 3 as 3".
            video.setDuration(7);
            VoiceMessage voice = new VoiceMessage();
            voice.setUrl(media);
            voice.setDuration(3);
            FileMessage file = new FileMessage();
            file.setUrl(media);
            file.setName("report.pdf");
            file.setSize(2048);
            PersonCardMessage card = new PersonCardMessage();
            card.setUsername("Carol");
            card.setUserCode("c1");
            MomentMessage moment = new MomentMessage();
            moment.setContent("My moment");
            moment.setUsername("Dave");
            GroupShareMessage share = new GroupShareMessage();
            share.setGroupName("Hikers");
            LinkMessage link = new LinkMessage();
            link.setTitle("Example page");
            link.setUrl("https://example.org");
            EmojiMessage emoji = new EmojiMessage();
            emoji.setUrl(media);
            TransferMessage transfer = new TransferMessage();
            // Amount and symbol are expected together as "1.5 ETH".
            transfer.setAmount("1.5");
            transfer.setSymbol("ETH");
            RedPacketMessage packet = new RedPacketMessage();
            packet.setTitle("Best wishes");
            GiveawayMessage giveaway = new GiveawayMessage();
            // The prize is expected on screen as "A bike x 0".
            giveaway.setPrize("A bike");
            List<MessageContent> contents = List.of(new TextMessage("plain"), image, video, voice, file, card, moment, share, link,
                    emoji, transfer, packet, giveaway);
            // Each content goes out without waiting for the server; the waits further down cover
            // their arrival.
            for (MessageContent c : contents) Chat.send(client, c);
            // A one-element array lets the anonymous callback hand the sent message out, since a
            // local it captures must be effectively final.
            Message[] recalled = {null};
            client.getMessageManager().sendMessage(new TextMessage("oops"), Chat.me(), null, new IMessageManager.ISendMessageCallback() {
                public void onSuccess(Message m) { recalled[0] = m; }
                public void onError(Message m, int code) {}
            });
            // The recall needs the server's message id, so the test waits for onSuccess first.
            assertTrue(Flow.await(() -> recalled[0] != null));
            client.getMessageManager().recallMessage(recalled[0].getMessageId(), Map.of(), new IMessageManager.IRecallMessageCallback() {
                public void onSuccess(Message m) {}
                public void onError(int code) {}
            });
            // Chat.open waits for a row showing the recall, the last thing Bob did.
            ConversationActivity chat = Chat.open(main, "[Recalled]");

            RecyclerView list = chat.findViewById(R.id.rvList);
            // Rows scrolled off screen are recycled, so texts are gathered at each position rather
            // than read once at the end; the set keeps first-seen order without duplicates.
            Set<String> seen = new LinkedHashSet<>();
            assertTrue(Flow.await(() -> {
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    // Idling the main looper lets the list lay out the row at the new position
                    // before its texts are read.
                    org.robolectric.shadows.ShadowLooper.idleMainLooper();
                    seen.addAll(Screens.texts(chat));
                }
                // One label per content: the text, video length, voice length, file name, card's
                // user, moment text, group invitation, link title, transfer, packet title and
                // prize; image and emoji rows have no label here.
                return seen.containsAll(List.of("plain", "0:07", "3\"", "report.pdf", "Carol", "My moment", " invites you to join Hikers",
                        "Example page", "1.5 ETH", "Best wishes", "A bike x 0"));
            }));
            
            // A timeline row opens the day's messages with "Today ".
            assertTrue(seen.stream().anyMatch(t -> t.startsWith("Today "))); // the timeline row
            assertTrue(seen.stream().anyMatch(t -> t.endsWith(" recalled a message")));
            // one row each, plus the timeline; image and emoji rows show pictures only
            assertEquals(contents.size() + 2, chat.getConversationFragment().getMessageAdapter().getItems().size());
        }
    }
}
