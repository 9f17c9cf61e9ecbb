/*
 * Turns a NetParam into an HTTP request and runs it asynchronously through one shared RPC client,
 * reporting the outcome to a ResponseCallback. buildRequest fills in headers, then the URL and
 * body, via fillRequest. createRpc wraps the request with per-request retry and timeout settings,
 * and executeRequest records the Rpc in RequestRegistry under its request id and enqueues it. The
 * callback from createCallback removes that entry and lets handleCanceled turn a request whose id
 * sits in the recent-id queue into a CANCELED error. Otherwise it reports a failure or hands the
 * body to parseResponse, which picks a deserializer from the callback's type argument.
 */
package com.didi.flutter.uni_network.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.flutter.uni_network.network.UniNetworkFileModel;
import com.didi.flutter.uni_network.network.UniNetworkRequestConfigModel;
import com.didi.flutter.uni_network.network.UniNetworkRequestHeaderModel;
import com.didi.flutter.uni_network.network.UniNetworkRequestParamsModel;
import com.didi.flutter.uni_network.network.UniNetworkRequestTimeoutModel;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.io.ByteArrayDeserializer;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpBodyBuilder;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.MultipartBody;
import com.didichuxing.foundation.gson.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcClientFactory;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.util.TypeResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okio.Buffer;

public class UniNetworkAdapter {
    public static final UniNetworkAdapter instance = new UniNetworkAdapter();
    /**
     * Shared by every request. createRpc derives a fresh builder from it for each request, so
     * retry and timeout settings are added to that builder only.
     */
    public final RpcClient<HttpRpcRequest, HttpRpcResponse> rpcClient;
    public Logger2 logger = LoggerFactory.getLogger("UniNetAdapter");


    public UniNetworkAdapter() {
        // Runs when the static instance is created during class initialisation, so
        // the app context is read at that moment.
        rpcClient = new RpcClientFactory(AppContextHolder.getAppContext()).getRpcClient("http");
    }

    public static UniNetworkAdapter getInstance() {
        return instance;
    }

    /**
     * Static forwarders that the anonymous callback in createCallback calls, passing the adapter
     * explicitly as UniNetworkAdapter.this.
     */
    public static boolean handleCanceledFor(UniNetworkAdapter adapter, @NonNull String requestId,
                                            @Nullable ResponseCallback callback) {
        return adapter.handleCanceled(requestId, callback);
    }

    public static void parseResponseFor(UniNetworkAdapter adapter, ResponseCallback callback,
                                        HttpRpcResponse response, NetParam param) {
        adapter.parseResponse(callback, response, param);
    }

    @NonNull
    public HttpRpcRequest buildRequest(@NonNull NetParam param) {
        HttpRpcRequest.Builder builder = new HttpRpcRequest.Builder();
        // Headers are added before the method and URL. If the params model is null, fillRequest
        // returns early and the builder is built with neither.
        fillRequest(param, builder);
        return builder.build();
    }

    public final void addHttpHeaders(UniNetworkRequestHeaderModel headerModel, HttpRpcRequest.Builder builder) {
        // A null header model or null map adds nothing, and an empty map returns before logging.
        // Entries with a null key or value are skipped; other values are sent as their toString()
        // text, e.g. the Integer 3 becomes "3".
        if (headerModel != null && headerModel.getBusinessHeaderMap() != null) {
            if (headerModel.getBusinessHeaderMap().isEmpty()) {
                return;
            }
            logger.info("Rpc builder addHttpHead");
            for (Map.Entry<String, Object> entry : headerModel.getBusinessHeaderMap().entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                builder.addHeader(entry.getKey(), entry.getValue().toString());
            }
        }
    }

    public final void addHttpBody(NetParam param, HttpRpcRequest.Builder requestBuilder) {
        String url;
        if (param == null || requestBuilder == null) {
            return;
        }
        logger.info("Rpc builder addHttpBody");
        url = param.url;
        UniNetworkRequestParamsModel model = param.requestParams;
        // Query params are appended to the URL for both GET and POST. Body params matter only for
        // POST, where createHttpBody builds the body.
        if (model != null && model.getUrlParams() != null) {
            url = buildUrlWithParams(param.url, model.getUrlParams());
        }

        switch (param.getRequestType()) {
            // GET sends no body, so body and file params are ignored for it.
            case REQUEST_TYPE_GET:
                requestBuilder.get(url);
                break;
            case REQUEST_TYPE_POST:
                requestBuilder.post(url, createHttpBody(param));
                break;
        }
    }

    public final String buildUrlWithParams(String url, Map<String, Object> urlParams) {
        if (TextUtils.isEmpty(url)) {
            Throwable throwable = new Throwable("Request Url is not null");
        }
        String params = encodeParams(urlParams);
        // Uses "&" when the URL already has a query and "?" otherwise. For example, "/p?x=1" with
        // {a: "b c"} gives "/p?x=1&a=b+c", since URLEncoder turns a space into "+". An empty
        // encoded string returns the URL unchanged.
        return !TextUtils.isEmpty(params) ? (url + (url.contains("?") ? "&" : "?") + params) : url;
    }

