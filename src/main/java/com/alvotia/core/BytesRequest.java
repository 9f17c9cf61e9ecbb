/*
 * Sends one request per call and hands the response body back as raw bytes. The Builder gathers
 * the collaborators, and the constructor stores them and gives AppContextHolder the builder's
 * context. Each collect call wraps an ApiRequest whose execute step builds a RequestConfig from
 * the payload, the caller's headers and a Content-Type chosen by payload status. The optional
 * RequestHandler then acts on that config before it is returned. RequestExecutor runs the request
 * and passes success or error to the caller's listener, while failures also go to the optional
 * ContextualListener.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BytesRequest implements ResultCollector<byte[]> {
    private static final String tag = com.alvotia.core.LogTags.tagFor(BytesRequest.class);
    private final ResponseParser config;
    private final ContextualListener callback;
    private final RequestHandler store;
    private final ErrorHandler2 payload;
    private final ServiceOptions retryPolicy;

    @VisibleForTesting
    public BytesRequest(Builder builder) {
        // Done here because execute and onFailure both read the context back through
        // AppContextHolder.getAppContext().
        AppContextHolder.init(builder.context);

        config = builder.config;
        callback = builder.callback;
        store = builder.store;
        payload = builder.payload;
        retryPolicy = builder.retryPolicy;
    }

    @Override
    public void collect(ResponsePayload responsePayload, HttpRequestLine config2,
                        ResultListener6<byte[]> resultCallback, Map<String, String> headers) {
        // The request captures this call's payload, request line, listener and headers, and the
        // builder's ResponseParser goes to the ApiRequest constructor.
        ApiRequest<byte[]> request2 = new ApiRequest<byte[]>(this.config) {
            @Override
            public RequestConfig execute() throws UnsupportedEncodingException {
                RequestConfig config = new RequestConfig(AppContextHolder.getAppContext(),
                        config2);
                config.setBody(responsePayload.getData());
                // Caller headers are copied in first, so for status 1 or 2 the Content-Type below
                // replaces any caller value. Other statuses keep whatever the caller passed, and a
                // null map adds no headers.
                HashMap<String, String> hs = new HashMap<>();

                if (headers != null) {
                    hs.putAll(headers);
                }

                // Status 2 is a binary body, status 1 is JSON
                if (responsePayload.getStatus() == 2) {
                    hs.put("Content-Type", "application/vnd.vendor.api.v1+octet-stream");
                } else if (responsePayload.getStatus() == 1) {
                    hs.put("Content-Type", "application/json");
                }

                config.setHeaders(hs);

                // The handler runs only after the headers are set, so it sees the finished config.
                // A null or disabled handler leaves it untouched.
                if (store != null && store.isEnabled()) {
                    store.handleRequest(config, payload);
                }

                return config;
            }

            @Override
            public byte[] parse(byte[] data) {
                return data;
            }

            @Override
            public void onFailure(SignalReport error) {
                if (callback != null) {
                    callback.onReport(AppContextHolder.getAppContext(), error);
                }
            }
        };
        // Attaches the builder's ServiceOptions to the request before it is executed.
        request2.setSession(this.retryPolicy);
        // Results are forwarded only when the caller gave a listener, so a null resultCallback
        // drops both outcomes.
        RequestExecutor.execute(request2, new ResultListener6<byte[]>() {
            @Override
            public void onError(SdkException error) {
                if (resultCallback != null) {
                    resultCallback.onError(error);
                }
            }

            @Override
            public void onSuccess(byte[] result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Every field may be left unset and stays null; collect tolerates a null callback and a null
     * store.
     */
    public static class Builder {
        private Context context;
        private ResponseParser config;
        private ContextualListener callback = null;
        private RequestHandler store;
        private ServiceOptions retryPolicy;
        private ErrorHandler2 payload;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withCallback(ContextualListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder withStore(RequestHandler store) {
            this.store = store;
            return this;
        }

        public Builder withRetryPolicy(ServiceOptions retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder withConfig(ResponseParser config) {
            this.config = config;
            return this;
        }

        public Builder withPayload(ErrorHandler2 payload) {
            this.payload = payload;
            return this;
        }

        public BytesRequest build() {
            return new BytesRequest(this);
        }
    }
}
