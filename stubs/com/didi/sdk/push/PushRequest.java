// Stands in for the push SDK's request sent upstream over the long link.
package com.didi.sdk.push;

public final class PushRequest {
    private final int msgType;
    private final byte[] data;
    private final byte[] seqIdOut;

    private PushRequest(Builder builder) {
        msgType = builder.msgType;
        data = builder.data;
        seqIdOut = builder.seqIdOut;
    }

    public int getMsgType() {
        return msgType;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getSeqIdOut() {
        return seqIdOut;
    }

    public static final class Builder {
        private int msgType;
        private byte[] data = new byte[0];
        private byte[] seqIdOut = new byte[0];

        public Builder msgType(int msgType) {
            this.msgType = msgType;
            return this;
        }

        public Builder data(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder seqIdOut(byte[] seqIdOut) {
            this.seqIdOut = seqIdOut;
            return this;
        }

        public PushRequest build() {
            return new PushRequest(this);
        }
    }
}
