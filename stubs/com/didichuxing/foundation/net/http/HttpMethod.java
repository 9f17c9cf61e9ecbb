// Stand-in for the network SDK's request methods.
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET, POST, PUT, PATCH, DELETE, HEAD
}
