/*
 * Connecting phase of the call state machine: entering it marks the session CONNECTING and logs
 * the media join, then it waits for one of two result messages and passes each to the session,
 * which decides what comes next.
 */
package com.raldazo.im.call.internal.fsm;

import android.os.Message;

import com.raldazo.im.JIM;
import com.raldazo.im.call.CallConst;
import com.raldazo.im.call.internal.CallSessionImpl;
import com.raldazo.im.call.internal.media.CallMediaManager;
import com.raldazo.im.call.internal.media.CallMediaRoom;
import com.raldazo.im.call.internal.media.CallMediaRoomConfig;
import com.raldazo.im.call.internal.media.CallMediaUser;
import com.raldazo.im.internal.util.JLogger;

public class CallConnectingState extends CallState {

    @Override
    public final void onEnter() {
        super.onEnter();
        CallSessionImpl callSession = getCallSession();
        // The session is held weakly and can already be gone on entry; the status is then left
        // unchanged.
        if (callSession == null) {
            return;
        }
        callSession.callStatus = CallConst.CallStatus.CONNECTING;
        JLogger.info("Call-Media", "media join");

        CallMediaManager callMediaManager = CallMediaManager.getInstance();
        CallMediaRoom callMediaRoom = new CallMediaRoom();
        CallMediaUser callMediaUser = new CallMediaUser();
        // The room user takes the id of the currently signed-in account.
        callMediaUser.setUserId(JIM.getInstance().getCurrentUserId());
        CallMediaRoomConfig callMediaRoomConfig = new CallMediaRoomConfig();
    }

    @Override
    public final boolean processMessage(Message message) {
        super.processMessage(message);
        CallSessionImpl callSession = getCallSession();
        // With no session left, the message is still reported as handled (true).
        if (callSession == null) {
            JLogger.error("FSM-Sm", "callSession is null");
            return true;
        }
        switch (message.what) {
            case 401: {
                long connectedTime = System.currentTimeMillis();
                // For 401 this state makes no transition itself; what follows is left to the
                // session's onMediaJoined.
                callSession.onMediaJoined();
                return true;
            }

            case 402: {
                long endTime = System.currentTimeMillis();
                CallConst.CallFinishReason reason = CallConst.CallFinishReason.UNKNOWN;
                CallConst.CallErrorCode code = CallConst.CallErrorCode.SUCCESS;
                // 402 likewise defers to onMediaJoinFailed.
                callSession.onMediaJoinFailed();
                return true;
            }

            default:
                break;
        }
        // Any other message returns false, so this state leaves it unhandled.
        return false;
    }
}
