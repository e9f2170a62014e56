/*
 * Base for the call states: each keeps its session through a weak reference and logs incoming
 * messages by event name before a subclass handles them.
 */
package com.raldazo.im.call.internal.fsm;

import android.os.Message;

import com.raldazo.im.call.internal.CallEvent;
import com.raldazo.im.call.internal.CallSessionImpl;
import com.raldazo.im.internal.util.JLogger;
import com.raldazo.im.internal.util.statemachine.BaseState;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CallState extends BaseState {

    /**
     * A weak reference does not keep the session alive, so getCallSession may return null;
     * setCallSession must run first, since this field is read without a check.
     */
    public WeakReference sessionRef;

    public final CallSessionImpl getCallSession() {
        return (CallSessionImpl) sessionRef.get();
    }

    public final void setCallSession(CallSessionImpl callSession) {
        sessionRef = new WeakReference(callSession);
    }

    @Override
    public boolean processMessage(Message message) {
        // Message 505 is never logged; any other message is logged with this state's name and its
        // CallEvent name, or "null" when unmapped.
        if (message.what != 505) {
            String str = "[%s] processMessage : %s";
            String[] strArr = new String[1];
            String name = getName();
            int what = message.what;
            Map map = CallEvent.eventNames;
            strArr[0] = String.format(str, new Object[]{name, (String) ((HashMap) map).get(Integer.valueOf(what))});
            JLogger.info("FSM-Sm", strArr);
        }
        // Always false, so each subclass decides whether a message is handled.
        return false;
    }
}
