// Stands in for the maker's RPC client SDK: the decoded result of a call, with the request it answers.
package com.didichuxing.foundation.rpc;

public class i<T> {
    private final RpcRequest request;
    private final T content;

    public i(RpcRequest request, T content) {
        this.request = request;
        this.content = content;
    }

    public T a() {
        return content;
    }

    public RpcRequest b() {
        return request;
    }
}
