// Stand-in for the RPC SDK's service factory: a proxy turns each call of an RpcService interface into an HTTP request.
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.net.Uri;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

import java.lang.reflect.Proxy;

public class RpcServiceFactory {

    private static final HttpRpcClient HTTP_CLIENT = new HttpRpcClient();

    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <Req extends RpcRequest, Resp extends RpcResponse> RpcClient<Req, Resp> getRpcClient(String scheme) {
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return (RpcClient<Req, Resp>) (RpcClient<?, ?>) HTTP_CLIENT;
        }
        throw new IllegalArgumentException("No rpc client for scheme " + scheme);
    }

    @SuppressWarnings("rawtypes")
    public RpcClient b(String scheme) {
        return getRpcClient(scheme);
    }

    public <T extends RpcService> T newRpcService(Class<T> service, String baseUrl) {
        return createRpcService(service, baseUrl);
    }

    public <T extends RpcService> T newRpcService(Class<T> service, Uri baseUrl) {
        return createRpcService(service, baseUrl);
    }

    public <T extends RpcService> T createRpcService(Class<T> service, Uri baseUrl) {
        return createRpcService(service, baseUrl.toString());
    }

    @SuppressWarnings("unchecked")
    public <T extends RpcService> T createRpcService(Class<T> service, String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new RpcServiceInvocationHandler(this, service, baseUrl));
    }
}
