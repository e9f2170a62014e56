/*
 * Checks the join-type screen reached from the group settings. A first save turns on admin
 * approval, and a second switches the rule to holding an amount of a token. After each save the
 * screen's result is handed back to the settings by hand. The test then reads the group from bob's
 * side on the server and looks for the matching text in the settings list. open() and save() share
 * the request stored in opened, so each save must follow the open it belongs to.
 */
package io.token.talk.group;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.network.entity.wallet.TokenItem;
import io.token.talk.base.module.intent.ChoiceCallback;
import io.token.talk.im.R;
import io.token.talk.im.activity.GroupJoinTypeActivity;
import io.token.talk.im.activity.GroupSettingActivity;
import io.token.talk.main.MainActivity;
import io.token.talk.wallet.Flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner sets how people join: admin approval, then holding an amount of a token; settings show each choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every settings row laid out at once
public class GroupJoinTypeTest {
    @Test
    public void approvalThenAssetAreSavedAndShownInSettings() throws Exception {
        try (Servers s = Servers.start()) {
            JSONObject bob = s.login();
            MainActivity main = GroupFlow.loggedIn();
            String gid = GroupFlow.group(s, "Hikers", bob.getString("user_code"));
            GroupSettingActivity settings = GroupFlow.settings(main, gid);

            GroupJoinTypeActivity joinType = open(settings);
            Screens.tap(joinType.findViewById(R.id.switchCompatAdmin));
            save(settings, joinType);
            // join_approval reads 1 once the approval switch has been saved.
            assertEquals(1, GroupFlow.detail(s, bob.getString("token"), gid).getIntValue("join_approval"));
            assertTrue(Flow.await(() -> Screens.find(settings.findViewById(R.id.rvList), settings.getString(R.string.requires_admin_approval)) != null));

            // Holding 100 of a token picked in the wallet's token list.
            joinType = open(settings);
            // This switches the rule to holding an asset. The asset row then requests the wallet's
            // token list, which is checked only by class name because that screen is never
            // started.
            Screens.tap(joinType.findViewById(R.id.switchCompatAuto));
            Screens.tap(joinType.findViewById(R.id.rlChoiceAssets));
            assertEquals("io.token.talk.wallet.assets.ChoiceTokenActivity", shadowOf(joinType.getApplication()).getNextStartedActivity().getComponent().getClassName());
            TokenItem token = new TokenItem();
            token.setChain_id(1L);
            token.setSymbol("USDT");
            token.setToken_address("0xdAC17F958D2ee523a2206206994597C13D831ec7");
            ChoiceCallback.INSTANCE.getCallback().invoke(token); // what a tap on its row hands back
            ((EditText) joinType.findViewById(R.id.etQuantity)).setText("100");
            save(settings, joinType);
            JSONObject asset = GroupFlow.detail(s, bob.getString("token"), gid).getJSONObject("asset");
            // The amount comes back as the string "100" rather than a number, and the symbol is
            // the one on the TokenItem handed in above.
            assertEquals("100", asset.getString("required_amount"));
            assertEquals("USDT", asset.getString("symbol"));
            // requires_to_join takes the amount and the symbol as its two arguments. The settings
            // row must show that string filled with the same two values.
            assertTrue(Flow.await(() -> Screens.find(settings.findViewById(R.id.rvList), settings.getString(R.string.requires_to_join, "100", "USDT")) != null));
        }
    }

    /**
     * Holds the for-result request made by the latest open(). save() replies against its intent,
     * and each open() overwrites it.
     */
    private static ShadowActivity.IntentForResult opened;

    /**
     * Taps the join settings row, records the request that tap makes, and starts the requested
     * screen from it.
     */
    private static GroupJoinTypeActivity open(GroupSettingActivity settings) {
        Screens.tap(Screens.row(settings.findViewById(R.id.rvList), settings.getString(R.string.group_join_settings)));
        opened = shadowOf(settings).getNextStartedActivityForResult();
        return (GroupJoinTypeActivity) Screens.start(opened.intent);
    }

    /** Saves, and hands the screen's result back to the settings as the system does. */
    private static void save(GroupSettingActivity settings, GroupJoinTypeActivity joinType) throws InterruptedException {
        // The title bar's right button saves. The wait for the screen to finish comes before the
        // server is read.
        Screens.tap(joinType.getTitleBar().getBinding().rLayoutRight);
        assertTrue(Flow.await(joinType::isFinishing));
        // Robolectric does not pass results between screens started this way. The settings
        // therefore receive the join-type screen's result code and data, matched against the
        // intent that asked for them.
        shadowOf(settings).receiveResult(opened.intent, shadowOf(joinType).getResultCode(), shadowOf(joinType).getResultIntent());
    }
}
