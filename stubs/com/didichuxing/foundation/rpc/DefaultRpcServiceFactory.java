// Stand-in for the RPC SDK's service factory that callers make for a context: RpcServiceFactory as it is.
package com.didichuxing.foundation.rpc;

import android.content.Context;

public class DefaultRpcServiceFactory extends RpcServiceFactory {

    public DefaultRpcServiceFactory(Context context) {
        super(context);
    }
}
