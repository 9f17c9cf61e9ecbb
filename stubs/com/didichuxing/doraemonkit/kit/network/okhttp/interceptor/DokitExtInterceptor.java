// Stand-in for the debug toolkit's network interceptor; only its proxy type is named.
package com.didichuxing.doraemonkit.kit.network.okhttp.interceptor;

public class DokitExtInterceptor {

    public interface GarviraExtInterceptorProxy {
    }
}
