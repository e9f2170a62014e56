package io.token.talk.main;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.token.talk.Screens;
import io.token.talk.Servers;
import io.token.talk.base.business.sp.SpTokenTalkUtils;
import io.token.talk.moment.MomentFragment;
import io.token.talk.moment.MomentListFragment;
import io.token.talk.wallet.Flow;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import wallet.core.jni.CoinType;
import wallet.core.jni.Curve;
import wallet.core.jni.HDWallet;
import wallet.core.jni.Hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Moments tab's explore feed (refresh, like from a row) and the Mine tab's profile card and menu, logged in. */
@RunWith(RobolectricTestRunner.class)
public class MomentMineTabTest {
    private static MainActivity loggedIn() throws Exception {
        Flow.clean();
        FragmentActivity guide = (FragmentActivity) Screens.launch();
        return (MainActivity) Screens.start(Flow.followTo(Flow.createWallet(guide, "246801"), MainActivity.class));
    }

    @Test
    public void exploreFeedRefreshesAndLikesReachTheServer() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = login(s).getString("token");
            call(s, bob, "posts/create", new JSONObject().fluentPut("content", "Hello from Bob"));
            MainActivity main = loggedIn();
            main.findViewById(R.id.tvMoment).performClick();
            MomentListFragment explore = (MomentListFragment) ((MomentFragment) main.fragments.get(1)).getFragments().get(0);
            assertTrue(Flow.await(() -> Screens.texts(main).contains("Hello from Bob")));

            call(s, bob, "posts/create", new JSONObject().fluentPut("content", "Bob again"));
            SwipeRefreshLayout pull = explore.getBinding().refreshLayout;
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
            assertTrue(Flow.await(() -> explore.items().size() == 2 && !pull.isRefreshing()));
            assertEquals("Bob again", explore.items().get(0).getContent());

            String id = explore.items().get(1).getId();
            RecyclerView list = explore.getBinding().listRv;
            TextView like = list.findViewHolderForAdapterPosition(1).itemView.findViewById(io.token.talk.moment.R.id.tvLikeCount);
            like.performClick();
            assertTrue(Flow.await(() -> like.isEnabled() && "1".equals(like.getText().toString())));
            assertEquals(1, call(s, bob, "posts/detail?id=" + id, null).getJSONObject("data").getIntValue("like_count"));
        }
    }

    @Test
    @Config(qualifiers = "h1000dp") // the menu rows below the profile card are laid out on a taller screen
    public void mineTabShowsProfileAndEachMenuRowOpensItsScreen() throws Exception {
        try (Servers s = Servers.start()) {
            String bob = login(s).getString("token");
            MainActivity main = loggedIn();
            main.findViewById(R.id.tvMine).performClick();
            JSONObject me = call(s, bob, "users/info?user_code=" + SpTokenTalkUtils.getUserId(), null).getJSONObject("data");
            TextView name = main.findViewById(R.id.tvUserName), address = main.findViewById(R.id.tvAddress);
            assertTrue(Flow.await(() -> me.getString("username").equals(name.getText().toString())
                    && me.getString("evm_address").equals(address.getText().toString())));

            RecyclerView menu = main.findViewById(R.id.rvMine);
            List<String> opened = new ArrayList<>();
            for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the tap guard's interval
                menu.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                menu.findViewHolderForAdapterPosition(i).itemView.performClick();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                opened.add(next == null ? null : next.getComponent().getShortClassName());
            }
            // The wallet and profile-card screens are not in the build yet, so their routes start nothing.
            assertEquals(Arrays.asList(null, ".mine.FavorListActivity", ".market.MarketPicksActivity", ".mine.dapp.DiscoverActivity",
                    ".mine.CommunityActivity", ".mine.InviteCenterActivity", null, ".im.conversation.ConversationActivity",
                    ".mine.setting.SettingActivity"), opened);
        }
    }

    /** Logs a new wallet in through the API, signing the server's message with the wallet's key; returns the login data. */
    private static JSONObject login(Servers s) throws Exception {
        HDWallet wallet = new HDWallet(128, "");
        String address = wallet.getAddressForCoin(CoinType.ETHEREUM);
        String message = call(s, null, "users/sign_message", new JSONObject().fluentPut("address", address)).getString("data");
        byte[] prefixed = ("\u0019Ethereum Signed Message:\n" + message.length() + message).getBytes(StandardCharsets.UTF_8);
        byte[] signature = wallet.getKeyForCoin(CoinType.ETHEREUM).sign(Hash.keccak256(prefixed), Curve.SECP256K1);
        signature[64] += 27;
        return call(s, null, "users/login", new JSONObject().fluentPut("evm_address", address)
                .fluentPut("evm_signature", Numeric.toHexString(signature))).getJSONObject("data");
    }

    /** Calls the API as the user of token: a POST of body, or a GET when body is null. */
    private static JSONObject call(Servers s, String token, String path, JSONObject body) throws Exception {
        Request.Builder request = new Request.Builder().url(s.api.url() + path);
        if (token != null) request.header("authorization", token);
        if (body != null) request.post(RequestBody.create(body.toJSONString(), MediaType.get("application/json")));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }
}
