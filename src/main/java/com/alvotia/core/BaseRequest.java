package com.alvotia.core;

/**
 * A request whose answer other requests depend on: it is run first when its response type has no
 * label yet, and again when a dependent request comes back unauthorized.
 */
public abstract class BaseRequest<T> extends ApiRequest<T> {
    public abstract GeofenceSource getResponseType();

    public abstract void setHeader(RequestConfig dependentRequest);

    public abstract boolean isCacheable();

    public abstract void setBody(T response);
}
