// Stand-in for the basic HTTP client library's callback of an asynchronous request.
package com.turbomanage.httpclient;

public interface AsyncCallback {

    void onComplete(HttpResponse response);

    void onError(Exception e);
}
