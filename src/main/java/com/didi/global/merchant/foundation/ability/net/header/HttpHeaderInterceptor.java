/*
 * Adds headers to every outgoing HTTP RPC request. The device and app parameter pairs are always
 * added. When the toggle "B_Request_Header_New_Params" allows it (default true), the new and extra
 * pairs are also added, but only if their values are non-empty. The rebuilt request is passed on
 * down the chain, and the class is declared as a ServiceProvider for RpcInterceptor.
 */
package com.didi.global.merchant.foundation.ability.net.header;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import httpparams.AppParamPair;
import httpparams.DeviceParamPair;
import httpparams.ExtraParamPair;
import httpparams.NewParamPair;
import httpparams.ParamPair;

import java.io.IOException;

import spi.ServiceProvider;

@ServiceProvider({RpcInterceptor.class})
public class HttpHeaderInterceptor implements HttpRpcInterceptor {
    @Override
    public HttpRpcResponse intercept(RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        ParamPair devicePair = new DeviceParamPair();
        ParamPair appPair = new AppParamPair();
        HttpRpcRequest.Builder builder = chain.getRequest().newBuilder()
                .addHeader(devicePair.getKey(), devicePair.getValue())
                .addHeader(appPair.getKey(), appPair.getValue());
        // further headers only when the remote toggle allows them
        if (com.didichuxing.apollo.sdk.Apollo.getToggle("B_Request_Header_New_Params", true).allow()) {
            ParamPair newPair = new NewParamPair();
            ParamPair extraPair = new ExtraParamPair();
            String newValue = newPair.getValue();
            // A null or empty value skips the header entirely, so no blank header is sent; the
            // device and app pairs above are added without this check.
            if (newValue != null && !StringUtils.isEmpty(newValue)) {
                builder.addHeader(newPair.getKey(), newValue);
            }
            String extraValue = extraPair.getValue();
            if (extraValue != null && !StringUtils.isEmpty(extraValue)) {
                builder.addHeader(extraPair.getKey(), extraValue);
            }
        }
        return chain.proceed(builder.build());
    }

    @Override
    public Class okInterceptor() {
        return com.didichuxing.foundation.rpc.InterceptorUtil.getOkInterceptor(this);
    }
}
