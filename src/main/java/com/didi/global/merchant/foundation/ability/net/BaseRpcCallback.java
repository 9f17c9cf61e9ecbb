/*
 * Adapts the RPC library's callback into hooks for subclasses. Successes go straight to
 * onRpcSuccess. Each failure is first checked for cancellation and converted to an MRpcException.
 * A cancelled call goes only to onRpcCancel. Any other failure is offered to interceptError,
 * reported to the ErrorRepo unless intercepted, and then always passed to onRpcFailure. The
 * default hooks only print or log when the base config reports debug mode, and interceptError
 * declines by default.
 */
package com.didi.global.merchant.foundation.ability.net;

import com.didi.global.merchant.foundation.interconfig.BaseConfigService;
import com.didi.global.merchant.foundation.repo.ErrorRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

import logging.Logger2;

public abstract class BaseRpcCallback<T> implements RpcService.Callback<T> {

    private final static String TAG = "BaseRpcCallback";
    private Logger2 mLogger = Logger2.getLogger(TAG);

    public abstract void onRpcSuccess(T result);

    @Override
    public void onSuccess(T response) {
        onRpcSuccess(response);
    }

    @Override
    public void onFailure(IOException e) {
        if (ExceptionUtil.isCancelled(e)) {
            onRpcCancel(ExceptionUtil.toMRpcException(e));
            return;
        }

        MRpcException rpcException = ExceptionUtil.toMRpcException(e);
        if (!interceptError(rpcException)) {
            RepoFactory.getRepo(ErrorRepo.class).onRpcError(rpcException);
        }
        onRpcFailure(rpcException);
    }

    public void onRpcFailure(MRpcException exception) {
        if (BaseConfigService.getInstance().isDebug()) {
            exception.printStackTrace();
        }
    }

    public void onRpcCancel(MRpcException e) {
        if (BaseConfigService.getInstance().isDebug()) {
            mLogger.info(e.getMessage());
        }
    }

    /**
     * 拦截错误
     *
     * @param e
     * @return true on error intercepted
     */
    public boolean interceptError(MRpcException e) {
        return false;
    }

}
