package io.token.talk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.token.talk.wallet.activity.CreateWalletGuideActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The program's start with no wallet: the splash hands on to the create-wallet guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startWithoutWalletLandsOnCreateWalletGuide() {
        Activity screen = Screens.launch();
        assertEquals(CreateWalletGuideActivity.class, screen.getClass());
        assertTrue(Screens.texts(screen).contains(screen.getString(R.string.create_wallet)));
    }
}
