package com.didi.soda.rpc;

import com.didichuxing.foundation.rpc.Rpc;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Serves service methods that return an Observable: the call runs when subscribed and emits the
 * handled result. Other return types are left to the next factory.
 */
public class DeserializerFactory implements Call.Factory {

    @Override
    public Call<?> get(Type returnType, Rpc rpc, Method method, Object[] args, RpcResultHandler resultHandler) {
        if (Observable.class != Utils.getRawType(returnType)) {
            return null;
        }
        return new RawCall<Object>(returnType, rpc, method, args, resultHandler) {
            @Override
            public Object adapt() {
                return new RxCallObservable<>(this, getResultHandler());
            }
        };
    }
}
