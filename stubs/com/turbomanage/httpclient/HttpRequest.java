// Stand-in for the basic HTTP client library's request: method, URL, content type and body.
package com.turbomanage.httpclient;

public class HttpRequest {

    public final String method;
    public final String url;
    public final String contentType;
    public final byte[] content;

    public HttpRequest(String method, String url, String contentType, byte[] content) {
        this.method = method;
        this.url = url;
        this.contentType = contentType;
        this.content = content;
    }
}
