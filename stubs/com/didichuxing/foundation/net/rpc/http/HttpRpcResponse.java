// Stand-in for the RPC SDK's HTTP response: status, headers, the body read in full, and the converted content.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpHeader;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.util.Collections;
import java.util.List;

public class HttpRpcResponse implements RpcResponse {

    private final HttpRpcRequest request;

    private final int status;

    private final String reason;

    private final List<HttpHeader> headers;

    private final HttpBody entity;

    private final Object content;

    public HttpRpcResponse(HttpRpcRequest request, int status, String reason, List<HttpHeader> headers,
                           MimeType type, byte[] body, Object content) {
        this.request = request;
        this.status = status;
        this.reason = reason;
        this.headers = Collections.unmodifiableList(headers);
        this.entity = HttpBody.newInstance(type, body);
        this.content = content;
    }

    public HttpRpcRequest getRequest() {
        return request;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public List<HttpHeader> getHeaders() {
        return headers;
    }

    public String getHeader(String name) {
        for (HttpHeader header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    @Override
    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    @Override
    public Object getContent() {
        return content;
    }
}
