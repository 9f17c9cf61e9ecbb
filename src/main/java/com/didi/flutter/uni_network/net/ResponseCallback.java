/*
 * Receives a request's outcome, with the adapter parsing the body into T.
 */
package com.didi.flutter.uni_network.net;

public interface ResponseCallback<T> {
    public void onReceiveError(int code, String message);

    public void onReceiveResponse(T response);
}
