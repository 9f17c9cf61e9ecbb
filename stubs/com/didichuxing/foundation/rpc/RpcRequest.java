// Stand-in for the RPC SDK's request.
package com.didichuxing.foundation.rpc;

import java.lang.reflect.Method;

public interface RpcRequest {

    String getUrl();

    Object getTag();

    interface Builder {
        Builder setUrl(String url);

        Builder setRpcClient(RpcClient<?, ?> client);

        Builder setRpcService(Class<? extends RpcService> service, Method method, Object[] args);

        RpcRequest build();
    }
}
