// Stand-in for the basic HTTP client library's runner of one asynchronous request.
package com.turbomanage.httpclient;

public interface AsyncRequestExecutor {

    /**
     * Starts the request.
     */
    void a(HttpRequest request);
}
