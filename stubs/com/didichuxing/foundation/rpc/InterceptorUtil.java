// Stand-in for the RPC SDK's helper that names the class an interceptor runs as.
package com.didichuxing.foundation.rpc;

public final class InterceptorUtil {

    private InterceptorUtil() {
    }

    public static Class getOkInterceptor(RpcInterceptor<?, ?> interceptor) {
        return RpcInterceptorDefaults.okInterceptor(interceptor);
    }
}
