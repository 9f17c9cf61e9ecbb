package com.didi.soda.rpc;

import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * In RawCall a call is one-shot: either execute or enqueue may run, and only once.
 */
public interface Call<T> {

    void cancel();

    void enqueue(RpcService.Callback<T> callback);

    /**
     * threadType decides where the callback runs. MAIN posts it to the main looper.
     */
    void enqueue(RpcService.Callback<T> callback, ThreadType threadType);

    /**
     * This method executes the call synchronously and blocks until a response is received or an
     * exception occurs.
     */
    T execute() throws IOException;

    RpcClient<? extends RpcRequest, ? extends RpcResponse> getClient();

    /**
     * Retrieve the rpc object associated with this call.
     */
    Rpc getRpc();

    boolean isCanceled();

    boolean isExecuted();

    RpcRequest request();

    /**
     * SodaRpcServiceFactory tries factories in list order. The first non-null result wins and must
     * be a RawCall.
     */
    interface Factory {
        /**
         * Returns a {@link Call} for {@code returnType} on {@code rpc}, or {@code null} if this
         * factory cannot handle it.
         */
        Call<?> get(Type returnType, Rpc rpc, Method method, Object[] args,
                    RpcResultHandler resultHandler);
    }
}
