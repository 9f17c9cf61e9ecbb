package com.alvotia.core;

import com.didi.security.external.StringBuilderFactory;

import java.util.List;
import java.util.Map;

public class ResponseHolder extends ResponseWrapper {

    private static final String LOG_TAG = LogTags.tagFor(ResponseHolder.class);

    private Map<String, List<String>> headers;

    public ResponseHolder(SdkException exception) {
        super(exception);
    }

    public ResponseHolder(byte[] data) {
        this(new ByteResult(data));
    }

    public ResponseHolder(final ByteResult result) {
        super(result);
    }

    @Override
    public void logResponse() {
        if (!FeatureFlags.isNullOrEmpty(getHeaders())) {
            StringBuilderFactory.newBuilder("Response headers: ").append(getHeaders());
        }
        super.logResponse();
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }
}
