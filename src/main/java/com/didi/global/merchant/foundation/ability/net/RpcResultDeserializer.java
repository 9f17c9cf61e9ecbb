/*
 * Reads the whole response body as UTF-8 and parses it with JsonParser2 into an RpcResponse2 whose
 * data has the target type. Read failures and null parse results are not thrown. Instead the
 * shared errorResult field is given a fixed code and returned.
 */
package com.didi.global.merchant.foundation.ability.net;

import app.json2.JsonParser2;

import com.didichuxing.foundation.io.Streams;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

public class RpcResultDeserializer extends com.didi.soda.rpc.BaseDeserializer {
    public RpcResultDeserializer(Type type) {
        super(type);
    }

    /**
     * One instance per deserializer, reused by both error paths, so its code reflects the latest
     * failure.
     */
    public RpcResponse2 errorResult = new RpcResponse2();

    @Override
    public Object deserialize(InputStream body) {
        String json;
        try {
            byte[] writeData = Streams.readFully(new BufferedInputStream(body));
            json = new String(writeData, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            errorResult.setCode(104020002);
            return errorResult;
        }

        RpcResponse2 rpcResponse2 = JsonParser2.fromJsonGeneric(json, RpcResponse2.class, getType());
        if (rpcResponse2 == null) {
            errorResult.setCode(101020001);
            return errorResult;
        }
        return rpcResponse2;
    }
}
