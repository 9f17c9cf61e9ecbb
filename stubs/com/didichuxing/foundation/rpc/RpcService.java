// Stand-in for the RPC SDK's service marker: interfaces that extend it become HTTP calls.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }

    interface CallbackV2<T> {
        void onSuccess(RpcCallResult<T> result);

        void onFailure(RpcRequest request, IOException e);
    }
}
