// Stands in for the push SDK's protobuf message that carries one pushed payload.
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushMsg extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString payload;

    private PushMsg(Builder builder) {
        this.payload = builder.payload;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<PushMsg> {
        public ByteString payload;

        public Builder() {
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public PushMsg build() {
            return new PushMsg(this);
        }
    }
}
