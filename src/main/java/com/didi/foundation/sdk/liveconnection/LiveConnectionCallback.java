package com.didi.foundation.sdk.liveconnection;

/**
 * One message to send up the connection on a channel.
 */
public class LiveConnectionCallback {

    public int channel;
    public byte[] data;
    public byte[] seqId;
    public boolean needResponse;

    public LiveConnectionCallback(int channel, byte[] data, byte[] seqId, boolean needResponse) {
        this.channel = channel;
        this.data = data;
        this.seqId = seqId;
        this.needResponse = needResponse;
    }

    public int getChannel() {
        return channel;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getSeqId() {
        return seqId;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }
}
