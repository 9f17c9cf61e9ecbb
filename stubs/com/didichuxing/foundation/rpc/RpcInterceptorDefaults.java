// Stand-in for the RPC SDK's interceptor defaults.
package com.didichuxing.foundation.rpc;

public final class RpcInterceptorDefaults {

    private RpcInterceptorDefaults() {
    }

    public static Class okInterceptor(RpcInterceptor<?, ?> interceptor) {
        return interceptor.getClass();
    }
}
