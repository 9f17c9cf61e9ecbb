/*
 * Abstract base for a typed request: a subclass builds its RequestConfig in execute and turns the
 * response bytes into T in parse. The base holds ServiceOptions and a ResponseParser, set through
 * the constructor or the setters. Caching applies only while the request is enabled and
 * getCacheKey is non-null, and the default getCacheKey returns null.
 */
package com.alvotia.core;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

public abstract class ApiRequest<T> {
    private ServiceOptions session;
    private boolean enabled = true;
    private ResponseParser config;

    public abstract RequestConfig execute() throws NotRegisteredException, SerializationException, IOException, GeneralSecurityException, JSONException;
    public abstract T parse(byte[] responseBody);

    public ServiceOptions getSession() {
        return session;
    }

    public BaseRequest<?> getCacheKey() {
        return null;
    }

    public void onFailure(SignalReport error) {}

    public ApiRequest() {
    }

    public boolean shouldCache() {
        return enabled && getCacheKey() != null;
    }

    /**
     * There is no way to re-enable, so shouldCache stays false after this call.
     */
    public void disable() {
        enabled = false;
    }

    public final ResponseParser getConfig() {
        return config;
    }

    public ApiRequest(ResponseParser config) {
        this.config = config;
    }

    public void setSession(ServiceOptions session) {
        this.session = session;
    }

    public void setConfig(ResponseParser config) {
        this.config = config;
    }
}
