/*
 * Error texts that the adapter passes to onReceiveError along with a NetCode or an HTTP status.
 */
package com.didi.flutter.uni_network.net;

public class ErrorMessage {
    public static final String NETWORK_ERROR = "network error";
    public static final String DATA_ERROR = "Exception：data error";
    public static final String PARAMS_ERROR = "params error";
    public static final String CANCELED_MESSAGE = "request canceled";
}
