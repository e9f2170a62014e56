/*
 * Checks the invite center. A third account binds the wallet's user id as its invite code through
 * the API, so the center must show that code and an invite count of 1. The bind dialog first gets
 * the wallet's own code, which must be refused with a toast, and then the other account's user
 * code. After that, the bound referrer's name must appear and the server's invite info must record
 * the referrer. Finally, the records screen must list the account that bound.
 */
package io.token.talk.mine;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.base.module.AppCacheManager;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The invite center from the Mine menu: my code shown, a referrer's code bound, and the users I invited listed. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    @Test
    public void inviteCodeIsBoundAndRecordsListed() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            String carol = s.login().getString("token");
            s.call(bob.getString("token"), "users/update", new JSONObject().fluentPut("username", "Bob"));
            s.call(carol, "users/update", new JSONObject().fluentPut("username", "Carol"));
            MainActivity main = MineFlow.mineTab();
            // The wallet's user id serves as its invite code, both for the bind call and for the
            // comparison with the shown code.
            String myCode = SpTokenTalkUtils.getUserId();
            s.call(carol, "users/invite/bind", new JSONObject().fluentPut("invite_code", myCode));

            InviteCenterActivity center = (InviteCenterActivity) MineFlow.menu(main, 5);
            TextView code = center.findViewById(R.id.tvInviteCode);
            assertTrue(Flow.await(() -> myCode.equals(code.getText().toString())));
            // The count is read after the code appears, so the invite info has loaded; only one
            // account bound this code, hence 1.
            assertEquals("1", ((TextView) center.findViewById(R.id.tvInviteCount)).getText().toString());

            center.findViewById(R.id.llBindCard).performClick();
            // MineFlow.dialog waits for the fragment tagged with its class name and returns its
            // laid-out dialog.
            Dialog bind = MineFlow.dialog(center, InviteBindDialogFragment.class);
            ((EditText) bind.findViewById(R.id.etInviteCode)).setText(myCode); // my own code is refused
            bind.findViewById(R.id.tvSubmit).performClick();
            assertEquals("不能填写自己的邀请码", ShadowToast.getTextOfLatestToast());
            Thread.sleep(600); // the app drops a second tap on the same view id within 500 ms
            ((EditText) bind.findViewById(R.id.etInviteCode)).setText(bob.getString("user_code"));
            bind.findViewById(R.id.tvSubmit).performClick();
            TextView bound = center.findViewById(R.id.tvBoundCode);
            // The bound card shows the referrer's username, not the code that was typed.
            assertTrue(Flow.await(() -> "Bob".equals(bound.getText().toString())));
            // The server keeps the referrer as the user code that was submitted.
            assertEquals(bob.getString("user_code"), s.call(AppCacheManager.getInstance().getToken(), "users/invite/info", null)
                    .getJSONObject("data").getString("bound_referrer"));

            InviteRecordsActivity records = (InviteRecordsActivity) MineFlow.open(center, center.findViewById(R.id.llRecordsCard));
            assertTrue(Flow.await(() -> Screens.texts(records).contains("Carol")));
        }
    }
}
