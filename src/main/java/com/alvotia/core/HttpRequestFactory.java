package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.Map;

public class HttpRequestFactory implements ModelFactory {
    @VisibleForTesting
    public final String url;
    @VisibleForTesting
    public final Map<String, String> headers;

    public HttpRequestFactory(String requestUrl, Map<String, String> headers) {
        this.url = requestUrl;
        this.headers = headers;
    }

    /**
     * A null payload still yields an event, with a null token. Every event gets the same url and
     * headers map.
     */
    @Override
    public Describable create(DeviceRecord2 payload) {
        return new TaggedEvent(
                this.url, this.headers, payload != null ? payload.getToken() : null);
    }
}
