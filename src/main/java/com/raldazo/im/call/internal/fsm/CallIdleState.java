/*
 * Resting state of the call state machine: entering it marks the session IDLE, and it routes the
 * messages that start a call to the matching session state, consuming one more without moving.
 */
package com.raldazo.im.call.internal.fsm;

import android.os.Message;

import com.raldazo.im.call.CallConst;
import com.raldazo.im.call.internal.CallSessionImpl;
import com.raldazo.im.internal.util.JLogger;

public class CallIdleState extends CallState {

    @Override
    public final void onEnter() {
        super.onEnter();
        CallSessionImpl callSession = getCallSession();
        if (callSession == null) {
            return;
        }
        callSession.callStatus = CallConst.CallStatus.IDLE;
    }

    @Override
    public final boolean processMessage(Message message) {
        super.processMessage(message);
        CallSessionImpl callSession = getCallSession();
        if (callSession == null) {
            JLogger.error("FSM-Sm", "callSession is null");
            // With no session the message counts as handled, so no transition is tried.
            return true;
        }
        switch (message.what) {
            case 101: {
                // Target states are fields on the session, so the session must have built them
                // before this state receives messages.
                callSession.transitionTo(callSession.outgoingState);
                return true;
            }

            case 301: {
                callSession.transitionTo(callSession.incomingState);
                return true;
            }

            case 305:
                // consumed without a state change
                return true;

            // 351 leads to joinState, a third way out of idle besides outgoing and incoming.
            case 351: {
                callSession.transitionTo(callSession.joinState);
                return true;
            }

            default:
                break;
        }
        return false;
    }
}
