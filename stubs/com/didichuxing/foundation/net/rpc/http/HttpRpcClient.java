// Stand-in for the RPC SDK's HTTP client, on one shared OkHttp client.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.DnsResolver;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class HttpRpcClient extends RpcClient<HttpRpcRequest, HttpRpcResponse> {

    private static final OkHttpClient SHARED = new OkHttpClient();

    final OkHttpClient okHttpClient;

    final List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> interceptors;

    public HttpRpcClient() {
        this(SHARED, Collections.<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>>emptyList());
    }

    HttpRpcClient(OkHttpClient okHttpClient, List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> interceptors) {
        this.okHttpClient = okHttpClient;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(interceptors));
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public HttpRpcRequest.Builder newRequestBuilder() {
        return new HttpRpcRequest.Builder();
    }

    @Override
    public HttpRpc newRpc(HttpRpcRequest request) {
        return new HttpRpc(this, request);
    }

    public static class Builder implements RpcClient.Builder<HttpRpcRequest, HttpRpcResponse> {

        private final OkHttpClient.Builder okHttp;

        private final List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> interceptors;

        Builder(HttpRpcClient client) {
            okHttp = client.okHttpClient.newBuilder();
            interceptors = new ArrayList<>(client.interceptors);
        }

        @Override
        public Builder addInterceptor(RpcInterceptor<HttpRpcRequest, HttpRpcResponse> interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        @Override
        public Builder setConnectTimeout(long millis) {
            okHttp.connectTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        @Override
        public Builder setReadTimeout(long millis) {
            okHttp.readTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        @Override
        public Builder setWriteTimeout(long millis) {
            okHttp.writeTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        @Override
        public Builder setDnsResolver(final DnsResolver resolver) {
            okHttp.dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    List<InetAddress> addresses = resolver.resolve(hostname);
                    if (addresses == null || addresses.isEmpty()) {
                        throw new UnknownHostException(hostname);
                    }
                    return addresses;
                }
            });
            return this;
        }

        @Override
        public Builder setSocketFactory(SocketFactory factory) {
            okHttp.socketFactory(factory);
            return this;
        }

        @Override
        public Builder setSSLSocketFactory(SSLSocketFactory factory, TrustManager trustManager) {
            okHttp.sslSocketFactory(factory, (X509TrustManager) trustManager);
            return this;
        }

        @Override
        public Builder setHostnameVerifier(HostnameVerifier verifier) {
            okHttp.hostnameVerifier(verifier);
            return this;
        }

        @Override
        public HttpRpcClient build() {
            return new HttpRpcClient(okHttp.build(), interceptors);
        }
    }
}
