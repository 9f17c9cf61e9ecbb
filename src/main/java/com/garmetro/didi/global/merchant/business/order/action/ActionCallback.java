/*
 * Receives the outcome of an order action as a status code; a failure also carries the RPC error.
 */
package com.garmetro.didi.global.merchant.business.order.action;

import com.didi.global.merchant.foundation.ability.net.MRpcException;

public interface ActionCallback {
    void onActionSuccess(int status);

    void onActionFailure(int status, MRpcException exception);

    void onActionCanceled(int status);
}
