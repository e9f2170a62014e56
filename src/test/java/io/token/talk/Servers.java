package io.token.talk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raldazo.im.JIM;

import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;

import java.util.Collections;

import io.token.talk.base.business.network.HttpConstant;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.base.business.network.entity.SysConfigEntity;
import io.token.talk.base.module.TTUtils;
import io.token.talk.stubs.api.ApiServer;
import io.token.talk.stubs.im.ImServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import wallet.core.jni.CoinType;
import wallet.core.jni.Curve;
import wallet.core.jni.HDWallet;
import wallet.core.jni.Hash;

/** The server stand-ins on 127.0.0.1, with the app pointed at them through its own settings. */
public final class Servers implements AutoCloseable {
    public final ImServer im;
    public final ApiServer api;

    private Servers(ImServer im, ApiServer api) {
        this.im = im;
        this.api = api;
    }

    /** Starts both servers and points the running app at them. */
    public static Servers start() throws Exception {
        Screens.restoreRouter();
        ImServer im = new ImServer().start();
        ApiServer api = new ApiServer().start(0);
        api.connect(im);
        SpUtils.Companion.getInstance().putValue(api.url(), "choice_host");
        HttpConstant.INSTANCE.resetUrl();
        JIM.getInstance().setServerUrls(Collections.singletonList(im.wsUrl()));
        return new Servers(im, api);
    }

    /** Whether the app holds this API's common config (the stored one may be an earlier test's). */
    public boolean configLoaded() {
        SysConfigEntity c = TTUtils.INSTANCE.loadSysConfig();
        return c != null && api.url().equals(c.getOpenapi_server_url() + "/api/");
    }

    /** Logs a new wallet in through the API, signing the server's message with the wallet's key; returns the login data. */
    public JSONObject login() throws Exception {
        HDWallet wallet = new HDWallet(128, "");
        String address = wallet.getAddressForCoin(CoinType.ETHEREUM);
        String message = call(null, "users/sign_message", new JSONObject().fluentPut("address", address)).getString("data");
        byte[] prefixed = ("\u0019Ethereum Signed Message:\n" + message.length() + message).getBytes(StandardCharsets.UTF_8);
        byte[] signature = wallet.getKeyForCoin(CoinType.ETHEREUM).sign(Hash.keccak256(prefixed), Curve.SECP256K1);
        signature[64] += 27;
        return call(null, "users/login", new JSONObject().fluentPut("evm_address", address)
                .fluentPut("evm_signature", Numeric.toHexString(signature))).getJSONObject("data");
    }

    /** Calls the API as the user of token: a POST of body, or a GET when body is null. */
    public JSONObject call(String token, String path, JSONObject body) throws Exception {
        Request.Builder request = new Request.Builder().url(api.url() + path);
        if (token != null) request.header("authorization", token);
        if (body != null) request.post(RequestBody.create(body.toJSONString(), MediaType.get("application/json")));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    @Override
    public void close() throws Exception {
        // The app's IM client lets go first: a socket the servers close tells the app after the test's end, in the next test's start-up.
        JIM.getInstance().getConnectionManager().disconnect(false);
        api.stop();
        im.stop();
    }
}
