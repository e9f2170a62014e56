/*
 * Shares another user's profile into an existing chat and checks that the receiver gets a person
 * card. Bob gets a name and an avatar and sends "Hi", so his chat appears in the list. The test
 * then opens Carol's UserCenterActivity through ARouter, chooses the share entry from its more
 * menu, picks Bob in the share dialog and confirms. share() looks up the dialog fragment once its
 * view exists.
 */
package io.token.talk.message;

import io.token.talk.Screens;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;
import com.raldazo.im.model.ConversationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.token.talk.Servers;
import io.token.talk.base.business.im.message.PersonCardMessage;
import io.token.talk.base.module.R;
import io.token.talk.base.module.dialog.ShareDialogFragment;
import io.token.talk.main.MainActivity;
import io.token.talk.mine.account.UserCenterActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share to chat: a user's profile is shared from its menu into the chat with Bob, who gets the person card. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void profileIsSharedIntoAChat() throws Exception {
        try (Servers s = Servers.start()) {
            MainActivity main = Msg.loggedIn();
            // Bob and Carol are both fresh logins made by the test server. Bob's token is used to
            // update his profile, and Carol's user_code becomes the profile to share.
            JSONObject bob = s.login(), carol = s.login();
            s.call(bob.getString("token"), "users/update", new JSONObject().fluentPut("username", "Bob")
                    .fluentPut("avatar", s.api.url() + "files/bob.png")); // the chat list keeps only sessions with a name and avatar
            JIM bobClient = Msg.client(s, bob);
            Msg.send(bobClient, "Hi");
            assertTrue(Flow.await(() -> Screens.row(main.getWindow().getDecorView(), "Bob") != null)); // the chat with Bob is on the Chats tab

            // The route takes Carol's user_code as the userId extra, and Screens.next must return
            // a UserCenterActivity, or the cast fails.
            ARouter.getInstance().build("/mine/UserCenterActivity").withString("userId", carol.getString("user_code")).navigation(main);
            UserCenterActivity center = (UserCenterActivity) Screens.next(main);
            // The profile info must have loaded before the more menu is opened.
            assertTrue(Flow.await(() -> center.getUserCenterInfo() != null));
            Screens.tap(center.findViewById(R.id.ivMore));
            // The refer_friend row is tapped in the latest popup, which is the menu opened by
            // ivMore.
            Screens.tap(Screens.row(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), center.getString(R.string.refer_friend)));
            assertTrue(Flow.await(() -> share(center) != null));
            // share(center) is looked up again on each check, because the fragment may be replaced
            // or not yet created. Bob's row must exist in its view.
            assertTrue(Flow.await(() -> Screens.row(share(center).requireView(), "Bob") != null));
            Screens.tap(Screens.row(share(center).requireView(), "Bob"));
            // The latest dialog confirms sending to Bob.
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));

            // From Bob's client, the last message of his conversation with the logged-in user must
            // be a PersonCardMessage carrying Carol's user_code.
            assertTrue(Flow.await(() -> {
                ConversationInfo info = bobClient.getConversationManager().getConversationInfo(Msg.me());
                return info != null && info.getLastMessage().getContent() instanceof PersonCardMessage && carol.getString("user_code")
                        .equals(((PersonCardMessage) info.getLastMessage().getContent()).getUserCode());
            }));
        }
    }

    /**
     * Returns null until a ShareDialogFragment is attached and has a view, so a non-null result
     * has a view for requireView.
     */
    private static ShareDialogFragment share(UserCenterActivity center) {
        return (ShareDialogFragment) center.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareDialogFragment && f.getView() != null).findFirst().orElse(null);
    }
}
