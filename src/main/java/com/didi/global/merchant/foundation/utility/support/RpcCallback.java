/*
 * Reports a remote call's outcome: success with no payload, or failure with its MRpcException.
 */
package com.didi.global.merchant.foundation.utility.support;

import com.didi.global.merchant.foundation.ability.net.MRpcException;

public interface RpcCallback {
    /**
     * 请求返回成功
     */
    void onSuccess();

    /**
     * 请求返回失败
     * @param exception 异常
     */
    void onFailure(MRpcException exception);
}
