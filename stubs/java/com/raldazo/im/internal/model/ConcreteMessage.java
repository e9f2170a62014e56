// Stand-in for the IM client SDK (com.raldazo.im, not served): a message with the SDK's own bookkeeping.
package com.raldazo.im.internal.model;

import com.raldazo.im.model.Message;

public class ConcreteMessage extends Message {
    private String clientUid;
    private long msgIndex;
    private int flags;
    private String referMsgId;

    // Client-made unique id that matches a send to its acknowledgement.
    public String getClientUid() {
        return clientUid;
    }

    public void setClientUid(String clientUid) {
        this.clientUid = clientUid;
    }

    // Server-assigned position in the conversation (1, 2, ...); 0 until sent.
    public long getMsgIndex() {
        return msgIndex;
    }

    public void setMsgIndex(long msgIndex) {
        this.msgIndex = msgIndex;
    }

    // MessageContent.MessageFlag values or-ed.
    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    // Id of the quoted message.
    public String getReferMsgId() {
        return referMsgId;
    }

    public void setReferMsgId(String referMsgId) {
        this.referMsgId = referMsgId;
    }
}
