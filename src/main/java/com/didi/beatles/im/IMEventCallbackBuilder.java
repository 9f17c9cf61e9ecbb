package com.didi.beatles.im;

import java.util.Map;

/**
 * The host's own analytics sink for IM events; when the host gives none, the IM trace reports them.
 */
public interface IMEventCallbackBuilder {
    void analysisWithEventCallback(String event, Map<String, Object> params);
}
