package com.didi.foundation.sdk.liveconnection;

/**
 * One push received on the connection.
 */
public class LiveConnectionMessage {

    public int type;
    public long messageType;
    public byte[] seqId;
    public byte[] data;

    public LiveConnectionMessage(int type, long messageType, byte[] seqId, byte[] data) {
        this.type = type;
        this.messageType = messageType;
        this.seqId = seqId;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public long getMessageType() {
        return messageType;
    }

    public byte[] getSeqId() {
        return seqId;
    }

    public byte[] getData() {
        return data;
    }
}
