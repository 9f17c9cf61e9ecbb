// Stands in for the maker's RPC client SDK: the decoded result of a call, with the request it answers.
package com.didichuxing.foundation.rpc;

public class RpcCallResult<T> {
    private final RpcRequest request;
    private final T content;

    public RpcCallResult(RpcRequest request, T content) {
        this.request = request;
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public RpcRequest getRequest() {
        return request;
    }
}
