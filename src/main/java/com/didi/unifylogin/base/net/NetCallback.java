package com.didi.unifylogin.base.net;

import com.didi.unifylogin.base.api.ServiceLocator;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcCallResult;

import java.io.IOException;

/**
 * The callback of a passport request. The base logs the outcome and tells the host's NetMonitor;
 * callers override what they handle and call super first.
 */
public class NetCallback<T> implements RpcService.CallbackV2<T> {

    @Override
    public void onSuccess(RpcCallResult<T> result) {
        String url = result != null && result.getRequest() != null ? result.getRequest().getUrl() : null;
        LoginLogger.log("passport ok: " + url);
        if (ServiceLocator.getNetMonitor() != null) {
            ServiceLocator.getNetMonitor().onResult(url, true);
        }
    }

    @Override
    public void onFailure(RpcRequest request, IOException e) {
        String url = request != null ? request.getUrl() : null;
        LoginLogger.log("passport failed: " + url + " " + e);
        if (ServiceLocator.getNetMonitor() != null) {
            ServiceLocator.getNetMonitor().onResult(url, false);
        }
    }

    /** Lets a request add its own parameters to the tracking events its callback sends. */
    public void addCustomTrackParams(LoginOmegaUtil event) {
    }
}
