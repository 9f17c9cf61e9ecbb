// Stand-in for the RPC SDK's single call, sent now (execute) or on a pool thread (enqueue).
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface Rpc<Req extends RpcRequest, Resp extends RpcResponse> {

    Resp execute() throws IOException;

    void enqueue(Callback<Req, Resp> callback);

    default void sendAsync(Callback<Req, Resp> callback) {
        enqueue(callback);
    }

    void cancel();

    boolean isCanceled();

    Req getRequest();

    RpcClient<Req, Resp> getClient();

    interface Callback<Req extends RpcRequest, Resp extends RpcResponse> {
        void onSuccess(Resp response);

        void onFailure(Req request, IOException e);
    }
}
