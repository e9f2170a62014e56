/*
 * Runs a transfer from a private chat: another user's text message makes the chat appear on the
 * main screen, and the more panel's transfer entry leads through the token chooser to the transfer
 * screen. The fee confirm dialog and the pay password complete it. The chat stays open underneath,
 * so once the success dialog shows, the transfer message the server posts can be found in it as
 * "0.1 ETH".
 */
package io.token.talk.packet;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.network.entity.wallet.TokenItem;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.base.module.R;
import io.token.talk.base.module.dialog.InputPwdVerifyDialogFragment;
import io.token.talk.base.module.dialog.TransferSuccessDialogFragment;
import io.token.talk.base.module.dialog.web3.DAppFunDialogFragment;
import io.token.talk.base.module.im.input.widget.more.bean.MenuMoreEnum;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;
import io.token.talk.wallet.activity.TransferActivity;
import io.token.talk.wallet.assets.ChoiceTokenActivity;
import io.token.talk.wallet.assets.WalletTokenListFragment;

import static org.junit.Assert.assertTrue;

/** A transfer from a chat's more panel: the success dialog, then the transfer message in the chat. */
@RunWith(RobolectricTestRunner.class)
public class TransferMessageTest {
    @Test
    public void transferFromChatShowsSuccessAndMessage() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = Packets.loggedIn();
            s.api.fund(1, AppCacheManager.getInstance().getWallet().getAddress(), "", "1");
            // The incoming message is what creates the chat row; its text is the handle used to
            // find and open it.
            s.im.post(bob.getString("user_code"), 1, SpTokenTalkUtils.getUserId(), "jg:text", "{\"content\":\"Pay me back?\"}");
            assertTrue(Flow.await(() -> Screens.find(main.getWindow().getDecorView(), "Pay me back?") != null));
            Packets.row(Screens.find(main.getWindow().getDecorView(), "Pay me back?")).performClick();
            ConversationActivity chat = (ConversationActivity) Screens.start(Flow.followTo(main, ConversationActivity.class));
            assertTrue(Flow.await(() -> chat.getChatUiHelper().getUserCenterInfo() != null)); // the peer's addresses

            Packets.more(chat, MenuMoreEnum.TRANSFER);
            ChoiceTokenActivity choice = (ChoiceTokenActivity) Screens.start(Flow.followTo(chat, ChoiceTokenActivity.class));
            assertTrue(Flow.await(() -> Screens.find(choice.getWindow().getDecorView(), "ETH") != null));
            List<TokenItem> tokens = null;
            // The list fragment's items follow the adapter order, so the index the loop below
            // finds, the first ETH item with chain id 1, is the adapter position to tap.
            for (Fragment f : choice.getSupportFragmentManager().getFragments()) if (f instanceof WalletTokenListFragment) tokens = ((WalletTokenListFragment) f).items();
            int row = 0;
            while (!"ETH".equals(tokens.get(row).getSymbol()) || tokens.get(row).getChain_id() != 1) row++;
            Thread.sleep(600); // the app's tap guard
            ((RecyclerView) choice.findViewById(io.token.talk.wallet.R.id.listRv)).findViewHolderForAdapterPosition(row).itemView.performClick();
            TransferActivity transfer = (TransferActivity) Screens.start(Flow.followTo(choice, TransferActivity.class));
            // The amount is entered only once the chosen token and its balance have been loaded on
            // the transfer screen.
            assertTrue(Flow.await(() -> transfer.token != null && transfer.token.getBalance() != null));

            ((EditText) transfer.findViewById(io.token.talk.wallet.R.id.etQuantity)).setText("0.1");
            // Each pause keeps the next tap outside the same tap guard as the first.
            Thread.sleep(600);
            transfer.findViewById(io.token.talk.wallet.R.id.btnTransfer).performClick();
            // The confirm button is pressed only once the gas fee row is visible in the dialog.
            assertTrue(Flow.await(() -> Packets.dialog(transfer, DAppFunDialogFragment.class) != null
                    && Packets.dialog(transfer, DAppFunDialogFragment.class).requireDialog().findViewById(R.id.rlGasFee).getVisibility() == View.VISIBLE));
            Thread.sleep(600);
            Packets.dialog(transfer, DAppFunDialogFragment.class).requireDialog().findViewById(R.id.btnConfirm).performClick();
            // Confirming leads to the identity check; the shared helper waits for it and types the
            // password.
            Packets.enterPassword(transfer);
            assertTrue(Flow.await(() -> Packets.dialog(transfer, TransferSuccessDialogFragment.class) != null));

            // The server posts the transfer into the chat with the peer.
            assertTrue(Flow.await(() -> Screens.find(chat.getWindow().getDecorView(), "0.1 ETH") != null));
            // Closes the transfer screen before the servers stop at the end of the try block.
            Flow.close(transfer);
        }
    }
}
