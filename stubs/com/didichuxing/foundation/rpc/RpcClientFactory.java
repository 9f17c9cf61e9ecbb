// Stand-in for the RPC SDK's client factory: "http" and "https" give the OkHttp-backed client.
package com.didichuxing.foundation.rpc;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

public class RpcClientFactory {

    private final Context context;

    public RpcClientFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <Req extends RpcRequest, Resp extends RpcResponse> RpcClient<Req, Resp> getRpcClient(String scheme) {
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return (RpcClient<Req, Resp>) (RpcClient<?, ?>) new HttpRpcClient();
        }
        throw new IllegalArgumentException("no rpc client for " + scheme);
    }
}
