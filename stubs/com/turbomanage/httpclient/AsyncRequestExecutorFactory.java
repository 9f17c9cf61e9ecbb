// Stand-in for the basic HTTP client library's factory of asynchronous request runners.
package com.turbomanage.httpclient;

public interface AsyncRequestExecutorFactory {

    AsyncRequestExecutor a(AsyncHttpClient client, AsyncCallback callback);
}
