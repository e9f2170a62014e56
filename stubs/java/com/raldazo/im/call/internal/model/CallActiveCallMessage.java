// Stand-in for the IM client SDK (com.raldazo.im, not served): notice of a call going on in a conversation (calls are not used by the app).
package com.raldazo.im.call.internal.model;

import com.raldazo.im.model.MessageContent;

import java.nio.charset.StandardCharsets;

public class CallActiveCallMessage extends MessageContent {
    // The call's description (JSON).
    public String callInfo;
    // Whether the call has ended.
    public boolean isFinished;

    // An empty notice.
    public CallActiveCallMessage() {
        mContentType = "jg:activecall";
    }

    // The call description as bytes.
    @Override
    public byte[] encode() {
        return String.valueOf(callInfo).getBytes(StandardCharsets.UTF_8);
    }

    // Reads the call description.
    @Override
    public void decode(byte[] data) {
        callInfo = new String(data, StandardCharsets.UTF_8);
    }
}
