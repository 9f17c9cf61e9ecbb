/*
 * RPC-layer interceptor that checks, before passing each HTTP request on, whether the risk SDK and
 * SdkConfig are ready and want a refresh. If so, it resolves the request path, and for ability
 * paths it copies the request body. It then hands the path and any body to an asynchronous report.
 * Any Throwable raised during this inspection is swallowed, so the call still goes through.
 * okInterceptor names the OkHttp counterpart.
 */
package com.didi.security.external.intecepter;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.security.external.AbilityDispatcher;
import com.didi.security.external.SdkConfig;
import com.didi.security.external.WSGRiskDeviceprintGlobal;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;

import spi.ServiceProvider;

@Keep
@ServiceProvider(priority = 0, value = RpcInterceptor.class)
public class ONENetWSGVendorInteceptor implements RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {

    /**
     * Returns the request it was given on every path, because the work here is only reading and
     * reporting.
     */
    private HttpRpcRequest parse(HttpRpcRequest request) {
        try {
            if (!WSGRiskDeviceprintGlobal.isInit()) {
                return request;
            }
            if (!SdkConfig.isInitialized()) {
                return request;
            }
            if (!SdkConfig.getInstance().shouldRefresh()) {
                return request;
            }
            String requestPath = AbilityDispatcher.getRequestPath(request);
            if (TextUtils.isEmpty(requestPath)) {
                return request;
            }

            // Stays null for non-ability paths, so reportAsync still receives the path, just
            // without a body.
            byte[] body = null;
            if (AbilityDispatcher.isAbilityPath(requestPath) && request != null) {
                // 读取请求体内容
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                InputStream in = null;
                try {
                    in = request.getEntity().getContent();
                    if (in != null) {
                        int count;
                        // Copies in 1024-byte chunks until end of stream. A read failure is
                        // swallowed and keeps whatever was copied so far, which may be nothing.
                        while ((count = in.read(buffer, 0, 1024)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, count);
                        }
                        byteArrayOutputStream.flush();
                    }
                } catch (Exception e) {
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }

                body = byteArrayOutputStream.toByteArray();
            }
            AbilityDispatcher.reportAsync(requestPath, body);
        } catch (Throwable e) {
        }
        return request;
    }

    @Override
    public HttpRpcResponse intercept(RpcChain<HttpRpcRequest, HttpRpcResponse> rpcChain) throws IOException {
        HttpRpcRequest request = rpcChain.getRequest();
        // The return value is ignored, and the chain proceeds with the same request object it
        // received.
        parse(request);
        return rpcChain.proceed(request);
    }

    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return ONENetWSGVendorInteceptorRabbit.class;
    }
}
