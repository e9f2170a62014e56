// Stand-in for the IM client SDK (com.raldazo.im, not served): one state of the SDK's state machines.
package com.raldazo.im.internal.util.statemachine;

import android.os.Message;

public class BaseState {
    // The state's name for logs.
    public String getName() {
        return getClass().getSimpleName();
    }

    // Runs when the machine enters the state.
    public void onEnter() {
    }

    // Handles an event; true when handled.
    public boolean processMessage(Message message) {
        return false;
    }
}
