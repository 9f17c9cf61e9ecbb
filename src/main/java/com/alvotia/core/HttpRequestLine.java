/*
 * Pairs an HTTP method code with a URL and reports the method by name. The URL can be rebuilt
 * through a lazily created UrlBuilder when finishUrl is called.
 */
package com.alvotia.core;

public final class HttpRequestLine {
    public static final int GET = 0;

    public static final int POST = 1;

    private static final int PUT = 2;

    private static final int DELETE = 3;

    private final int method;

    private UrlBuilder urlBuilder;

    private String url;

    public HttpRequestLine(int httpMethod, String url) {
        method = httpMethod;
        this.url = url;
    }

    /**
     * Created on first use from the URL current at that moment, then reused even after finishUrl
     * replaces the url field.
     */
    private UrlBuilder getUrlBuilder() {
        if (urlBuilder == null) {
            urlBuilder = new UrlBuilder(url);
        }

        return urlBuilder;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequestLine finishUrl() {
        url = getUrlBuilder().toString();
        return this;
    }

    /**
     * Codes that match no case, GET among them, fall back to the name GET.
     */
    public String getMethodName() {
        switch (method) {
            case POST:
                return "POST";
            case PUT:
                return "PUT";
            case DELETE:
                return "DELETE";
            default:
                return "GET";
        }
    }

    public static HttpRequestLine create(String url) {
        return new HttpRequestLine(POST, url);
    }
}
