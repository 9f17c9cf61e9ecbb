package com.alvotia.core;

import android.location.Address;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Geocodes addresses and fetches raw configuration bytes, optionally sending an encrypted request
 * body.
 */
public class AddressResolver implements AddressResolver3 {
    private final static String logTag = LogTags.tagFor(AddressResolver3.class);
    private static final ResponseParser parser = new ResponseParser();
    private final RequestHandler interceptor;
    private final ErrorLogger logger;
    private final ErrorHandler2 errorListener;
    private final ServiceOptions httpClient;
    private final SessionProvider payloadSource;
    private final EventBus2 callbackRunner;

    @Override
    public Address geocode(@NonNull Locale locale, @NonNull String rawAddress) {
        return Geocoding.geocodeAddress(AppContextHolder.getAppContext(), locale, rawAddress);
    }

    @Override
    public ResourceHandle fetchLocation(Long timestamp, boolean isTcs, ResultListener6<byte[]> callback) {
        // The body is built inside execute(), so the token is read when the request runs, not when
        // fetchLocation is called.
        ApiRequest<byte[]> request = new ApiRequest<byte[]>(parser) {
            @Override
            public RequestConfig execute() throws SerializationException, IOException, GeneralSecurityException, JSONException {
                JSONObject requestPayload = ReportPayload.toJson(payloadSource.getToken());
                // putOpt skips null values, so a missing consent type or a null timestamp leaves
                // that field out.
                requestPayload.putOpt(FieldKeys.CONSENT_TYPE, DeviceUtils.readStoredValue(AppContextHolder.getAppContext()));
                requestPayload.putOpt(StringConstants.DECODED_STRING, timestamp);

                final RequestConfig interceptable = new RequestConfig(AppContextHolder.getAppContext(), EventUrls.getConfigsUrl());

                // Content-Type has to match the body form: octet-stream for the encrypted bytes,
                // JSON otherwise.
                if (isTcs) {
                    byte[] body = CryptoHelper.encryptBytes(requestPayload.toString().getBytes(StandardCharsets.UTF_8));

                    interceptable.putHeader("Content-Type", "application/vnd.alvotia.api.v1+octet-stream");
                    interceptable.setBody(body);
                } else {
                    interceptable.putHeader("Content-Type", "application/json");
                    interceptable.setJsonBody(requestPayload);
                }

                // Runs after headers and body are set, so the interceptor sees the final request.
                applyInterceptor(interceptable);

                return interceptable;
            }

            @Override
            public byte[] parse(byte[] response) {
                return response;
            }

            @Override
            public void onFailure(SignalReport error) {
                notifyError(error);
            }
        };

        // The session must be set before the request is handed to the executor.
        request.setSession(this.httpClient);

        return ResourceHandle.wrap(RequestExecutor.execute(request, callback));
    }

    private void notifyError(SignalReport error) {
        callbackRunner.publish(new WrappedValue(error));
    }

    /**
     * The interceptor is optional; it is skipped when null or disabled. Its own failures go to
     * errorListener.
     */
    private void applyInterceptor(RequestConfig interceptable) throws UnsupportedEncodingException {
        if (this.interceptor != null && this.interceptor.isEnabled()) {
            this.interceptor.handleRequest(interceptable, errorListener);
        }
    }

    private AddressResolver(AddressResolverBuilder builder) {
        this.payloadSource = AddressResolverBuilder.getPayloadSource(builder);
        this.interceptor = AddressResolverBuilder.getInterceptor(builder);
        this.logger = AddressResolverBuilder.getLogger(builder);
        this.httpClient = AddressResolverBuilder.getHttpClient(builder);
        this.callbackRunner = AddressResolverBuilder.getCallbackRunner(builder);
        // Interceptor failures are logged under the remote config stage and are not rethrown.
        this.errorListener = new ErrorHandler2() {
            @Override
            public void onError(Throwable throwable) {
                AddressResolver.getLogger(AddressResolver.this).logDetailed(AddressResolver.getLogTag(), throwable, InitStages.REMOTE_CONFIGURATION, false);
            }
        };
    }

    /**
     * build() checks nothing; of these fields, only interceptor is null-checked where it is used.
     */
    public static class AddressResolverBuilder {
        private SessionProvider payloadSource;
        private RequestHandler interceptor;
        private ErrorLogger logger;
        private ServiceOptions httpClient;
        private EventBus2 callbackRunner;

        public static ServiceOptions getHttpClient(AddressResolverBuilder this$0) {
            return this$0.httpClient;
        }

        public static ErrorLogger getLogger(AddressResolverBuilder this$0) {
            return this$0.logger;
        }

        public static SessionProvider getPayloadSource(AddressResolverBuilder this$0) {
            return this$0.payloadSource;
        }

        public static RequestHandler getInterceptor(AddressResolverBuilder this$0) {
            return this$0.interceptor;
        }

        public static EventBus2 getCallbackRunner(AddressResolverBuilder this$0) {
            return this$0.callbackRunner;
        }

        public AddressResolverBuilder setLogger(ErrorLogger logger) {
            this.logger = logger;
            return this;
        }

        public AddressResolverBuilder setInterceptor(RequestHandler interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public AddressResolverBuilder setPayloadSource(SessionProvider payloadSource) {
            this.payloadSource = payloadSource;
            return this;
        }

        public AddressResolverBuilder setCallbackRunner(EventBus2 callbackRunner) {
            this.callbackRunner = callbackRunner;
            return this;
        }

        public AddressResolverBuilder setHttpClient(ServiceOptions client) {
            this.httpClient = client;
            return this;
        }

        public AddressResolver build() {
            return new AddressResolver(this);
        }
    }

    public static String getLogTag() {
        return logTag;
    }

    public static SessionProvider getPayloadSource(AddressResolver this$0) {
        return this$0.payloadSource;
    }

    public static ErrorLogger getLogger(AddressResolver this$0) {
        return this$0.logger;
    }

    public static void dispatchError(AddressResolver resolver, SignalReport error) {
        resolver.notifyError(error);
    }

    public static void dispatchInterceptor(AddressResolver resolver, RequestConfig interceptable) throws UnsupportedEncodingException {
        resolver.applyInterceptor(interceptable);
    }
}
