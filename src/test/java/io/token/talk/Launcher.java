package io.token.talk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the program under Robolectric from its launcher and prints where it lands (README: run). */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() {
        Activity screen = Screens.launch();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Screens.texts(screen)) System.out.println("  " + text);
    }
}
