/*
 * Builds three request lines once at class load from configured base endpoints and returns the
 * same instances on every call.
 */
package com.alvotia.core;

public class EventUrls {
    private static final HttpRequestLine eventsV3Url = HttpRequestLine.create(Constants2.ENDPOINTS.eventsV3Base() + "/events/v3");
    /**
     * Uses the same /events/v3 path as eventsV3Url; only the base endpoint differs.
     */
    private static final HttpRequestLine eventsUrl = HttpRequestLine.create(Constants2.ENDPOINTS.eventsBase() + "/events/v3");
    private static final HttpRequestLine configsUrl = HttpRequestLine.create(Constants2.ENDPOINTS.configsBase() + "/configs");

    private EventUrls() {
    }

    public static HttpRequestLine getEventsUrl() {
        return eventsUrl;
    }

    public static HttpRequestLine getConfigsUrl() {
        return configsUrl;
    }

    public static HttpRequestLine getEventsV3Url() {
        return eventsV3Url;
    }
}
