/*
 * Handles a response together with its request line, a typed result listener and a bandwidth map.
 */
package com.alvotia.core;

import java.util.Map;

public interface ResultCollector<G>
{
    void collect(final ResponsePayload response,
                 final HttpRequestLine httpRequestLine,
                 final ResultListener6<G> listener,
                 final Map<String, String> bandwidthMap);
}
