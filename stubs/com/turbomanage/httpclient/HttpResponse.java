// Stand-in for the basic HTTP client library's response: status, headers and body.
package com.turbomanage.httpclient;

import java.util.List;
import java.util.Map;

public class HttpResponse {

    private final int status;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    public HttpResponse(int status, Map<String, List<String>> headers, byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * The body bytes.
     */
    public byte[] getBody() {
        return body;
    }
}
