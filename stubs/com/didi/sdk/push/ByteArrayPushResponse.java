// Stands in for the push SDK's response that delivers the raw bytes of a push message.
package com.didi.sdk.push;

public class ByteArrayPushResponse extends PushResponse {
    private final byte[] originData;

    public ByteArrayPushResponse(int msgType, byte[] originData) {
        super(msgType);
        this.originData = originData;
    }

    public byte[] getOriginData() {
        return originData;
    }
}
