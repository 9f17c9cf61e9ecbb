/*
 * HTTP method name constants for GET and POST as plain strings.
 */
package com.didi.flutter.uni_network.net;

public final class HttpMethod2 {
    public static final String GET = "GET";
    public static final String POST = "POST";
}
