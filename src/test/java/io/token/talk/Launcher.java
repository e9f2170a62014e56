package io.token.talk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the server stand-ins and the program under Robolectric from its launcher (README: run). */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        try (Servers servers = Servers.start()) {
            Activity screen = Screens.launch();
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : Screens.texts(screen)) System.out.println("  " + text);
        }
    }
}
