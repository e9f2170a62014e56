package io.token.talk;

import com.raldazo.im.JIM;

import java.util.Collections;

import io.token.talk.base.business.network.HttpConstant;
import io.token.talk.base.business.sp.SpUtils;
import io.token.talk.stubs.api.ApiServer;
import io.token.talk.stubs.im.ImServer;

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

    @Override
    public void close() throws Exception {
        api.stop();
        im.stop();
    }
}
