/*
 * Deprecated deserializer that reads the whole response stream as UTF-8 text and lets
 * GsonUtil.parseJsonWithData reshape the JSON. It then converts the result into an RpcResponse2
 * parameterized by this deserializer's target type.
 */
package com.didi.global.merchant.foundation.ability.net;

import com.didi.foundation.sdk.net.TypeUtil;
import com.didichuxing.foundation.io.Streams;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

@Deprecated
public class LegacyRpcResultDeserializer extends com.didi.soda.rpc.BaseDeserializer {

    public LegacyRpcResultDeserializer(Type type) {
        super(type);
    }

    @Override
    public Object deserialize(InputStream body) throws IOException {
        // Wraps the target type as RpcResponse2<target>, so the envelope and its data are decoded
        // in one pass.
        TypeUtil.ParameterizedTypeImpl type = new TypeUtil.ParameterizedTypeImpl(null, RpcResponse2.class, new Type[]{getType()});
        byte[] writeData = Streams.readFully(new BufferedInputStream(body));
        String originString = new String(writeData, "utf-8");
        return GsonUtil.fromJsonElement(GsonUtil.parseJsonWithData(originString), type);
    }

}
