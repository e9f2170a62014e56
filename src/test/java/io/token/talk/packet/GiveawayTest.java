/*
 * Covers group giveaways against a local server. An admin creates one in the composer and joins
 * it; a sole participant wins and fills in the requested info. In another test carol joins first
 * and the user is told they have not won. The last test checks that reused list rows keep the
 * right countdown state. Each test logs in through Packets, opens a group with bob (the admin test
 * passes true to openGroup, the others false) and reaches the giveaway list through the chat's
 * more menu. Screens are launched from the intent each tap starts, via Flow.followTo and
 * Screens.start.
 */
package io.token.talk.packet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.im.message.GiveawayMessage;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.R;
import io.token.talk.base.module.im.input.widget.more.bean.MenuMoreEnum;
import io.token.talk.base.module.im.tools.giveaway.GiveawayDetailsActivity;
import io.token.talk.base.module.im.tools.giveaway.GiveawayListActivity;
import io.token.talk.base.module.im.tools.giveaway.GiveawayNotWinDialogFragment;
import io.token.talk.base.module.im.tools.giveaway.GiveawayPushActivity;
import io.token.talk.base.module.im.tools.giveaway.GiveawayPushDialogFragment;
import io.token.talk.base.module.im.tools.giveaway.GiveawayUsersActivity;
import io.token.talk.base.module.im.tools.giveaway.GiveawayWinDialogFragment;
import io.token.talk.base.module.im.tools.giveaway.GiveawayWinInputInfoDialogFragment;
import io.token.talk.im.conversation.ConversationActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Giveaways of a group: an admin pushes one from the chat; the list counts down the running ones; members join, winners leave their details. */
@RunWith(RobolectricTestRunner.class)
public class GiveawayTest {
    /**
     * The admin builds the giveaway in the app here, while the other tests create theirs through
     * the API as bob.
     */
    @Test
    public void adminPushesGiveawayAndJoinsIt() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            MainActivity main = Packets.loggedIn();
            ConversationActivity chat = Packets.openGroup(s, main, bob, true);
            Packets.more(chat, MenuMoreEnum.GIVEAWAY);
            GiveawayListActivity list = (GiveawayListActivity) Screens.start(Flow.followTo(chat, GiveawayListActivity.class));
            list.findViewById(R.id.ivEntrance).performClick();
            Intent pushIntent = Flow.followTo(list, GiveawayPushActivity.class);
            FragmentActivity push = (FragmentActivity) Screens.start(pushIntent);

            ((EditText) push.findViewById(R.id.etPrize)).setText("Headphones");
            ((EditText) push.findViewById(R.id.etQuantity)).setText("12345678901"); // beyond an Int
            // An out-of-range quantity is refused with the enter-quantity toast, and nothing is
            // pushed.
            push.findViewById(R.id.btnPush).performClick();
            assertEquals(push.getString(R.string.please_enter_quantity), ShadowToast.getTextOfLatestToast());
            ((EditText) push.findViewById(R.id.etQuantity)).setText("1");
            // The end time is two hours from now, set first in the date picker and then in the
            // time picker it leads to.
            Calendar end = Calendar.getInstance();
            end.add(Calendar.HOUR_OF_DAY, 2);
            push.findViewById(R.id.tvDateTime).performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The time picker opens only after the date is confirmed, so the looper is idled
            // before the latest dialog is read.
            ShadowLooper.idleMainLooper();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            push.findViewById(R.id.btnPush).performClick();
            // Pushing shows a confirmation dialog fragment after the checks pass; only its submit
            // button sends the giveaway.
            assertTrue(Flow.await(() -> Packets.dialog(push, GiveawayPushDialogFragment.class) != null));
            Packets.dialog(push, GiveawayPushDialogFragment.class).requireView().findViewById(R.id.btnSubmit).performClick();

            // The giveaway is posted into the group, and the list shows it on return.
            String gid = chat.targetId;
            // The test waits both for the composer to close and for the group's last message to be
            // a GiveawayMessage.
            assertTrue(Flow.await(() -> push.isFinishing() && Packets.last(gid) instanceof GiveawayMessage));
            assertEquals("Headphones", ((GiveawayMessage) Packets.last(gid)).getPrize());
            // The composer's OK result is delivered to the list through its shadow. The list then
            // shows the new row as "prize x quantity".
            shadowOf(list).receiveResult(pushIntent, Activity.RESULT_OK, null);
            assertTrue(Flow.await(() -> Screens.find(list.getWindow().getDecorView(), "Headphones x 1") != null));

