package io.token.talk;

import android.app.Activity;

import io.token.talk.base.business.sp.SpUtils;
import com.raldazo.im.JIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.token.talk.base.business.network.HttpConstant;
import io.token.talk.stubs.api.ApiServer;
import io.token.talk.stubs.im.ImServer;

/** Starts the server stand-ins and the program under Robolectric from its launcher (README: run). */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        ImServer im = new ImServer().start();
        ApiServer api = new ApiServer().start(0);
        api.connect(im);
        // The app's own host settings: the stored host choice and the IM SDK's server list.
        SpUtils.Companion.getInstance().putValue(api.url(), "choice_host");
        HttpConstant.INSTANCE.resetUrl();
        JIM.getInstance().setServerUrls(Collections.singletonList(im.wsUrl()));

        Activity screen = Screens.launch();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Screens.texts(screen)) System.out.println("  " + text);
        api.stop();
        im.stop();
    }
}
