// Stand-in for the IM client SDK (com.raldazo.im, not served): call enums (calls are not used by the app; no RTC engine here).
package com.raldazo.im.call;

public class CallConst {
    public enum CallStatus {
        IDLE, CONNECTING, CONNECTED
    }

    public enum CallFinishReason {
        UNKNOWN
    }

    public enum CallErrorCode {
        SUCCESS
    }
}
