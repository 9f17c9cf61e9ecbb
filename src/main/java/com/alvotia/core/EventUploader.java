/*
 * Fetches a remote payload as bytes through an AddressResolver3, optionally verifies its
 * signature, parses it into a TimestampedPayload and hands it to a single listener. Construction
 * goes through UploaderBuilder, and the constructor also initialises AppContextHolder with the
 * builder's context. A cursor is sent with each fetch and is moved to the parsed payload's start
 * time after a successful parse, so later requests continue from there. Failures in parsing and in
 * the listener are reported to the ErrorLogger rather than thrown.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

public class EventUploader {

    public static final String TAG = LogTags.tagFor(EventUploader.class);

    private final AddressResolver3 uploader;
    private final RemoteConfig config;
    private final ErrorLogger errorReporter;

    /**
     * Position sent with each fetch; starts at the builder's value and is replaced through
     * setCursor after each parsed response.
     */
    private long cursor;

    @VisibleForTesting
    public ResultListener3 listener;

    private EventUploader(UploaderBuilder builder) {
        AppContextHolder.init(builder.getContext(builder));
        this.uploader = builder.getUploader(builder);
        this.errorReporter = builder.getErrorReporter(builder);
        this.cursor = builder.getCursor(builder);
        this.config = builder.getConfig(builder);
    }

    public void clearListener() {
        listener = null;
    }

    public static ErrorLogger getErrorReporter(EventUploader eventUploader) {
        return eventUploader.errorReporter;
    }

    public void requestData() {
        // Signature use is read from config once per request, defaulting to true, and the same
        // value is passed to the fetch and reused in onSuccess, so the response is handled the way
        // it was requested.
        final boolean useSignature = config.getBoolean(DecodedStrings.text110, true);
        uploader.fetchLocation(cursor, useSignature, new ResultListener6<byte[]>() {

            @Override
            public void onError(SdkException exception) {
                try {
                    // The listener is read when the callback runs, so clearing it before a
                    // response arrives drops the result.
                    if (listener != null) {
                        listener.onEvent(exception);
                    }
                } catch (Throwable throwable) {
                    getErrorReporter(EventUploader.this).logDetailed(TAG, throwable,
                            InitStages.REMOTE_CONFIGURATION, false);
                }
            }

            @Override
            public void onSuccess(byte[] success) {
                try {
                    // With no listener or no body, returns early and leaves the cursor unchanged.
                    if (listener == null || success == null) {
                        return;
                    }
                    if (useSignature) {
                        success = CryptoHelper.verifySignedBytes(success);
                    }

                    TimestampedPayload parsed = JsonCodec3.fromJsonString(new String(success));
                    // The cursor moves before the listener runs, so it is advanced even if the
                    // listener then throws.
                    setCursor(EventUploader.this, parsed.getStartTime());
                    listener.onResult(parsed);
                } catch (Throwable throwable) {
                    getErrorReporter(EventUploader.this).logDetailed(TAG, throwable,
                            InitStages.REMOTE_CONFIGURATION, false);
                }
            }
        });
    }

    /**
     * Returns the value it stored, so the call can sit inside an expression.
     */
    public static long setCursor(EventUploader uploader, long cursor) {
        uploader.cursor = cursor;
        return cursor;
    }

    public void setListener(final ResultListener3 listener) {
        this.listener = listener;
    }

    public static class UploaderBuilder {

        private Context context;
        private AddressResolver3 uploader;
        private ErrorLogger errorReporter;
        private RemoteConfig config;
        private long cursor;

        public static long getCursor(final UploaderBuilder builder) {
            return builder.cursor;
        }

        public static ErrorLogger getErrorReporter(final UploaderBuilder builder) {
            return builder.errorReporter;
        }

        public static Context getContext(final UploaderBuilder builder) {
            return builder.context;
        }

        public static AddressResolver3 getUploader(final UploaderBuilder builder) {
            return builder.uploader;
        }

        public static RemoteConfig getConfig(final UploaderBuilder builder) {
            return builder.config;
        }

        public UploaderBuilder setCursor(long cursor) {
            this.cursor = cursor;
            return this;
        }

        public UploaderBuilder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public UploaderBuilder setErrorReporter(final ErrorLogger errorReporter) {
            this.errorReporter = errorReporter;
            return this;
        }

        public UploaderBuilder setConfig(final RemoteConfig config) {
            this.config = config;
            return this;
        }

        public UploaderBuilder setUploader(final AddressResolver3 uploader) {
            this.uploader = uploader;
            return this;
        }

        public EventUploader build() {
            return new EventUploader(this);
        }
    }
}
