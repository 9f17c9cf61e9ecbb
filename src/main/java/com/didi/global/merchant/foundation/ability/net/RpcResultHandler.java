/*
 * Unwraps RpcResponse2 results. Only a code of 0 yields the data, after syncing RttTracker's
 * server time and copying the requestId into data that implements RequestIdHolder. Any other code,
 * or any other object type, yields null.
 */
package com.didi.global.merchant.foundation.ability.net;

import com.didi.global.merchant.foundation.model.RequestIdHolder;

public final class RpcResultHandler implements com.didi.soda.rpc.RpcResultHandler {

    @Override
    public Object handleResult(Object object) {
        if (!(object instanceof RpcResponse2)) {
            return null;
        }
        RpcResponse2 rpcResponse = (RpcResponse2) object;
        if (rpcResponse.getCode() == 0) {
            RttTracker.setServerTime(rpcResponse.getServiceTime());
            //添加本次Request的Id，提供给后续操作使用
            if (rpcResponse.data instanceof RequestIdHolder) {
                ((RequestIdHolder) rpcResponse.data).setRequestId(rpcResponse.requestId);
            }
            return rpcResponse.getData();
        }

        return null;
    }

}
