/*
 * Holds the two API endpoints, each built once at class load from the SDK base URL plus its own
 * path, and hands them out after finishUrl is applied.
 */
package com.alvotia.core;

public class ApiUrls {
    private static final HttpRequestLine PRIMARY_URL = HttpRequestLine.create(SdkEnvironment.Endpoints.getBaseUrl() + SdkEnvironment.Endpoints.getPrimaryPath());
    private static final HttpRequestLine SECONDARY_URL = HttpRequestLine.create(SdkEnvironment.Endpoints.getBaseUrl() + SdkEnvironment.Endpoints.getSecondaryPath());

    private ApiUrls() {
    }

    public static HttpRequestLine getPrimaryUrl() {
        // finishUrl is called on the shared static instance on every request for the URL.
        return PRIMARY_URL.finishUrl();
    }

    public static HttpRequestLine getSecondaryUrl() {
        return SECONDARY_URL.finishUrl();
    }
}
