/*
 * Handles service methods declared to return Call. It returns a RawCall whose adapt hands back the
 * call itself, so the caller chooses execute or enqueue. For any other return type it returns
 * null, and the next factory is tried.
 */
package com.didi.soda.rpc;

import com.didichuxing.foundation.rpc.Rpc;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class DefaultCallFactory implements Call.Factory {
    @Override
    public Call<?> get(Type returnType, Rpc rpc, Method method, Object[] args, RpcResultHandler resultHandler) {
        final Class<?> c = Utils.getRawType(returnType);
        if (Call.class == c) {
            return new RawCall<Object>(returnType, rpc, method, args, resultHandler) {
                @Override
                public Object adapt() throws IOException {
                    return this;
                }
            };
        }
        return null;
    }
}
