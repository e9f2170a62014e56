/*
 * Drives the red-packet screens end to end against the servers from Servers.start(), using the
 * shared steps in Packets to log in, open a group another user created and pick entries in the
 * chat's more panel. The two send cases fill the send screen, confirm with the pay password, wait
 * until the group's last IM message is a RedPacketMessage, then ask the server for that packet's
 * claims as the other user. The send screen shows the lucky page first and the ordinary page after
 * its tab is tapped. The third case has the other user send a packet and opens it from the chat
 * bubble.
 */
package io.token.talk.packet;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.im.message.RedPacketMessage;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.R;
import io.token.talk.base.module.dialog.wallet.ChoiceFundDialogFragment;
import io.token.talk.base.module.im.input.widget.more.bean.MenuMoreEnum;
import io.token.talk.base.module.im.tools.redpacket.PacketDetailActivity;
import io.token.talk.base.module.im.tools.redpacket.PacketDialogFragment;
import io.token.talk.base.module.im.tools.redpacket.RedPacketOrdinaryFragment;
import io.token.talk.base.module.im.tools.redpacket.RedPacketSendActivity;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Red packets in a group: send a lucky and an ordinary one from the chat's more panel; open one and see who opened it. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    @Test
    public void sendLuckyPacketInGroup() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            MainActivity main = Packets.loggedIn();
            String me = SpTokenTalkUtils.getUserId();
            s.api.fundAccount(me, 2, "10"); // USDT on Ethereum
            ConversationActivity chat = Packets.openGroup(s, main, bob, false);
            Packets.more(chat, MenuMoreEnum.RED_PACKET);
            // followTo returns the intent the chat started and Screens.start builds that activity,
            // so the send screen exists only after the more-panel pick.
            FragmentActivity send = (FragmentActivity) Screens.start(Flow.followTo(chat, RedPacketSendActivity.class));

            // The lucky page is the one shown first, so its views are found directly on the
            // activity.
            chooseUsdt(send, send.findViewById(R.id.rlTokenChoice));
            ((EditText) send.findViewById(R.id.etBalance)).setText("3");
            ((EditText) send.findViewById(R.id.etCount)).setText("2");
            // Submit opens the identity check; entering the password is what sends the packet, so
            // the wait below comes after it.
            send.findViewById(R.id.tvSubmit).performClick();
            Packets.enterPassword(send);

            String gid = chat.targetId;
            // Both conditions are awaited: the message has reached the IM client and the send
            // screen has finished, so the packet id read next belongs to this send.
            assertTrue(Flow.await(() -> Packets.last(gid) instanceof RedPacketMessage && send.isFinishing()));
            String packet = ((RedPacketMessage) Packets.last(gid)).getPacket_id();
            // Worked numbers: a lucky packet of total 3 split into 2 shares, so the server must
            // report total_amount "3" and total_quantity 2, the entered values unchanged.
            JSONObject claims = s.call(bob, "red_packets/claims?packet_id=" + packet + "&page=1&limit=20", null).getJSONObject("data");
            assertEquals("3", claims.getString("total_amount"));
            assertEquals(2, claims.getIntValue("total_quantity"));
        }
    }

    @Test
    public void sendOrdinaryPacketInGroup() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            MainActivity main = Packets.loggedIn();
            s.api.fundAccount(SpTokenTalkUtils.getUserId(), 2, "10"); // USDT on Ethereum
            ConversationActivity chat = Packets.openGroup(s, main, bob, false);
            Packets.more(chat, MenuMoreEnum.RED_PACKET);
            FragmentActivity send = (FragmentActivity) Screens.start(Flow.followTo(chat, RedPacketSendActivity.class));
            // The ordinary page is a separate fragment that exists only after its tab is tapped,
            // hence the wait before its view is used.
            send.findViewById(R.id.tvOrdinary).performClick();
            assertTrue(Flow.await(() -> ordinary(send) != null));
            View page = ordinary(send);

            // The token row, amount and count are looked up inside the ordinary page, since that
            // page holds views with the same ids as the lucky page.
            chooseUsdt(send, page.findViewById(R.id.rlTokenChoice));
            ((EditText) page.findViewById(R.id.etBalance)).setText("0.1"); // each packet
            ((EditText) page.findViewById(R.id.etCount)).setText("3");
            page.findViewById(R.id.tvSubmit).performClick();
            Packets.enterPassword(send);

            String gid = chat.targetId;
            assertTrue(Flow.await(() -> Packets.last(gid) instanceof RedPacketMessage && send.isFinishing()));
            String packet = ((RedPacketMessage) Packets.last(gid)).getPacket_id();
            JSONObject claims = s.call(bob, "red_packets/claims?packet_id=" + packet + "&page=1&limit=20", null).getJSONObject("data");
            // Here the amount is per packet: 0.1 for each of 3 packets, so the server's total is
            // 0.3.
            assertEquals("0.3", claims.getString("total_amount"));
        }
    }

    /**
     * Opens the fund chooser from the given row, waits until its dialog shows a USDT entry, then
     * taps the list row that holds that text.
     */
    private static void chooseUsdt(FragmentActivity send, View tokenChoice) throws InterruptedException {
        tokenChoice.performClick();
        assertTrue(Flow.await(() -> Packets.dialog(send, ChoiceFundDialogFragment.class) != null
                && Screens.find(Packets.dialog(send, ChoiceFundDialogFragment.class).requireView(), "USDT") != null));
        Packets.row(Screens.find(Packets.dialog(send, ChoiceFundDialogFragment.class).requireView(), "USDT")).performClick();
    }

    /**
     * Returns the ordinary page's root view, or null while the fragment is absent or has no view
     * yet.
     */
    private static View ordinary(FragmentActivity send) {
        for (androidx.fragment.app.Fragment f : send.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPacketOrdinaryFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    @Test
    public void openPacketAndSeeClaims() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = Packets.loggedIn();
            ConversationActivity chat = Packets.openGroup(s, main, bob.getString("token"), false);
            s.api.fundAccount(bob.getString("user_code"), 2, "10");
            // Worked numbers: 4 USDT in 2 packets of type NORMAL gives 2 per claim, the "2 USDT"
            // the claims screen must show next to the app user's name.
            s.call(bob.getString("token"), "red_packets/create", new JSONObject().fluentPut("target_id", chat.targetId).fluentPut("asset_id", 2)
                    .fluentPut("count", 2).fluentPut("total_amount", "4").fluentPut("title", "Good luck").fluentPut("type", "NORMAL"));

            // A tap on the packet shows it; opening it takes a share (the flip runs until the answer) and shows the claims.
            View decor = chat.getWindow().getDecorView();
            assertTrue(Flow.await(() -> Screens.find(decor, "Good luck") != null));
            // The title text itself takes no taps, so the loop below climbs the parents to the
            // bubble view that has a click listener.
            View bubble = Screens.find(decor, "Good luck");
            while (!bubble.hasOnClickListeners()) bubble = (View) bubble.getParent();
            bubble.performClick();
            assertTrue(Flow.await(() -> Packets.dialog(chat, PacketDialogFragment.class) != null
                    && Packets.dialog(chat, PacketDialogFragment.class).getView() != null));
            // Tapping open claims a share; the detail screen is started by the app and followed
            // from the chat.
            Packets.dialog(chat, PacketDialogFragment.class).requireView().findViewById(R.id.ivOpen).performClick();
            Activity claims = Screens.start(Flow.followTo(chat, PacketDetailActivity.class));
            // The claims list names claimers by username, so the app user's name is fetched from
            // the server to compare.
            String me = s.call(bob.getString("token"), "users/info?user_code=" + SpTokenTalkUtils.getUserId(), null)
                    .getJSONObject("data").getString("username");
            assertTrue(Flow.await(() -> Screens.texts(claims).containsAll(java.util.List.of(me, "2 USDT"))));
            assertTrue(Flow.await(() -> Screens.find(decor, chat.getString(R.string.str_received)) != null)); // the bubble shows it opened
        }
    }
}
