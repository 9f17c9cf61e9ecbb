// Stand-in for the RPC SDK's interceptor chain.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcInterceptor<Req extends RpcRequest, Resp extends RpcResponse> {

    Resp intercept(RpcChain<Req, Resp> chain) throws IOException;

    default Class okInterceptor() {
        return RpcInterceptorDefaults.okInterceptor(this);
    }

    interface RpcChain<Req extends RpcRequest, Resp extends RpcResponse> {
        Req getRequest();

        Resp proceed(Req request) throws IOException;

        Rpc<Req, Resp> getRpc();
    }
}
