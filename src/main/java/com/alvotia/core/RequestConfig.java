package com.alvotia.core;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class RequestConfig {

    private final String baseUrl;

    private final Context context;
    private HashMap<String, String> headers;
    private byte[] body;
    private String endpoint;
    private UpdateConfig mode;
    private boolean jsonBody;

    public String getEndpoint() {
        return endpoint;
    }

    public RequestConfig(Context context, HttpRequestLine url) {
        FeatureFlags.checkNotNull(context);
        this.context = context;
        this.headers = new HashMap<>();
        this.mode = UpdateConfig.createDisabled();
        this.setEndpoint(url.getUrl());
        this.baseUrl = url.getMethodName();
    }

    public boolean isJsonBody() {
        return jsonBody;
    }

    public boolean isDefaultMode() {
        return mode != null && mode.getMode() == UpdateConfig.UpdateMode.DEFAULT && mode.getPolicy() != null;
    }

    public Context getContext() {
        return this.context;
    }

    public UpdateConfig getMode() {
        return mode;
    }

    public RequestConfig setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isEnabled() {
        return mode != null && mode.getMode() != UpdateConfig.UpdateMode.DISABLED;
    }

    public String getBodyAsString() throws UnsupportedEncodingException {
        return new String(body, "UTF-8");
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public RequestConfig(Context context, String endpoint) {
        this(context, new HttpRequestLine(0, endpoint));
    }

    public void setMode(UpdateConfig mode) {
        this.mode = mode;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void putHeader(String key, String value) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        this.headers.put(key, value);
    }

    public void setJsonBody(JSONObject jsonBody) throws UnsupportedEncodingException {
        this.body = jsonBody != null ? jsonBody.toString().getBytes("UTF-8") : null;
        this.jsonBody = true;
    }

    public void setBody(byte[] body) {
        this.body = body;
        this.jsonBody = false;
    }

    public byte[] getBody() {
        return this.body;
    }

}
