/*
 * An RPC interceptor, registered through ServiceProvider, that delegates every call to one
 * MHttpLoggingRpcInterceptor at "body" level and routes its output to the "HTTP" Logger2. The
 * separator style is decided once, in the constructor, from the debug flag.
 */
package com.didi.global.merchant.foundation.ability.net;

import com.didi.global.merchant.foundation.interconfig.BaseConfigService;
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

import logging.Logger2;

import spi.ServiceProvider;

/**
 * 封装的http log
 * 用于打印输出rpc的 request-response 调试消息
 */
@ServiceProvider(RpcInterceptor.class)
public class MHttpLoggingInterceptorWrapper implements HttpRpcInterceptor {

    public MHttpLoggingRpcInterceptor loggingInterceptor;
    public static Logger2 LOG = Logger2.getLogger("HTTP");

    public MHttpLoggingInterceptorWrapper() {
        // setLevel returns the interceptor itself, so the configured instance is stored directly.
        loggingInterceptor = new MHttpLoggingRpcInterceptor(new MyLogger()).setLevel("body");
        // Non-debug builds switch on the HTML separator; debug builds keep the default.
        if (!BaseConfigService.getInstance().isDebug()) {
            loggingInterceptor.useHtmlSeparator();
        }
    }

    public static Logger2 getLogger() {
        return LOG;
    }

    /**
     * Adds no logic of its own and passes the chain straight through to the shared logging
     * interceptor.
     */
    @Override
    public HttpRpcResponse intercept(RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        return loggingInterceptor.intercept(chain);
    }

    public static class MyLogger implements MHttpLoggingRpcInterceptor.Logger {
        private MyLogger() {
        }

        @Override
        public void log(String message) {
            // Every message is logged at info level, whatever the level of the request or
            // response.
            getLogger().info(message);
        }
    }

}
