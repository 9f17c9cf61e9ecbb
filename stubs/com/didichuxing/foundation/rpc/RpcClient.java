// Stand-in for the RPC SDK's client: makes requests and calls, and copies itself with other settings.
package com.didichuxing.foundation.rpc;

import com.didichuxing.foundation.net.DnsResolver;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public abstract class RpcClient<Req extends RpcRequest, Resp extends RpcResponse> {

    public abstract Builder<Req, Resp> newBuilder();

    public abstract RpcRequest.Builder newRequestBuilder();

    public abstract Rpc<Req, Resp> newRpc(Req request);

    public Rpc<Req, Resp> createRpc(Req request) {
        return newRpc(request);
    }

    public interface Builder<Req extends RpcRequest, Resp extends RpcResponse> {
        Builder<Req, Resp> addInterceptor(RpcInterceptor<Req, Resp> interceptor);

        Builder<Req, Resp> setConnectTimeout(long millis);

        Builder<Req, Resp> setReadTimeout(long millis);

        Builder<Req, Resp> setWriteTimeout(long millis);

        Builder<Req, Resp> setDnsResolver(DnsResolver resolver);

        Builder<Req, Resp> setSocketFactory(SocketFactory factory);

        Builder<Req, Resp> setSSLSocketFactory(SSLSocketFactory factory, TrustManager trustManager);

        Builder<Req, Resp> setHostnameVerifier(HostnameVerifier verifier);

        RpcClient<Req, Resp> build();
    }
}