    public final HttpBody createHttpBody(NetParam param) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, UniNetworkFileModel> filesMap = new HashMap<>();
        String contentType;
        UniNetworkRequestParamsModel requestParams = param.requestParams;
        // Returns null when there are no params. Through fillRequest this never happens, because
        // fillRequest already stops on a null model.
        if (requestParams == null) {
            return null;
        }
        if (requestParams.getBodyParams() != null) {
            paramsMap.putAll(requestParams.getBodyParams());
        }
        if (requestParams.getFileParams() != null) {
            filesMap.putAll(requestParams.getFileParams());
        }

        // formParamsMap starts as a copy of the body params and gains a File for each file entry
        // with a non-empty path. A file key that matches a body key replaces it in the multipart
        // form only, while paramsMap keeps the body params alone for form bodies.
        Map<String, Object> formParamsMap = new HashMap<>(paramsMap);

        if (!filesMap.isEmpty()) {
            Set<String> filesKeys = filesMap.keySet();
            for (String fileKey : filesKeys) {
                UniNetworkFileModel fileModel = filesMap.get(fileKey);
                if (fileModel != null && !fileModel.getFilePath().isEmpty()) {
                    formParamsMap.put(fileKey, new File(fileModel.getFilePath()));
                }
            }
        }
        UniNetworkRequestHeaderModel headerModel = requestParams.getHttpHeader();
        // An explicit content type wins, but it is read only when the header's business map is
        // non-null. Exactly "multipart/form-data" gives a multipart body with files; any other
        // non-empty value gives a form body built from body params only, so files are dropped.
        if (headerModel != null && headerModel.getBusinessHeaderMap() != null) {
            contentType = headerModel.getContentType();
            if (!TextUtils.isEmpty(contentType)) {
                logger.info("Rpc builder createHttpBody, contentType is : " + contentType);
                if (ContentType.MULTIPART_FORM_DATA.equals(contentType)) {
                    return createMultipartBody(formParamsMap);
                } else {
                    return createFormBody(paramsMap);
                }
            }
        }
        // Without an explicit type, any file entry makes the body multipart, even when every path
        // was empty and no File was added. For example, body {a: 1} plus file {f: path "/x"} sends
        // a as a value part and f as a file part.
        if (!filesMap.isEmpty()) {
            logger.info("Rpc builder createHttpBody: file");
            return createMultipartBody(formParamsMap);
        }
        logger.info("Rpc builder createHttpBody: normal");
        return createFormBody(paramsMap);
    }

    /**
     * Joins entries as "k=v&k2=v2" in map iteration order, and keys and values are URL-encoded as
     * UTF-8. A null value becomes "null".
     */
    public final String encodeParams(Map<String, Object> params) {
        // A null or empty map returns "", which buildUrlWithParams treats as no query.
        if (params == null || params.size() < 1) {
            return "";
        }

        String encodeStr = "";
        StringBuffer buffer = new StringBuffer();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            buffer.append(urlEncode(key));
            buffer.append("=");
            buffer.append(urlEncode(String.valueOf(params.get(key))));
            buffer.append("&");
        }
        encodeStr = buffer.toString();
        // Each pair is appended with a trailing "&", and the last character is cut off afterwards.
        // For example, {a: 1, b: 2} builds "a=1&b=2&" and returns "a=1&b=2".
        encodeStr = encodeStr.substring(0, encodeStr.length() - 1);
        return encodeStr;
    }

    private static String urlEncode(String s) {
        try {
            // Every Java platform must support UTF-8, so the catch branch that returns s unencoded
            // is not expected to run.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public final void addRetryInterceptor(@NonNull UniNetworkRequestConfigModel configModel,
                                          RpcClient.Builder<HttpRpcRequest, HttpRpcResponse> rpcBuilder) {
        long retryCount = configModel.getRetryCount();
        // A retry count of zero or less adds no interceptor. Larger counts are capped at 10
        // retries, e.g. 3 allows up to 4 attempts in total and 25 allows 11.
        if (0L < retryCount) {
            final int max = (int) Math.min(retryCount, (long) 10);
            rpcBuilder.addInterceptor(new RpcInterceptor<HttpRpcRequest, HttpRpcResponse>() {
                @Override
                public HttpRpcResponse intercept(@NonNull RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
                    HttpRpcRequest request = chain.getRequest();
                    HttpRpcResponse response = chain.proceed(request);
                    int tryCount = 0;
                    // Retries only responses that arrived but are not successful; an IOException
                    // from proceed propagates at once without a retry. Each discarded response's
                    // body is closed before the next attempt, and the last response is returned
                    // whatever its status.
                    while (!response.isSuccessful() && tryCount < max) {
                        HttpEntity body = response.getBody();
                        if (body != null) {
                            body.close();
                        }
                        response = chain.proceed(request);
                        ++tryCount;
                    }
                    return response;
                }
            });
        }
    }

    public final void applyTimeouts(
            @NonNull UniNetworkRequestConfigModel configModel,
            RpcClient.Builder<HttpRpcRequest, HttpRpcResponse> rpcBuilder) {
        UniNetworkRequestTimeoutModel timeoutModel = configModel.getTimeout();
        if (timeoutModel != null) {
            // Each timeout is applied only when it is greater than zero, and it is multiplied by
            // 1000 first, e.g. a read timeout of 15 is set as 15000. Zero or a negative value
            // leaves that setting untouched on the builder.
            if (timeoutModel.getAndroidReadTimeout() > 0L) {
                rpcBuilder.setReadTimeout(timeoutModel.getAndroidReadTimeout() * 1000);
            }
            if (timeoutModel.getAndroidWriteTimeout() > 0L) {
                rpcBuilder.setWriteTimeout(timeoutModel.getAndroidWriteTimeout() * 1000);
            }
            if (timeoutModel.getAndroidConnectTimeout() > 0L) {
                rpcBuilder.setConnectTimeout(timeoutModel.getAndroidConnectTimeout() * 1000);
            }
        }
    }

    @Nullable
    public Rpc<HttpRpcRequest, HttpRpcResponse> createRpc(@NonNull HttpRpcRequest request,
                                                          @Nullable UniNetworkRequestConfigModel configModel) {
        RpcClient.Builder<HttpRpcRequest, HttpRpcResponse> rpcBuilder = rpcClient.newBuilder();
        // A null builder is logged and yields null, which executeRequest then reports as
        // PARAMS_ERROR.
        if (rpcBuilder == null) {
            logger.error("rpcBuilder is not null");
            return null;
        }
        // Without a config model, the RPC gets neither retries nor timeouts from here.
        if (configModel != null) {
            addRetryInterceptor(configModel, rpcBuilder);
            applyTimeouts(configModel, rpcBuilder);
        }
        return rpcBuilder.build().newRpc(request);
    }

    public <T> Object executeRequest(@NonNull String requestId,
                                     @Nullable Rpc<HttpRpcRequest, HttpRpcResponse> rpc,
                                     @NonNull HttpRpcRequest request,
                                     @Nullable NetParam netParam,
                                     @Nullable final ResponseCallback<T> callback) {
        // A null NetParam or Rpc, for example a null from createRpc, reports PARAMS_ERROR
        // synchronously and registers nothing.
        if (netParam == null || rpc == null) {
            if (callback != null) {
                callback.onReceiveError(NetCode.FAILURE, ErrorMessage.PARAMS_ERROR);
            }
            return null;
        }
        // Registering before enqueue lets the Rpc be found by request id while it is in flight,
        // and both callback paths remove it again. The returned value is the request's tag, not
        // the response, which arrives only through the callback.
        RequestRegistry.putRpc(requestId, rpc);
        rpc.enqueue(createCallback(requestId, netParam, callback));
        return request.getTag();
    }

    public final <T> Rpc.Callback<HttpRpcRequest, HttpRpcResponse> createCallback(final String requestId, final NetParam param, final ResponseCallback<T> callback) {
        return new Rpc.Callback<HttpRpcRequest, HttpRpcResponse>() {
            @Override
            public void onFailure(@Nullable HttpRpcRequest request, IOException e) {
                String errorInfo = ErrorMessage.NETWORK_ERROR;
                if (e != null) {
                    // The message is "network error" followed by the exception text, e.g. "network
                    // error: timeout".
                    errorInfo = errorInfo + (": " + e.getMessage());
                }
                logger.info("request fail: " + errorInfo);
                // The registry entry is dropped before the cancellation check. A canceled request
                // therefore leaves nothing in rpcMap, and its callback sees CANCELED instead of
                // the network error.
                RequestRegistry.removeRpc(requestId);
                if (handleCanceledFor(UniNetworkAdapter.this, requestId, callback)) {
                    return;
                }
                if (callback != null) {
                    callback.onReceiveError(NetCode.FAILURE, errorInfo);
                }
            }

            @Override
            public void onSuccess(@Nullable HttpRpcResponse response) {
                if (response != null) {
                    logger.info("request success: status is " + response.getStatus() +
                            " reason is " + response.getReason());
                }
                // As in onFailure, a canceled id takes precedence over any response, including a
                // successful one.
                RequestRegistry.removeRpc(requestId);
                if (handleCanceledFor(UniNetworkAdapter.this, requestId, callback)) {
                    return;
                }
                if (response == null) {
                    if (callback != null) {
                        callback.onReceiveError(NetCode.FAILURE, ErrorMessage.NETWORK_ERROR);
                    }
                    return;
                }
                String errorInfo = ErrorMessage.NETWORK_ERROR;
                // A response that arrived but is not successful reports its HTTP status as the
                // code, not a NetCode value. The message is the server's reason, or "network
                // error" when the reason is empty.
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        if (!TextUtils.isEmpty(response.getReason())) {
                            errorInfo = response.getReason();
                        }
                        callback.onReceiveError(response.getStatus(), errorInfo);
                    }
                    return;
                }
                // Only a successful response with a callback is parsed; with no callback, the body
                // is left unread.
                if (callback != null) {
                    parseResponseFor(UniNetworkAdapter.this, callback, response, param);
                }
            }
        };
    }

    public final <T> boolean handleCanceled(@NonNull String requestId,
                                            @Nullable ResponseCallback<T> callback) {
        // An id found in the recent-id queue is consumed, so a second check for the same id
        // returns false. The callback, if any, gets CANCELED with "request canceled".
        if (RequestRegistry.containsRecentId(requestId)) {
            RequestRegistry.removeRecentId(requestId);
            if (callback != null) {
                callback.onReceiveError(NetCode.CANCELED, ErrorMessage.CANCELED_MESSAGE);
            }
            return true;
        }
        return false;
    }

    public final <T> void parseResponse(
            @Nullable ResponseCallback<T> callback,
            HttpRpcResponse response,
            NetParam param) {
        if (callback == null) {
            return;
        }
        // The deserializer is chosen from the callback's type argument. byte[] gets raw bytes, and
        // any type that String can be assigned to (String, CharSequence or Object) gets text.
        // Anything else is parsed as JSON with Gson into that full generic type, e.g.
        // ResponseCallback<Map<String, Integer>> yields such a map.
        Type callbackType = TypeResolver.resolveTypeArgument(callback);
        Class<?> rawType = TypeResolver.getRawType(callbackType);
        T res = null;
        try {
            if (rawType.isArray() && byte.class.equals(rawType.getComponentType())) {
                res = (T) new ByteArrayDeserializer().deserialize(response.getBody().getContent());
            } else if (rawType.isAssignableFrom(String.class)) {
                res = (T) new StringDeserializer().deserialize(response.getBody().getContent());
            } else {
                // For the JSON path, the whole body is read into an okio Buffer. Gson reads from
                // an input stream over a clone of that buffer before the original is closed.
                Buffer buffer = new Buffer();
                buffer.readFrom(response.getBody().getContent());
                buffer.request(Long.MAX_VALUE);
                GsonDeserializer<T> serializer = new GsonDeserializer<T>(callbackType) {
                };
                InputStream inputStream = buffer.clone().inputStream();
                res = serializer.deserialize(inputStream);
                buffer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onReceiveError(NetCode.FAILURE, ErrorMessage.DATA_ERROR);
            return;
        }
        deliverResponse(callback, param, res);
    }

    public final <T> void deliverResponse(ResponseCallback<T> callback,
                                          NetParam param,
                                          T response) {
        if (callback == null) {
            return;
        }
        callback.onReceiveResponse(response);
    }

    public final void fillRequest(NetParam param, HttpRpcRequest.Builder requestBuilder) {
        if (param == null) {
            return;
        }

        UniNetworkRequestParamsModel model = param.requestParams;
        if (model == null) {
            return;
        }

        // Headers come before the body step, and a null param or params model leaves the builder
        // untouched.
        addHttpHeaders(model.getHttpHeader(), requestBuilder);
        addHttpBody(param, requestBuilder);
    }

    public final HttpBody createMultipartBody(Map<String, Object> allParamsMap) {
        // the instance is not used
        new HttpBodyBuilder();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // File values become file parts, and every other value is passed to the multipart builder
        // as is, without conversion.
        for (String key : allParamsMap.keySet()) {
            Object value = allParamsMap.get(key);
            if (value instanceof File) {
                builder.addPart(key, (File) value);
            } else {
                builder.addPart(key, value);
            }
        }
        return builder.build();
    }

    public final HttpBody createFormBody(final Map<String, Object> params) {
        // The body always reports application/x-www-form-urlencoded. getContent serializes params
        // again on every call, so it reflects the map as it is when getContent runs, not when the
        // body was created.
        final FormSerializer jsonFormSerializer = new FormSerializer();
        return new HttpBody() {
            @NonNull
            @Override
            public MimeType getContentType() {
                return MimeType.parse(ContentType.FORM_URLENCODED);
            }

            @NonNull
            @Override
            public InputStream getContent() throws IOException {
                return jsonFormSerializer.serialize(params);
            }

            @Override
            public void close() throws IOException {

            }
        };
    }
}
