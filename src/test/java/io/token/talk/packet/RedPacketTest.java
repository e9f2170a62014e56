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
import io.token.talk.base.module.im.tools.redpacket.RedPacketSendActivity;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Red packets in a group: send one from the chat's more panel. */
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
            FragmentActivity send = (FragmentActivity) Screens.start(Flow.followTo(chat, RedPacketSendActivity.class));

            send.findViewById(R.id.rlTokenChoice).performClick();
            assertTrue(Flow.await(() -> Packets.dialog(send, ChoiceFundDialogFragment.class) != null
                    && Packets.find(Packets.dialog(send, ChoiceFundDialogFragment.class).requireView(), "USDT") != null));
            Packets.row(Packets.find(Packets.dialog(send, ChoiceFundDialogFragment.class).requireView(), "USDT")).performClick();
            ((EditText) send.findViewById(R.id.etBalance)).setText("3");
            ((EditText) send.findViewById(R.id.etCount)).setText("2");
            send.findViewById(R.id.tvSubmit).performClick();
            Packets.enterPassword(send);

            String gid = chat.targetId;
            assertTrue(Flow.await(() -> Packets.last(gid) instanceof RedPacketMessage && send.isFinishing()));
            String packet = ((RedPacketMessage) Packets.last(gid)).getPacket_id();
            JSONObject claims = s.call(bob, "red_packets/claims?packet_id=" + packet + "&page=1&limit=20", null).getJSONObject("data");
            assertEquals("3", claims.getString("total_amount"));
            assertEquals(2, claims.getIntValue("total_quantity"));
        }
    }
}
