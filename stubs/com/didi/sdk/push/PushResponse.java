// Stands in for the push SDK's message delivered to a PushReceiveListener.
package com.didi.sdk.push;

public class PushResponse {
    private final int msgType;

    public PushResponse(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    /** The server's sequence id of the message; none without a push server. */
    public byte[] getSeqId() {
        return null;
    }
}
