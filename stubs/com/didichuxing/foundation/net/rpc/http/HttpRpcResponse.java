// Stand-in for the RPC SDK's HTTP response: status, headers, the body read in full, and the converted content.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpHeader;
import com.didichuxing.foundation.net.http.HttpMessage;
import com.didichuxing.foundation.rpc.Protocol;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.util.Collections;
import java.util.List;

public class HttpRpcResponse implements RpcResponse, HttpMessage {

    private final HttpRpcRequest request;

    private final Protocol protocol;

    private final int status;

    private final String reason;

    private final List<HttpHeader> headers;

    private final HttpEntity entity;

    private final Object content;

    public HttpRpcResponse(HttpRpcRequest request, Protocol protocol, int status, String reason,
                           List<HttpHeader> headers, MimeType type, byte[] body, Object content) {
        this(request, protocol, status, reason, headers, HttpBody.newInstance(type, body), content);
    }

    HttpRpcResponse(HttpRpcRequest request, Protocol protocol, int status, String reason,
                    List<HttpHeader> headers, HttpEntity entity, Object content) {
        this.request = request;
        this.protocol = protocol;
        this.status = status;
        this.reason = reason;
        this.headers = Collections.unmodifiableList(headers);
        this.entity = entity;
        this.content = content;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public Protocol getProtocol() {
        return protocol;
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

    @Override
    public List<HttpHeader> getHeaders() {
        return headers;
    }

    @Override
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

    public HttpEntity getBody() {
        return entity;
    }

    public String getUrl() {
        return request == null ? null : request.getUrl();
    }

    @Override
    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    @Override
    public Object getContent() {
        return content;
    }

    public static class Builder {

        private final HttpRpcResponse source;

        private HttpEntity entity;

        Builder(HttpRpcResponse source) {
            this.source = source;
            this.entity = source.entity;
        }

        public Builder setEntity(HttpEntity entity) {
            this.entity = entity;
            return this;
        }

        public HttpRpcResponse build() {
            return new HttpRpcResponse(source.request, source.protocol, source.status, source.reason,
                    source.headers, entity, source.content);
        }
    }
}
