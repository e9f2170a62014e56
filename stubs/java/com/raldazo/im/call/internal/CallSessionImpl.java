// Stand-in for the IM client SDK (com.raldazo.im, not served): one call and its state machine (calls are not used by the app).
package com.raldazo.im.call.internal;

import com.raldazo.im.call.CallConst;
import com.raldazo.im.call.internal.fsm.CallConnectingState;
import com.raldazo.im.call.internal.fsm.CallIdleState;
import com.raldazo.im.call.internal.fsm.CallState;

public class CallSessionImpl {
    // Current call status.
    public CallConst.CallStatus callStatus = CallConst.CallStatus.IDLE;
    // State after placing a call.
    public final CallState outgoingState = new CallConnectingState();
    // State after an incoming invite.
    public final CallState incomingState = new CallConnectingState();
    // State after joining a call.
    public final CallState joinState = new CallConnectingState();
    private final CallState idleState = new CallIdleState();

    // A session in the idle state.
    public CallSessionImpl() {
        for (CallState s : new CallState[]{outgoingState, incomingState, joinState, idleState}) {
            s.setCallSession(this);
        }
        transitionTo(idleState);
    }

    // Enters a state.
    public void transitionTo(CallState state) {
        state.onEnter();
    }

    // Media joined: the call is connected.
    public void onMediaJoined() {
        callStatus = CallConst.CallStatus.CONNECTED;
    }

    // Media failed: back to idle.
    public void onMediaJoinFailed() {
        transitionTo(idleState);
    }
}
