// Stand-in for the RPC SDK's helper that names the class an interceptor runs as.
package com.didichuxing.foundation.rpc;

public final class InterceptorUtils {

    private InterceptorUtils() {
    }

    public static Class getOkInterceptorClass(RpcInterceptor<?, ?> interceptor) {
        return RpcInterceptorDefaults.okInterceptor(interceptor);
    }
}