            // Its details count down, and joining is counted by the server.
            Packets.row(Screens.find(list.getWindow().getDecorView(), "Headphones x 1")).performClick();
            GiveawayDetailsActivity details = (GiveawayDetailsActivity) Screens.start(Flow.followTo(list, GiveawayDetailsActivity.class));
            TextView join = details.findViewById(R.id.tvLaunch);
            // While the giveaway runs, the join button reads enter_draw.
            assertTrue(Flow.await(() -> details.getString(R.string.enter_draw).contentEquals(join.getText())));
            // Two hours ahead to the minute (the pickers set no seconds), plus the app's 5 s, less the time taken since.
            assertTrue(((TextView) details.findViewById(R.id.tvTime)).getText().toString().matches("0?1:5[89]:\\d\\d|02:00:0[0-5]"));
            join.performClick();
            assertTrue(Flow.await(() -> details.getString(R.string.participated).contentEquals(join.getText())));
            String id = details.getGiveawayId();
            // The server's detail, read with bob's token, counts the single join.
            assertEquals(1, s.call(bob, "giveaway/detail?giveaway_id=" + id, null).getJSONObject("data").getIntValue("participant_count"));
        }
    }

    @Test
    public void winnerLeavesDetailsAndSeesWinners() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            MainActivity main = Packets.loggedIn();
            ConversationActivity chat = Packets.openGroup(s, main, bob, false);
            // The giveaway is created through the API by bob with one prize, a duration of 3 and
            // an information prompt. That prompt is what the win dialog later asks the winner to
            // answer.
            s.call(bob, "giveaway/create", new JSONObject().fluentPut("gid", chat.targetId).fluentPut("title", "Sticker pack")
                    .fluentPut("amount", 1).fluentPut("duration", 3).fluentPut("information", "Your postal address"));
            Packets.more(chat, MenuMoreEnum.GIVEAWAY);
            GiveawayListActivity list = (GiveawayListActivity) Screens.start(Flow.followTo(chat, GiveawayListActivity.class));
            assertTrue(Flow.await(() -> Screens.find(list.getWindow().getDecorView(), "Sticker pack x 1") != null));
            Packets.row(Screens.find(list.getWindow().getDecorView(), "Sticker pack x 1")).performClick();
            GiveawayDetailsActivity details = (GiveawayDetailsActivity) Screens.start(Flow.followTo(list, GiveawayDetailsActivity.class));
            TextView join = details.findViewById(R.id.tvLaunch);
            // The test waits for the button to be both enabled and showing enter_draw before
            // tapping it.
            assertTrue(Flow.await(() -> join.isEnabled() && details.getString(R.string.enter_draw).contentEquals(join.getText())));
            join.performClick();
            assertTrue(Flow.await(() -> details.getString(R.string.participated).contentEquals(join.getText())));

            // Opened again after the draw: the only participant has won.
            String id = details.getGiveawayId();
            // Polls giveaway/detail until status is 2 before reopening.
            assertTrue(Flow.await(() -> status(s, bob, id) == 2));
            // The old details screen is finished, so the next started intent comes from a fresh
            // tap on the list row.
            details.finish();
            Packets.row(Screens.find(list.getWindow().getDecorView(), "Sticker pack x 1")).performClick();
            GiveawayDetailsActivity again = (GiveawayDetailsActivity) Screens.start(Flow.followTo(list, GiveawayDetailsActivity.class));
            assertTrue(Flow.await(() -> Packets.dialog(again, GiveawayWinDialogFragment.class) != null));
            // The win dialog's award-info button opens the input dialog for the information the
            // giveaway asked for.
            Packets.dialog(again, GiveawayWinDialogFragment.class).requireView().findViewById(R.id.btnAwardInfo).performClick();
            assertTrue(Flow.await(() -> Packets.dialog(again, GiveawayWinInputInfoDialogFragment.class) != null));
            android.view.View input = Packets.dialog(again, GiveawayWinInputInfoDialogFragment.class).requireView();
            ((EditText) input.findViewById(R.id.etInfo)).setText("1 Main Street");
            input.findViewById(R.id.btnSubmit).performClick();
            TextView info = again.findViewById(R.id.btnAwardInfo);
            // After the submit, the details screen's award button reads prize_information_filled.
            assertTrue(Flow.await(() -> again.getString(R.string.prize_information_filled).contentEquals(info.getText())));
            JSONObject winners = s.call(bob, "giveaway/winners?giveaway_id=" + again.getGiveawayId() + "&page=1&limit=20", null).getJSONObject("data");
            // The server keeps the entered text as the winner's receive_info.
            assertEquals("1 Main Street", winners.getJSONArray("participants").getJSONObject(0).getString("receive_info"));

            again.findViewById(R.id.llLook).performClick();
            Activity users = Screens.start(Flow.followTo(again, GiveawayUsersActivity.class));
            // The user's username is fetched with bob's token, using the logged-in user's id from
            // SpTokenTalkUtils.
            String me = s.call(bob, "users/info?user_code=" + SpTokenTalkUtils.getUserId(), null).getJSONObject("data").getString("username");
            // The winners screen lists the user by that username.
            assertTrue(Flow.await(() -> Screens.texts(users).contains(me)));
        }
    }

    @Test
    public void loserSeesNotWon() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token"), carol = s.login().getString("token");
            MainActivity main = Packets.loggedIn();
            ConversationActivity chat = Packets.openGroup(s, main, bob, false);
            // Unlike the previous test, this giveaway is created with no information prompt.
            s.call(bob, "giveaway/create", new JSONObject().fluentPut("gid", chat.targetId).fluentPut("title", "Mug")
                    .fluentPut("amount", 1).fluentPut("duration", 3));
            // Carol joins by id "1" before the user does; status is later polled under the same
            // id.
            s.call(carol, "giveaway/participate", new JSONObject().fluentPut("giveaway_id", "1")); // the stand-in's seeded draw picks the first of two
            Packets.more(chat, MenuMoreEnum.GIVEAWAY);
            GiveawayListActivity list = (GiveawayListActivity) Screens.start(Flow.followTo(chat, GiveawayListActivity.class));
            assertTrue(Flow.await(() -> Screens.find(list.getWindow().getDecorView(), "Mug x 1") != null));
            Packets.row(Screens.find(list.getWindow().getDecorView(), "Mug x 1")).performClick();
            GiveawayDetailsActivity details = (GiveawayDetailsActivity) Screens.start(Flow.followTo(list, GiveawayDetailsActivity.class));
            TextView join = details.findViewById(R.id.tvLaunch);
            assertTrue(Flow.await(() -> join.isEnabled() && details.getString(R.string.enter_draw).contentEquals(join.getText())));
            join.performClick();
            assertTrue(Flow.await(() -> details.getString(R.string.participated).contentEquals(join.getText())));

            // Opened again after the draw: Carol has won, the user is told they have not.
            assertTrue(Flow.await(() -> status(s, bob, "1") == 2));
            details.finish();
            Packets.row(Screens.find(list.getWindow().getDecorView(), "Mug x 1")).performClick();
            GiveawayDetailsActivity again = (GiveawayDetailsActivity) Screens.start(Flow.followTo(list, GiveawayDetailsActivity.class));
            assertTrue(Flow.await(() -> Packets.dialog(again, GiveawayNotWinDialogFragment.class) != null));
            // Besides the dialog, the join button itself reads not_won.
            assertTrue(again.getString(R.string.not_won).contentEquals(((TextView) again.findViewById(R.id.tvLaunch)).getText()));
        }
    }

    @Test
    public void rowsReusedWhileScrollingCountDownOnlyTheirOwnGiveaway() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = s.login().getString("token");
            MainActivity main = Packets.loggedIn();
            ConversationActivity chat = Packets.openGroup(s, main, bob, false);
            // Eight giveaways with duration 1 fill the list so it can scroll. They end during the
            // 1.1 s sleep, which shows duration counts seconds; the ninth runs for 3600 s.
            for (int i = 1; i <= 8; i++) {
                s.call(bob, "giveaway/create", new JSONObject().fluentPut("gid", chat.targetId).fluentPut("title", "Pen " + i)
                        .fluentPut("amount", 1).fluentPut("duration", 1));
            }
            Thread.sleep(1100); // these have ended
            s.call(bob, "giveaway/create", new JSONObject().fluentPut("gid", chat.targetId).fluentPut("title", "Watch")
                    .fluentPut("amount", 1).fluentPut("duration", 3600));
            Packets.more(chat, MenuMoreEnum.GIVEAWAY);
            GiveawayListActivity list = (GiveawayListActivity) Screens.start(Flow.followTo(chat, GiveawayListActivity.class));
            assertTrue(Flow.await(() -> Screens.find(list.getWindow().getDecorView(), "Watch x 1") != null));

            // Scrolled down, the running giveaway's row is reused for ended ones, which stay ended as a second passes.
            RecyclerView rows = list.findViewById(R.id.listRv);
            // Twenty steps of 100 px each, with 1.1 s of looper time per step, so every visible
            // row's countdown ticks at least once.
            for (int step = 0; step < 20; step++) {
                rows.scrollBy(0, 100);
                ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
                for (int i = 0; i < rows.getChildCount(); i++) {
                    TextView prize = rows.getChildAt(i).findViewById(R.id.tvPrize), state = rows.getChildAt(i).findViewById(R.id.tvState);
                    // Every row other than the running one must read finished. The prize text is
                    // the failure message, naming the row that went wrong.
                    if (!"Watch x 1".contentEquals(prize.getText())) assertEquals(prize.getText() + "", list.getString(R.string.finished), state.getText().toString());
                }
            }
        }
    }

    /**
     * Reads the giveaway's status with the given token. The checked exception of s.call is
     * rethrown unchecked so that this can be used inside Flow.await lambdas.
     */
    private static int status(Servers s, String token, String id) {
        try {
            return s.call(token, "giveaway/detail?giveaway_id=" + id, null).getJSONObject("data").getIntValue("status");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
