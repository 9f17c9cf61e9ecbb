// Stand-in for the RPC SDK's HTTP call: runs the client's interceptors, then sends the request through OkHttp.
package com.didichuxing.foundation.net.rpc.http;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpHeader;
import com.didichuxing.foundation.rpc.Protocol;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRpc implements Rpc<HttpRpcRequest, HttpRpcResponse> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final HttpRpcClient client;

    private final HttpRpcRequest request;

    private volatile boolean canceled;

    private volatile Call call;

    HttpRpc(HttpRpcClient client, HttpRpcRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public HttpRpcResponse execute() throws IOException {
        return proceed(0, request);
    }

    @Override
    public void enqueue(final Rpc.Callback<HttpRpcRequest, HttpRpcResponse> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpRpcResponse response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(request, e);
                    return;
                } catch (RuntimeException e) {
                    callback.onFailure(request, new IOException(e));
                    return;
                }
                // handed over on the main thread, where the app cancels its calls: a call cancelled by
                // then reports the cancel, as OkHttp reports a call cancelled while its answer was read
                final HttpRpcResponse answer = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (canceled) {
                            callback.onFailure(request, new IOException("Canceled"));
                        } else {
                            callback.onSuccess(answer);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public HttpRpcRequest getRequest() {
        return request;
    }

    @Override
    public RpcClient<HttpRpcRequest, HttpRpcResponse> getClient() {
        return client;
    }

    private HttpRpcResponse proceed(final int index, HttpRpcRequest current) throws IOException {
        List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> interceptors = client.interceptors;
        if (index == interceptors.size()) {
            return send(current);
        }
        final HttpRpcRequest chainRequest = current;
        return interceptors.get(index).intercept(new RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse>() {
            @Override
            public HttpRpcRequest getRequest() {
                return chainRequest;
            }

            @Override
            public HttpRpcResponse proceed(HttpRpcRequest next) throws IOException {
                return HttpRpc.this.proceed(index + 1, next);
            }

            @Override
            public Rpc<HttpRpcRequest, HttpRpcResponse> getRpc() {
                return HttpRpc.this;
            }
        });
    }

    private HttpRpcResponse send(HttpRpcRequest request) throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        Request.Builder builder = new Request.Builder().url(local(request.getUrl()));
        for (HttpHeader header : request.getHeaders()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        RequestBody body = null;
        HttpEntity entity = request.getEntity();
        if (entity != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            entity.writeTo(out);
            MimeType type = entity.getContentType();
            body = RequestBody.create(out.toByteArray(), type == null ? null : MediaType.parse(type.toString()));
        } else if (request.getMethod().name().equals("POST") || request.getMethod().name().equals("PUT")
                || request.getMethod().name().equals("PATCH")) {
            body = RequestBody.create(new byte[0], null);
        }
        builder.method(request.getMethod().name(), body);
        Call current = client.okHttpClient.newCall(builder.build());
        call = current;
        try (Response response = current.execute()) {
            List<HttpHeader> headers = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(new HttpHeader(response.headers().name(i), response.headers().value(i)));
            }
            ResponseBody responseBody = response.body();
            byte[] bytes = responseBody == null ? new byte[0] : responseBody.bytes();
            MediaType mediaType = responseBody == null ? null : responseBody.contentType();
            Object content = null;
            Deserializer<?> converter = request.getConverter();
            if (converter != null && response.isSuccessful()) {
                content = converter.deserialize(new ByteArrayInputStream(bytes));
            }
            return new HttpRpcResponse(request, Protocol.get(response.protocol().toString()),
                    response.code(), response.message(), headers,
                    mediaType == null ? null : MimeType.parse(mediaType.toString()), bytes, content);
        }
    }

    public interface Callback extends Rpc.Callback<HttpRpcRequest, HttpRpcResponse> {
    }

    /**
     * A fixed host that the app names is reached at the address that the setting "rpc.host.<host>"
     * gives, where one is set (a stand-in on this machine).
     */
    private static String local(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        String to = parsed == null ? null : System.getProperty("rpc.host." + parsed.host());
        return to == null ? url : to + parsed.encodedPath() + (parsed.encodedQuery() == null ? "" : "?" + parsed.encodedQuery());
    }
}
