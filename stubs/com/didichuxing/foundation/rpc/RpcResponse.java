// Stand-in for the RPC SDK's response; getContent is the body as the request's converter made it.
package com.didichuxing.foundation.rpc;

public interface RpcResponse {

    boolean isSuccessful();

    Object getContent();
}
